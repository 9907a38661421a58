@file:JvmName("PiiKtKt")

package quasavel.v1

/**
 * Dsl for building [PiiOuterClass.Pii].
 */
internal inline fun _initializepii(
    block: PiiKt.Dsl.() -> Unit
): PiiOuterClass.Pii = PiiKt.Dsl._create(PiiOuterClass.Pii.newBuilder()).apply { block() }._build()

/**
 * Dsl for copying [PiiOuterClass.Pii].
 */
internal inline fun PiiOuterClass.Pii.copy(block: PiiKt.Dsl.() -> Unit): PiiOuterClass.Pii =
    PiiKt.Dsl._create(this.toBuilder()).apply { block() }._build()
