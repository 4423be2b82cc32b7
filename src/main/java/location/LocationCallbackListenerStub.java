package location;

import android.os.IBinder;
import android.os.IInterface;

import location.internal.RemoteProxy;

/**
 * Turns a binder into a LocationCallbackListener: the local object when it lives in this process, else a
 * proxy.
 */
public final class LocationCallbackListenerStub {
  /**
   * Serves both as the key for finding a local object and as the interface token the proxy writes.
   */
  static final String DESCRIPTOR = "com.google.android.gms.location.ILocationCallback";

  private LocationCallbackListenerStub() {
  }

  public static LocationCallbackListener asInterface(IBinder binder) {
    if (binder == null) {
      // A null binder yields null rather than a proxy.
      return null;
    }
    IInterface local = binder.queryLocalInterface(DESCRIPTOR);
    // A local object of a different type still gets a proxy around the same binder.
    return local instanceof LocationCallbackListener ? (LocationCallbackListener) local : new Proxy(binder);
  }

  private static final class Proxy extends RemoteProxy implements LocationCallbackListener {
    Proxy(IBinder binder) {
      super(binder, DESCRIPTOR);
    }
  }
}
