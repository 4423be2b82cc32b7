package location.internal

import android.os.Parcel
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The copied Play services internals running on the served play-services classes. */
@RunWith(RobolectricTestRunner::class)
class PlayServicesCopiesTest {
    @Test
    fun locationRequestInternalReadsItsOptionsOntoTheServedRequest() {
        val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10_000).build()
        val parcel = Parcel.obtain()
        val header = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeParcelable(parcel, 1, request, 0, false)
        SafeParcelWriter.writeBoolean(parcel, 11, true)
        SafeParcelWriter.writeLong(parcel, 14, 60_000)
        SafeParcelWriter.finishObjectHeader(parcel, header)
        parcel.setDataPosition(0)

        val read = LocationRequestInternal.CREATOR.createFromParcel(parcel)
        assertTrue(read.locationRequest.isWaitForAccurateLocation)
        assertEquals(60_000L, read.locationRequest.maxUpdateDelayMillis)
        assertEquals(10_000L, read.locationRequest.intervalMillis)

        val copy = Parcel.obtain()
        read.writeToParcel(copy, 0)
        copy.setDataPosition(0)
        assertEquals(read, LocationRequestInternal.CREATOR.createFromParcel(copy))
    }

    @Test
    fun callbackProxyReachesTheStubThroughTheBinder() {
        val received = mutableListOf<Any>()
        val stub = object : FusedLocationCallbackStub() {
            override fun onCompleted() {
                received += "completed"
            }

            override fun onStatusResult(result: StatusResult) {
                received += result.status.statusCode
            }
        }
        val proxy = FusedLocationCallbackProxy(stub.asBinder())
        proxy.onStatusResult(StatusResult(Status(7)))
        proxy.onCompleted()
        assertEquals(listOf<Any>(7, "completed"), received)
    }
}
