/*
 * Singleton function object that returns ErrorFactory's load error whenever it is invoked.
 */
package com.ironsource

import com.ironsource.mediationsdk.logger.IronSourceError

object LoadErrorProvider : () -> IronSourceError {
    override operator fun invoke(): IronSourceError {
        return ErrorFactory.createLoadError()
    }
}
