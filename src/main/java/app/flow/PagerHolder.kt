package app.flow

import app.sync.ChannelSender
import app.sync.ChannelSenders

class PagerHolder(config: PagerConfig) {
    /**
     * The lock that PageCollectLambda holds while it builds the append flow.
     */
    val scope: ChannelSender = ChannelSenders.create()
    val pageSource: PageSource = PageSource(config)
}
