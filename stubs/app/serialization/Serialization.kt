// Stand-ins for kotlinx.serialization internals that app/datastore2/ActionHandler names (the
// object serializer's descriptor builder step and the serializer type).
package app.serialization

import app.serialization.internal.LazyDescriptorSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

typealias TypeSerializer = KSerializer<*>

/** Kind 3: the object descriptor carries the serializer's class annotations. */
class DescriptorBuilderAction(private val serializer: LazyDescriptorSerializer, private val kind: Int) :
    (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        builder.annotations = serializer.annotations
    }
}
