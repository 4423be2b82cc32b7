package safeparcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Base of the copied parcelables: play-services-basement's AbstractSafeParcelable.
 */
public abstract class AbstractParcelable extends AbstractSafeParcelable {
}
