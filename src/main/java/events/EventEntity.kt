package events

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "events")
class EventEntity(
        var type: String,
        @ColumnInfo(name = "tracked_at_ms")
        var trackedAtMs: Long,
        var payload: String,
        @PrimaryKey(autoGenerate = true)
        var id: Long = 0
) {
    /**
     * Equality compares all four fields, including id. An unsaved entity with id 0 therefore never
     * equals its stored copy once Room has assigned a nonzero id.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventEntity) return false

        if (type != other.type) return false
        if (trackedAtMs != other.trackedAtMs) return false
        if (payload != other.payload) return false
        if (id != other.id) return false

        return true
    }

    /**
     * Hashes the same four fields that equals compares, keeping hash and equality consistent.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + trackedAtMs.hashCode()
        result = 31 * result + payload.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "EventEntity(type=$type, trackedAtMs=$trackedAtMs, payload=$payload, id=$id)"
    }
}
