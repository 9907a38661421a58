// Stand-in for the protoc output of message quasavel.v1.Pii (no .proto in the tree): the message,
// its builder and the Kotlin DSL wrapper, with no fields.
package quasavel.v1

class PiiOuterClass {
    class Pii private constructor() {
        fun toBuilder() = Builder()

        class Builder {
            fun build() = Pii()
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }
}

object PiiKt {
    class Dsl private constructor(private val builder: PiiOuterClass.Pii.Builder) {
        @PublishedApi
        internal fun _build(): PiiOuterClass.Pii = builder.build()

        companion object {
            @PublishedApi
            internal fun _create(builder: PiiOuterClass.Pii.Builder): Dsl = Dsl(builder)
        }
    }
}
