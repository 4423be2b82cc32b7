package common;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Argument checks of the copied code, by play-services-basement's Preconditions.
 */
public final class Checks {
  private Checks() {
  }

  /** Throws IllegalArgumentException with the message when the expression is false. */
  public static void checkArgument(boolean expression, Object errorMessage) {
    Preconditions.checkArgument(expression, errorMessage);
  }
}
