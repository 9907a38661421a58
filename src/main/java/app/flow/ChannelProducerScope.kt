package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel

/** A producer's view: the scope it runs in and the channel it sends to, as one object. */
class ChannelProducerScope(
    scope: CoroutineScope,
    channel: SendChannel<Any?>,
) : CoroutineScope by scope, SendChannel<Any?> by channel
