/*
 * Empty GeofenceListener implementation; it declares no members of its own.
 */
package location.internal;

import location.GeofenceListener;

public final class NoOpGeofenceListener implements GeofenceListener {
  
}
