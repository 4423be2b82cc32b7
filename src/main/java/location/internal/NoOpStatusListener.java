/*
 * Empty StatusListener implementation; it declares no members of its own.
 */
package location.internal;

import location.StatusListener;

public final class NoOpStatusListener implements StatusListener {
  
}
