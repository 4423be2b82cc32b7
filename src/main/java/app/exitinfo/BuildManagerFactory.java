package app.exitinfo;

import javax.inject.Provider;

/**
 * Builds a new BuildManager from its providers on every get().
 */
public final class BuildManagerFactory implements Provider<BuildManager> {
  public BuildManagerFactory() {
  }

  @Override
  public BuildManager get() {
    return newInstance();
  }

  public static BuildManagerFactory create() {
    return new BuildManagerFactory();
  }

  /**
   * This takes no inputs. BuildManager holds no state and only reads Build.VERSION, so a new one
   * per call costs nothing.
   */
  public static BuildManager newInstance() {
    return new BuildManager();
  }
}
