package appearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import com.google.android.material.resources.MaterialResources;

/**
 * Resources referenced from styled attributes.
 */
public final class StyleResources {
  private StyleResources() {}

  /** The text appearance style at index, or null when the attribute names none. */
  public static Storyline getTextAppearance(Context context, TypedArray attributes, int index) {
    int id = attributes.getResourceId(index, 0);
    return id != 0 ? new Storyline(context, id) : null;
  }

  public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
    return MaterialResources.getColorStateList(context, attributes, index);
  }
}
