package common;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.common.internal.ICancelToken;

/**
 * Cancel token returned by the location manager service: play-services-basement's ICancelToken.
 */
public interface CancelToken extends ICancelToken {
  final class Stub {
    private Stub() {
    }

    /** The token behind the binder, or null for a null binder. */
    public static CancelToken asInterface(IBinder binder) {
      ICancelToken token = ICancelToken.Stub.asInterface(binder);
      if (token == null || token instanceof CancelToken) {
        return (CancelToken) token;
      }
      return new CancelToken() {
        @Override
        public void cancel() throws RemoteException {
          token.cancel();
        }

        @Override
        public IBinder asBinder() {
          return token.asBinder();
        }
      };
    }
  }
}
