package pool

import androidx.core.util.Pools.Pool

/**
 * Fixed-size object pool.
 *
 * If [mode] is [FAST], instances are stored without any check. In any other mode, releasing an
 * instance that is already in the pool throws.
 */
open class BoundedPool(maxSize: Int, val mode: Int) : Pool<Any> {
  /**
   * Slots 0 until size hold pooled instances; every slot from size upward is null.
   */
  val items: Array<Any?>
  var size = 0

  /**
   * @param maxSize the maximum of pool size
   * @param mode `0` for [FAST], otherwise the mode that detects inserting the same element twice
   */
  init {
    when (mode) {
      FAST -> {
          require(maxSize > 0) { "The max pool size must be > 0" }
          items = arrayOfNulls(maxSize)
        }
      else -> {
          require(maxSize > 0) { "The max pool size must be > 0" }
          items = arrayOfNulls(maxSize)
        }
    }
  }

  override fun acquire(): Any? {
    when (mode) {
      FAST -> {
        if (size > 0) {
          val i = size - 1
          val instance: Any? = items[i]
          // Nulling the slot drops the pool's reference to the instance being handed out.
          items[i] = null
          size = i
          return instance
        }
      }
      else -> {
        if (size > 0) {
          size--
          val instance: Any? = items[size]
          items[size] = null
          return instance
        }
      }
    }
    // An empty pool yields null.
    return null
  }

  override fun release(instance: Any): Boolean {
    var success = false
    when (mode) {
      FAST -> {
        // When the pool is full the instance is not stored and release returns false.
        if (size < items.size) {
          items[size] = instance
          size++
          success = true
        }
      }
      else -> {
        var exists = false
        // This scan makes each release in a non-FAST mode cost O(size).
        for (i in 0 until size) {
          // Identity comparison, so an equal but distinct instance is still accepted.
          if (items[i] === instance) {
            exists = true
            break
          }
        }
        if (!exists) {
          if (size < items.size) {
            items[size] = instance
            size++
            success = true
          }
        } else {
          throw IllegalStateException("Already in the pool!")
        }
      }
    }
    return success
  }

  companion object {
    private const val FAST = 0
  }
}
