/*
 * Fills in the descriptor of a polymorphic serializer: a string element that names the concrete
 * type, and a contextual element for the payload, named after the base class's simple name.
 */
package serializers

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/** Builds the elements of a polymorphic descriptor: the "type" name and the contextual "value". */
@OptIn(InternalSerializationApi::class)
class SerializerLambda(private val serializer: PolymorphicSerializer<*>, private val kind: Int) :
    (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        builder.element("type", String.serializer().descriptor)
        // The contextual kind leaves the payload's layout open, because it depends on the runtime
        // subclass.
        builder.element(
            "value",
            buildSerialDescriptor(
                "kotlinx.serialization.Polymorphic<${serializer.baseClass.simpleName}>",
                SerialKind.CONTEXTUAL,
            ),
        )
    }
}
