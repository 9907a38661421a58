/*
 * Wraps a bounded pool so acquire and release run one at a time under one shared lock object.
 */
package app.pool

import pool.BoundedPool

class SynchronizedPool(size: Int) : BoundedPool(size, 1) {
    @JvmField
    val lock: Any = Any()

    override fun release(instance: Any): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }

    override fun acquire(): Any? {
        synchronized(lock) {
            return super.acquire()
        }
    }
}
