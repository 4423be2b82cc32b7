package location.internal;

import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base of the copied binder stubs, on play-services-location's own stub base
 * (com.google.android.gms.internal.location.zzb), which checks the descriptor and hands the
 * caller's transactions to dispatchTransaction.
 */
public abstract class RemoteStub extends com.google.android.gms.internal.location.zzb {
  protected RemoteStub(String descriptor) {
    super(descriptor);
  }

  @Override
  protected final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    // Every incoming transaction code is routed here; subclasses handle their own codes.
    return dispatchTransaction(code, data, reply, flags);
  }

  /** Handles one transaction; false when the code is not known. */
  protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    // The base knows no codes; an override returns false for any code it does not handle.
    return false;
  }
}
