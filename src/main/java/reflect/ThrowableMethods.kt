package reflect

import java.lang.reflect.Method

abstract class ThrowableMethods {
  companion object {
    /** `Throwable.addSuppressed(Throwable)`, or null where no such method exists. */
    @JvmField
    val addSuppressedMethod: Method?

    init {
      val methods = Throwable::class.java.methods
      addSuppressedMethod =
        methods.firstOrNull {
          // Matches only the one-argument overload whose parameter is exactly Throwable;
          // firstOrNull leaves the field null when none exists.
          it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
        }
      // getSuppressed is looked up too, but the result is not kept
      methods.firstOrNull { it.name == "getSuppressed" }
    }
  }
}
