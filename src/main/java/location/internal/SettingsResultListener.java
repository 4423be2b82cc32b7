package location.internal;

/**
 * Receiver of a location settings check (com.google.android.gms.location.internal.ISettingsCallbacks),
 * served by play-services-location as com.google.android.gms.internal.location.zzab, whose
 * zzb(LocationSettingsResult) gets the result.
 */
public interface SettingsResultListener extends com.google.android.gms.internal.location.zzab {
}
