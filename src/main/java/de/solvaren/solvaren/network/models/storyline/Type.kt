package de.solvaren.solvaren.network.models.storyline

/**
 * <b>STAY</b> - The user stayed at a location for some time.<br></br>
 * <b>TRACK</b> - The user moved from one location to another. E.g. by walking.<br></br>
 * <b>GAP</b> - Activity of the user is unknown.<br></br>
 * <b>USERGAPANNOTATION</b> - User has annotated a gap by super-typing it.<br></br>
 */

enum class Type {

    STAY,
    TRACK,
    GAP,
    USERGAPANNOTATION,
    /**
     * Fallback for type strings that match none of the values above; toLabel treats it like a
     * track.
     */
    UNKNOWN

}
