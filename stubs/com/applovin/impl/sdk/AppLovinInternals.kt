// Stand-in for shrunk AppLovin SDK internals (not served): an event listener type and the
// dispatcher that records the events it receives.
package com.applovin.impl.sdk

class c_2 {
    class a_2

    fun interface b_2 {
        fun a(event: a_2)
    }
}

class d_2 {
    @JvmField val events: MutableList<c_2.a_2> = ArrayList()

    companion object {
        @JvmStatic
        fun d(target: d_2, event: c_2.a_2) {
            target.events.add(event)
        }
    }
}
