package shape;

import com.google.android.material.shape.MarkerEdgeTreatment;

/**
 * A triangular arrow of the given size pointing out of the edge's middle.
 */
public class ArrowEdgeShape extends EdgeShape {
  public ArrowEdgeShape(float size) {
    super(new MarkerEdgeTreatment(size));
  }
}
