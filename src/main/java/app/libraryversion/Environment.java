package app.libraryversion;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Process-wide libraries registered outside the component container; LibraryVersionComponent
 * appends them to the user agent on each call.
 */
public final class Environment {
  private static final Environment INSTANCE = new Environment();

  private final Set<LibraryVersionInfo> libraries = new HashSet<>();

  private Environment() {
  }

  public static Environment getInstance() {
    return INSTANCE;
  }

  public void registerVersion(String libraryName, String version) {
    // Reads and writes lock on the set itself, so registrations from any thread are not lost.
    synchronized (libraries) {
      libraries.add(LibraryVersionInfo.create(libraryName, version));
    }
  }

  /** A snapshot of the registered libraries. */
  public Set<LibraryVersionInfo> getLibraries() {
    synchronized (libraries) {
      // This copies under the lock. Later registrations don't appear in a returned set, and
      // callers cannot modify it.
      return Collections.unmodifiableSet(new HashSet<>(libraries));
    }
  }
}
