package color;

import android.content.Context;
import com.google.android.material.color.MaterialColors;

/**
 * Theme colour lookups and blending.
 */
public final class ThemeColors {
  private ThemeColors() {}

  /** The colour the theme gives attr; throws naming errorTag when the theme has none. */
  public static int getColor(Context context, int attr, String errorTag) {
    return MaterialColors.getColor(context, attr, errorTag);
  }

  /** overlayColor drawn over backgroundColor. */
  public static int layer(int backgroundColor, int overlayColor) {
    return MaterialColors.layer(backgroundColor, overlayColor);
  }
}
