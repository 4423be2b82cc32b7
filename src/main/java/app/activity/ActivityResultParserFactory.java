package app.activity;

import activity.ActivityResultParser;
import javax.inject.Provider;

/**
 * Builds a new ActivityResultParser from its providers on every get().
 */
public final class ActivityResultParserFactory implements Provider<ActivityResultParser> {
  public ActivityResultParserFactory() {
  }

  @Override
  public ActivityResultParser get() {
    return newInstance();
  }

  public static ActivityResultParserFactory create() {
    return new ActivityResultParserFactory();
  }

  /**
   * Takes no dependencies; every call, each get() included, returns a separate
   * ActivityResultParser.
   */
  public static ActivityResultParser newInstance() {
    return new ActivityResultParser();
  }
}
