/*
 * Parcelable bundle of a location request, an optional PendingIntent, up to three callback
 * interfaces and a tag, sent to the service through updateGeofences. The creator hands raw binders
 * to the constructor, which wraps each non-null one in its interface. writeToParcel turns them
 * back into binders under the same field IDs, 1–6 and 8, that the creator reads. Writer and
 * creator must therefore change together.
 */
package location.internal;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import location.LocationCallbackListener;
import location.LocationCallbackListenerStub;
import location.LocationListener;
import location.LocationListenerStub;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@Deprecated
public final class GeofencerUpdateRequest extends AbstractSafeParcelable {
  /**
   * Used to rebuild instances when one is read from a parcel.
   */
  public static final Parcelable.Creator<GeofencerUpdateRequest> CREATOR = new GeofencerUpdateCreator();

  private final int versionCode;

  private final LocationRequestInternal locationRequest;

  private final LocationListener listener;

  private final PendingIntent intent;

  private final LocationCallbackListener callbackListener;

  /**
   * Holds the in-process implementation when the binder is local, and otherwise a
   * FusedLocationCallbackProxy.
   */
  private final FusedLocationCallbacks callbacks;

  private final String tag;

  GeofencerUpdateRequest(
      int versionCode,
      LocationRequestInternal locationRequest,
      IBinder listenerBinder,
      IBinder callbackListenerBinder,
      PendingIntent intent,
      IBinder callbacksBinder,
      String tag
      ) {
    this.versionCode = versionCode;
    this.locationRequest = locationRequest;
    // A null binder stays null rather than being wrapped; the same applies to the other two
    // binders.
    this.listener = listenerBinder == null ? null : LocationListenerStub.asInterface(listenerBinder);
    this.intent = intent;
    this.callbackListener = callbackListenerBinder == null ? null : LocationCallbackListenerStub.asInterface(callbackListenerBinder);
    FusedLocationCallbacks resolvedCallbacks;
    if (callbacksBinder == null) {
      resolvedCallbacks = null;
    } else {
      // Use the local implementation when the binder lives in this process, else a proxy
      IInterface localInterface = callbacksBinder.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
      // The instanceof test fails both for a null result and for a local object that is not a
      // FusedLocationCallbacks, and in either case a proxy is built.
      resolvedCallbacks = localInterface instanceof FusedLocationCallbacks ?
          (FusedLocationCallbacks) localInterface :
          new FusedLocationCallbackProxy(callbacksBinder);
    }
    this.callbacks = resolvedCallbacks;
    this.tag = tag;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int header = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeInt(parcel, 1, this.versionCode);
    SafeParcelWriter.writeParcelable(parcel, 2, this.locationRequest, flags, false);
    LocationListener listener = this.listener;
    // Listeners are written as their binders, or null when absent; the false flag leaves a null
    // field out of the parcel, so the creator keeps its default.
    SafeParcelWriter.writeIBinder(parcel, 3, listener == null ? null : listener.asBinder(), false);
    SafeParcelWriter.writeParcelable(parcel, 4, this.intent, flags, false);
    LocationCallbackListener callbackListener = this.callbackListener;
    SafeParcelWriter.writeIBinder(parcel, 5, callbackListener == null ? null : callbackListener.asBinder(), false);
    FusedLocationCallbacks callbacks = this.callbacks;
    SafeParcelWriter.writeIBinder(parcel, 6, callbacks == null ? null : callbacks.asBinder(), false);
    // ID 7 is unused here, and the creator also reads the tag from ID 8, so the two stay in step.
    SafeParcelWriter.writeString(parcel, 8, this.tag, false);
    SafeParcelWriter.finishObjectHeader(parcel, header);
  }

}
