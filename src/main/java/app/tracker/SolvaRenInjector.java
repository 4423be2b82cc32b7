package app.tracker;


/**
 * Each method assigns one SolvaRenImpl field as given.
 */
public final class SolvaRenInjector {
  public static void setExecutor(SolvaRenImpl instance, SolvaRenExecutor executor) {
    // Assigns the field directly, so the field cannot be private. A later call overwrites an
    // earlier executor.
    instance.executor = executor;
  }
}
