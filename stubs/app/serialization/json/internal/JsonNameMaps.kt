// Stand-in for kotlinx.serialization-json's alternative-names map helpers (internal).
package app.serialization.json.internal

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy

@OptIn(ExperimentalSerializationApi::class)
object JsonNameMaps {
    /** The naming strategy that applies to a class descriptor, if any. */
    @JvmStatic
    fun namingStrategy(descriptor: SerialDescriptor, json: Json): JsonNamingStrategy? =
        if (descriptor.kind == StructureKind.CLASS) json.configuration.namingStrategy else null

    /** Maps [name] to [index]; a name already used by another property is an error. */
    @JvmStatic
    fun putOrThrow(map: MutableMap<Any?, Any?>, descriptor: SerialDescriptor, name: String, index: Int) {
        val previous = map[name]
        if (previous != null) {
            throw SerializationException(
                "The suggested name '$name' for property ${descriptor.getElementName(index)} is already one of the " +
                    "names for property ${descriptor.getElementName(previous as Int)} in $descriptor"
            )
        }
        map[name] = index
    }
}
