package app.libraryversion;

/**
 * A library's name and version, as LibraryVersionComponent joins them into the user agent.
 */
public abstract class LibraryVersionInfo {
  /**
   * The package-private constructor keeps subclasses inside this package.
   */
  LibraryVersionInfo() {
  }

  public abstract String getLibraryName();

  public abstract String getVersion();

  /** Both values must be non-null. */
  public static LibraryVersionInfo create(String libraryName, String version) {
    return new LibraryVersion(libraryName, version);
  }
}
