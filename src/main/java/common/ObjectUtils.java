package common;

import com.google.android.gms.common.internal.Objects;

/**
 * Equality of the copied code, by play-services-basement's Objects.
 */
public final class ObjectUtils {
  private ObjectUtils() {
  }

  public static boolean equal(Object a, Object b) {
    return Objects.equal(a, b);
  }
}
