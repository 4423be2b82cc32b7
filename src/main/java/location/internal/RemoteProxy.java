package location.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base of the copied binder proxies, on play-services-location's own proxy base
 * (com.google.android.gms.internal.location.zza: a data parcel with the descriptor written, a
 * transaction with a reply and a one-way transaction).
 */
public abstract class RemoteProxy extends com.google.android.gms.internal.location.zza {
  protected RemoteProxy(IBinder binder, String descriptor) {
    super(binder, descriptor);
  }

  /** A parcel with the interface descriptor already written. */
  protected final Parcel obtainData() {
    // Each transaction needs its own parcel from here, because the descriptor has to come first.
    return zza();
  }

  /** Sends the transaction and returns the reply; the data parcel is recycled. */
  protected final Parcel transactForReply(int code, Parcel data) throws RemoteException {
    // The caller owns the returned reply and has to recycle it.
    return zzb(code, data);
  }

  /** Sends the transaction one-way; the data parcel is recycled. */
  protected final void transactOneway(int code, Parcel data) throws RemoteException {
    // Being one-way, it gets no reply, so neither a result nor a remote exception comes back.
    zzc(code, data);
  }
}
