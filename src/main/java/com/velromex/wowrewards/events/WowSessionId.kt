package com.velromex.wowrewards.events

import java.util.UUID

/**
 * Holds the current WOW session identifier.
 */
object WowSessionId {
    /**
     * Key name for the session identifier.
     */
    const val tag = "sessionID"

    /**
     * Current WOW session identifier.
     */
    var wowSessionId = UUID.randomUUID().toString()
        /**
         * Private setter, so only generateNewWowSessionId can replace the id that callers read.
         */
        private set

    /**
     * Generates a new wow session identifier.
     *
     * @return a new wow session identifier.
     */
    fun generateNewWowSessionId(): String {
        wowSessionId = UUID.randomUUID().toString()
        return wowSessionId
    }
}
