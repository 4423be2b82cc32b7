package api;

/**
 * The copied operations' remote call type: play-services-base's
 * com.google.android.gms.common.api.internal.RemoteCall, accept(client, task completion source).
 */
public interface RemoteCall<A, B> extends com.google.android.gms.common.api.internal.RemoteCall<A, B> {
}
