/*
 * Singleton function object that, when invoked, returns an ErrorFactory error saying the load task
 * config is null.
 */
package com.ironsource

import com.ironsource.mediationsdk.logger.IronSourceError

object NullLoadTaskConfigErrorProvider : () -> IronSourceError {
    override operator fun invoke(): IronSourceError {
        return ErrorFactory.createError("Load task config is null")
    }
}
