// Stand-ins for kotlinx.serialization internals (internal in the library) that
// app/datastore2/ActionHandler names: the enum/object serializer state, the enum descriptor and
// the serializer cache with its entries.
@file:OptIn(InternalSerializationApi::class)

package app.serialization.internal

import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder

class LazyDescriptorSerializer(
    val values: Array<out Any?>,
    val overriddenDescriptor: SerialDescriptor? = null,
    val annotations: List<Annotation> = emptyList()
)

/** An enum's descriptor: one object element per constant, added in order. */
@OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
class EnumTypeDescriptor(override val serialName: String, elementsCount: Int) : SerialDescriptor {
    private val names = ArrayList<String>(elementsCount)

    fun addElement(name: String, isOptional: Boolean) {
        names.add(name)
    }

    override val kind: SerialKind get() = SerialKind.ENUM
    /**
     * Counts only the names added so far, unlike the library's enum descriptor, whose count is
     * fixed by the constructor argument.
     */
    override val elementsCount: Int get() = names.size
    override fun getElementName(index: Int): String = names[index]
    override fun getElementIndex(name: String): Int = names.indexOf(name).let { if (it < 0) CompositeDecoder.UNKNOWN_NAME else it }
    override fun getElementAnnotations(index: Int): List<Annotation> = emptyList()
    /**
     * Builds a new object descriptor on every call, where the library builds one per constant once
     * and reuses it.
     */
    override fun getElementDescriptor(index: Int): SerialDescriptor =
        buildSerialDescriptor("$serialName.${names[index]}", StructureKind.OBJECT)
    override fun isElementOptional(index: Int): Boolean = false
}

class SerializerCache(val compute: (KClass<*>) -> KSerializer<*>?)

class CacheEntry(@JvmField val serializer: KSerializer<*>?)
