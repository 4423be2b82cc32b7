package location.internal;

import android.os.IBinder;

/**
 * Client-side binder proxy for the fused location callback interface; the descriptor string must
 * match the one used by FusedLocationCallbackStub.
 */
public final class FusedLocationCallbackProxy extends RemoteProxy implements FusedLocationCallbacks {
  FusedLocationCallbackProxy(IBinder binder) {
    super(binder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
  }
}
