/*
 * Callback contract shared by the proxy and the stub: a status result and a completion signal,
 * both crossing a binder.
 */
package location.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface FusedLocationCallbacks extends IInterface {
  void onCompleted() throws RemoteException;

  void onStatusResult(StatusResult result) throws RemoteException;
}
