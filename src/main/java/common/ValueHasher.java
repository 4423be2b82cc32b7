package common;

import com.google.android.gms.common.internal.Objects;

/**
 * Equality and hashing of the copied code, by play-services-basement's Objects.
 */
public final class ValueHasher {
  private ValueHasher() {
  }

  public static boolean equal(Object a, Object b) {
    return Objects.equal(a, b);
  }

  public static int hash(Object... values) {
    return Objects.hashCode(values);
  }
}
