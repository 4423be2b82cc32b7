package common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;

/**
 * A client's uid and package name, parcelled as play-services-base's ClientIdentity.
 */
public final class CallerIdentity extends ClientIdentity {
  public static final Parcelable.Creator<CallerIdentity> CREATOR = new Parcelable.Creator<CallerIdentity>() {
    @Override
    public CallerIdentity createFromParcel(Parcel parcel) {
      ClientIdentity identity = ClientIdentity.CREATOR.createFromParcel(parcel);
      return new CallerIdentity(identity.uid, identity.packageName);
    }

    @Override
    public CallerIdentity[] newArray(int size) {
      return new CallerIdentity[size];
    }
  };

  public CallerIdentity(int uid, String packageName) {
    super(uid, packageName);
  }
}
