package resources;

/** Dimensions the tooltip reads, from Material's resources. */
public final class DimenIds {
  private DimenIds() {}

  public static final int tooltipArrowSize = com.google.android.material.R.dimen.mtrl_tooltip_arrowSize;
}
