package location;

import android.os.IBinder;
import android.os.IInterface;

import location.internal.RemoteProxy;

/**
 * Turns a binder into a LocationListener: the local object when it lives in this process, else a
 * proxy.
 */
public final class LocationListenerStub {
  /**
   * Serves both as the lookup key for a local object and as the proxy's interface token.
   */
  static final String DESCRIPTOR = "com.google.android.gms.location.ILocationListener";

  private LocationListenerStub() {
  }

  public static LocationListener asInterface(IBinder binder) {
    if (binder == null) {
      // No binder means no listener; this returns null rather than a proxy.
      return null;
    }
    IInterface local = binder.queryLocalInterface(DESCRIPTOR);
    // Anything other than a local LocationListener is reached through a proxy on the same binder.
    return local instanceof LocationListener ? (LocationListener) local : new Proxy(binder);
  }

  private static final class Proxy extends RemoteProxy implements LocationListener {
    Proxy(IBinder binder) {
      super(binder, DESCRIPTOR);
    }
  }
}
