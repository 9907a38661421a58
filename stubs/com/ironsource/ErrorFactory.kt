// Stand-in for ironSource's error factory (ironSource SDK, not served): builds load errors.
package com.ironsource

import com.ironsource.mediationsdk.logger.IronSourceError

object ErrorFactory {
    /** ironSource's generic load failure code. */
    private const val LOAD_FAILED = 510

    @JvmStatic
    fun createLoadError(): IronSourceError = IronSourceError(LOAD_FAILED, "Load failed")

    @JvmStatic
    fun createError(message: String): IronSourceError = IronSourceError(LOAD_FAILED, message)
}
