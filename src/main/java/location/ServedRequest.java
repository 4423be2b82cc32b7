package location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of the request types that the copied LocationManagerProxy writes: each holds the served
 * play-services-location request and writes it unchanged.
 */
abstract class ServedRequest<T extends Parcelable> implements Parcelable {
  private final T request;

  ServedRequest(T request) {
    this.request = request;
  }

  public final T getRequest() {
    return request;
  }

  @Override
  public int describeContents() {
    // No file descriptors are written.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A subclass overriding this must still write the layout the receiver expects for the wrapped
    // type.
    request.writeToParcel(parcel, flags);
  }
}
