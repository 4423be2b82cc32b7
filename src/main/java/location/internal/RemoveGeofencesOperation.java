package location.internal;

import android.os.RemoteException;

import java.util.List;

import api.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Remote call that removes geofences by id; the list is passed to the client as given, without
 * copying.
 */
public final class RemoveGeofencesOperation implements RemoteCall {

  public final List locations;

  public RemoveGeofencesOperation(List locations) {
    this.locations = locations;
  }

  @Override
  public final void accept(Object client, Object completion) throws RemoteException {
    List locations = this.locations;
    ((LocationManagerClient) client).removeGeofences(locations, (TaskCompletionSource) completion);
  }
}
