package appearance;

import android.content.Context;
import com.google.android.material.resources.TextAppearance;

/**
 * A text appearance read from a TextAppearance style.
 */
public class Storyline extends TextAppearance {
  public Storyline(Context context, int id) {
    super(context, id);
  }
}
