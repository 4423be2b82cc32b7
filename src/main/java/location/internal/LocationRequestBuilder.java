package location.internal;

import android.os.WorkSource;

import com.google.android.gms.location.LocationRequest;

/**
 * The copied LocationRequestInternal's builder calls, on the served LocationRequest.Builder of
 * play-services-location 21.3.0.
 */
final class LocationRequestBuilder {
  private final LocationRequest.Builder builder;

  LocationRequestBuilder(LocationRequest request) {
    // Starts from a copy of the given request's settings; the given request itself is not changed.
    this.builder = new LocationRequest.Builder(request);
  }

  /** Served zzc(WorkSource). */
  LocationRequestBuilder setWorkSource(WorkSource workSource) {
    builder.zzc(workSource);
    return this;
  }

  /** Granularity: 1 is Granularity.GRANULARITY_COARSE. */
  LocationRequestBuilder setGranularity(int granularity) {
    builder.setGranularity(granularity);
    return this;
  }

  /** Throttle behavior, served zza(int): 2 is ThrottleBehavior.THROTTLE_NEVER. */
  LocationRequestBuilder setThrottleBehavior(int throttleBehavior) {
    builder.zza(throttleBehavior);
    return this;
  }

  /** Module id: the served LocationRequest carries none, so the value is not kept. */
  LocationRequestBuilder setModuleId(String moduleId) {
    // Returns without touching the builder, so build() gives the same request as it would without
    // this call.
    return this;
  }

  LocationRequestBuilder setWaitForAccurateLocation(boolean waitForAccurateLocation) {
    builder.setWaitForAccurateLocation(waitForAccurateLocation);
    return this;
  }

  /** Bypass, served zzb(boolean), the only other boolean option of the served request. */
  LocationRequestBuilder setBypass(boolean bypass) {
    builder.zzb(bypass);
    return this;
  }

  LocationRequestBuilder setMaxUpdateDelayMillis(long maxUpdateDelayMillis) {
    builder.setMaxUpdateDelayMillis(maxUpdateDelayMillis);
    return this;
  }

  LocationRequest build() {
    // Each call builds a new LocationRequest from the settings made so far.
    return builder.build();
  }
}
