/*
 * Client-side proxy that turns each FusedLocationCallbacks call into a one-way binder transaction
 * on the wrapped binder. A status result goes out as code 1 with one parcelable, and completion
 * goes out as code 2 with an empty body.
 */
package location.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class FusedLocationCallbackProxy extends RemoteProxy implements FusedLocationCallbacks {
  FusedLocationCallbackProxy(IBinder binder) {
    super(binder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
  }

  @Override
  public void onStatusResult(StatusResult result) throws RemoteException {
    Parcel data = obtainData();
    ParcelUtils.writeParcelable(data, result);
    // Code 1 must match the branch in FusedLocationCallbackStub that reads a StatusResult.
    transactOneway(1, data);
  }

  @Override
  public void onCompleted() throws RemoteException {
    transactOneway(2, obtainData());
  }
}
