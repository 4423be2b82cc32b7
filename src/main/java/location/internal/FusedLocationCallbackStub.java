/*
 * Receiving side of the fused location callback: incoming transactions are decoded and routed to
 * the abstract methods that subclasses implement. Code 1 carries a StatusResult, code 2 carries no
 * payload, and any other code returns false so the base class treats it as unhandled.
 */
package location.internal;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class FusedLocationCallbackStub extends RemoteStub implements FusedLocationCallbacks {
  public FusedLocationCallbackStub() {
    super("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
  }

  @Override
  protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    if (code != 1) {
      if (code != 2) {
        return false;
      }
      this.onCompleted();
    } else {
      StatusResult result = (StatusResult) ParcelUtils.readParcelable(data, StatusResult.CREATOR);
      // Checks that nothing follows the StatusResult before the callback is invoked.
      ParcelUtils.ensureFullyRead(data);
      this.onStatusResult(result);
    }
    return true;
  }
}
