package resources;

/** Styles the tooltip falls back to, from Material's resources. */
public final class StyleIds {
  private StyleIds() {}

  public static final int tooltip = com.google.android.material.R.style.Widget_MaterialComponents_Tooltip;
}
