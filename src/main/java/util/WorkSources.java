package util;

import android.os.WorkSource;

import com.google.android.gms.common.util.WorkSourceUtil;

/**
 * Work source edits of the copied code, by play-services-basement's WorkSourceUtil.
 */
public final class WorkSources {
  private WorkSources() {
  }

  /** Adds the uid and package name to the work source. */
  public static void add(WorkSource workSource, int uid, String packageName) {
    WorkSourceUtil.add(workSource, uid, packageName);
  }
}
