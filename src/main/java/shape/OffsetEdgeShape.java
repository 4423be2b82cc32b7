package shape;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.OffsetEdgeTreatment;

/**
 * Another edge treatment moved sideways along the edge by offset pixels.
 */
public class OffsetEdgeShape extends EdgeShape {
  public OffsetEdgeShape(EdgeTreatment other, float offset) {
    super(new OffsetEdgeTreatment(other, offset));
  }
}
