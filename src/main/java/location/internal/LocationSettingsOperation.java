/*
 * Remote call that checks location settings. Given the connected LocationManagerClient and a
 * TaskCompletionSource, it validates the stored request and forwards it to the service. It passes
 * a SettingsResultCallback built around that completion source as the result listener.
 */
package location.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.Preconditions;
import location.SettingsRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationSettingsOperation implements RemoteCall {

  public final SettingsRequest settingsRequest;

  public LocationSettingsOperation(SettingsRequest settingsRequest) {
    this.settingsRequest = settingsRequest;
  }

  @Override
  public final void accept(Object clientToBeUsed, Object completer) throws RemoteException {
    SettingsRequest settingsRequest = this.settingsRequest;
    LocationManagerClient client = (LocationManagerClient) clientToBeUsed;
    TaskCompletionSource completion = (TaskCompletionSource) completer;
    // The null check runs when the call executes, not in the constructor, so a null request fails
    // only then, with an IllegalArgumentException.
    Preconditions.checkArgument(settingsRequest != null, "locationSettingsRequest can't be null");
    client.getService().checkLocationSettings(settingsRequest, new SettingsResultCallback(completion), null);
  }
}
