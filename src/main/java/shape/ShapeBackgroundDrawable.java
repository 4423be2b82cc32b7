package shape;

import android.content.Context;
import android.util.AttributeSet;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * A Material shape drawable styled from attributes.
 */
public class ShapeBackgroundDrawable extends MaterialShapeDrawable {
  public ShapeBackgroundDrawable(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  public ShapeAppearanceModel getShapeModel() {
    return getShapeAppearanceModel();
  }
}
