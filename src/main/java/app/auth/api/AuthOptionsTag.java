package app.auth.api;

/**
 * Last, ignored parameter of the AuthOptions constructor; it has no state (served by
 * play-services-base as the empty com.google.android.gms.signin.zaf).
 */
final class AuthOptionsTag {
  /**
   * The private constructor keeps any other class from creating an instance.
   */
  private AuthOptionsTag() {
  }
}
