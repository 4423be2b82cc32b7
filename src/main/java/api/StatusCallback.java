package api;

import com.google.android.gms.common.api.internal.IStatusCallback;

/**
 * Status callback binder of the location manager service's transactions: play-services-base's
 * IStatusCallback.
 */
public interface StatusCallback extends IStatusCallback {
}
