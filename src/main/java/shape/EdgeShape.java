package shape;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

/**
 * An edge treatment drawn by the Material treatment it wraps.
 */
public class EdgeShape extends EdgeTreatment {
  private final EdgeTreatment treatment;

  EdgeShape(EdgeTreatment treatment) {
    this.treatment = treatment;
  }

  @Override
  public void getEdgePath(float length, float center, float interpolation, ShapePath shapePath) {
    treatment.getEdgePath(length, center, interpolation, shapePath);
  }
}
