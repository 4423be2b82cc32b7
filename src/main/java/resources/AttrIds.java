package resources;

/** Theme attributes the tooltip reads, from Material's resources. */
public final class AttrIds {
  private AttrIds() {}

  public static final int tooltipStyle = com.google.android.material.R.attr.tooltipStyle;
  public static final int colorOnBackground = com.google.android.material.R.attr.colorOnBackground;
  public static final int strokeColor = com.google.android.material.R.attr.strokeColor;
}
