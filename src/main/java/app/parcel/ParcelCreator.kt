/*
 * Rebuilds many parcelable types from a Parcel through one Parcelable.Creator, with the integer
 * kind choosing the type. newArray uses the same numbering to make typed arrays. Some kinds hand
 * the Parcel to the type's own constructor, and others read fields inline, so the read order must
 * match the order the values were written. A kind above 28 or a negative one builds a
 * PendingIntentHolder from a PendingIntent and an int, where nonzero means true.
 */
package app.parcel

import lists.PageIndex

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable

import androidx.recyclerview.widget.D0_2
import androidx.recyclerview.widget.E0_2
import androidx.recyclerview.widget.K_2
import androidx.versionedparcelable.ParcelImpl

import backstack.EntryState
import clips.ClipHeader
import clips.ClipInfo
import clips.ClipSegment
import clips.ClipSegments
import com.google.android.material.datepicker.b_2
import com.google.android.material.datepicker.c_2
import com.google.android.material.datepicker.d_2
import com.google.android.material.datepicker.n_2
import com.google.android.material.timepicker.g_2
import commands.EmptyCommand
import commands.InsertCommand
import commands.RawCommand
import commands.ScheduleCommand
import commands.TimedCommand
import events.EventRecord
import indicator.IndicatorState
import intents.IntentHolder
import intents.PendingIntentHolder
import selection.SelectionState
import state.SavedValueState
import widget.ViewSavedState

import java.util.ArrayList
import java.util.Locale

// One creator shared by many parcelable types; kind selects which type is built.
class ParcelCreator(val kind: Int) : Parcelable.Creator<Any> {
    /**
     * Each instance is fixed to one kind, so for example a creator built with kind 8 always reads
     * two longs and an int and returns a ClipSegment.
     */
    override fun createFromParcel(p: Parcel): Any = when (kind) {
        0  -> MetadataRecord(p)
        1  -> MetadataEntry(p)
        2  -> MetadataBlock(p)
        3  -> MetadataFrame(p)
        4  -> {
            // The channel id and the filter array are forced non-null with !!, so a null written
            // there throws NullPointerException, while channelName may be null.
            val channelId   = p.readString()!!
            val channelName = p.readString()
            val filter      = p.createStringArray()!!
            AdMetadata(channelId, channelName, PageIndex.fromArray(filter))
        }
        5  -> MetadataItem(p)
        6  -> ClipHeader(p)
        7  -> {
            val items = ArrayList<ClipSegment>()
            // readList fills the list in place and loads its items with ClipSegment's class
            // loader.
            p.readList(items, ClipSegment::class.java.classLoader)
            ClipSegments(items)
        }
        8  -> {
            val id      = p.readLong()
            val size    = p.readLong()
            val flags   = p.readInt()
            ClipSegment(id, size, flags)
        }
        9  -> ClipInfo(p)
        10 -> RawCommand(p)
        11 -> InsertCommand(p)
        // EmptyCommand reads nothing, so kind 12 uses up no bytes of the Parcel.
        12 -> EmptyCommand()
        13 -> ScheduleCommand(p)
        14 -> {
            val id   = p.readLong()
            val size = p.readLong()
            TimedCommand(id, size)
        }
        15 -> EventRecord(p)
        16 -> EntryState(p)

        // Three ints are read in order, and the third is true only when it equals 1.
        17 -> K_2().apply {
            b = p.readInt()
            c = p.readInt()
            d = p.readInt() == 1
        }

        18 -> D0_2().apply {
            b = p.readInt()
            c = p.readInt()
            f = p.readInt() == 1
            // A length of zero or less leaves d unset. Parcel.readIntArray reads its own length
            // again and throws if it differs from the array size, so the stream holds the count
            // twice. For example, len 3 makes IntArray(3), which needs a following 3 and three
            // ints.
            val len = p.readInt()
            if (len > 0) d = IntArray(len).also(p::readIntArray)
        }

        19 -> E0_2().apply {
            b = p.readInt()
            c = p.readInt()
            // d and g store the two array lengths even when they are zero, and f and h are filled
            // only for positive lengths.
            d = p.readInt().also { len ->
                if (len > 0) f = IntArray(len).also(p::readIntArray)
            }
            g = p.readInt().also { len ->
                if (len > 0) h = IntArray(len).also(p::readIntArray)
            }
            j = p.readInt() == 1
            k = p.readInt() == 1
            l = p.readInt() == 1
            // The D0_2 list is read last, after the three boolean ints.
            i = p.readArrayList(D0_2::class.java.classLoader)
        }

        20 -> ParcelImpl.CREATOR.createFromParcel(p)

        // The ViewSavedState constructor reads its own part first, and then these six fields
        // follow in this order.
        21 -> ViewSavedState(p).apply {
            name     = p.readString()
            progress = p.readFloat()
            playing  = p.readInt() == 1
            folder   = p.readString()
            mode     = p.readInt()
            count    = p.readInt()
        }

        // The values for alpha, number, maxLength, maxNumber and visible set here are all
        // overwritten by later reads, so they remain only if a read throws.
        22 -> IndicatorState(0).apply {
            alpha = 255; number = -2; maxLength = -2; maxNumber = -2; visible = true
            styleRes = p.readInt()
            // Nullable values are read with readSerializable, so a null written there comes back
            // as null. A value of a different type makes the cast throw ClassCastException.
            backgroundColor = p.readSerializable() as Int?
            textColor = p.readSerializable() as Int?
            textAppearance = p.readSerializable() as Int?
            textAppearanceWithText = p.readSerializable() as Int?
            shapeAppearance = p.readSerializable() as Int?
            shapeAppearanceWithText = p.readSerializable() as Int?
            shapeOverlay = p.readSerializable() as Int?
            alpha = p.readInt()
            // text and number come right after alpha, and the two description strings follow
            // maxNumber.
            text = p.readString()
            number = p.readInt()
            maxLength = p.readInt()
            maxNumber = p.readInt()
            description = p.readString()
            emptyDescription = p.readString()
            descriptionPlurals = p.readInt()
            // The offsets, insets, visible, locale and clampToParent are all read with
            // readSerializable in this fixed order.
            gravity = p.readSerializable() as Int?
            offsetX = p.readSerializable() as Int?
            offsetY = p.readSerializable() as Int?
            textOffsetX = p.readSerializable() as Int?
            textOffsetY = p.readSerializable() as Int?
            extraOffsetX = p.readSerializable() as Int?
            extraOffsetY = p.readSerializable() as Int?
            largeOffsetX = p.readSerializable() as Int?
            insetX = p.readSerializable() as Int?
            insetY = p.readSerializable() as Int?
            visible = p.readSerializable() as Boolean?
            locale = p.readSerializable() as Locale?
            clampToParent = p.readSerializable() as Boolean?
        }

        23 -> SavedValueState(p).apply {
            // readValue may return null, which the cast to Int? accepts.
            value = p.readValue(SavedValueState::class.java.classLoader) as Int?
        }

        // The third parcelable is read before the fourth but passed after it.
        24 -> {
            // Each readParcelable may return null. The final int is read only after all four
            // parcelables.
            val first  = p.readParcelable<n_2>(n_2::class.java.classLoader)
            val second = p.readParcelable<n_2>(n_2::class.java.classLoader)
            val third  = p.readParcelable<n_2>(n_2::class.java.classLoader)
            val rule   = p.readParcelable<b_2>(b_2::class.java.classLoader)
            c_2(first, second, rule, third, p.readInt())
        }
        25 -> d_2(p.readLong())
        // Kotlin evaluates arguments left to right, so the first int read becomes n_2.a's first
        // argument.
        26 -> n_2.a(p.readInt(), p.readInt())
        27 -> SelectionState().apply {
            selectedId = p.readInt()
            // childStates is read right after the selected id, using SelectionState's class
            // loader.
            childStates = p.readParcelable(SelectionState::class.java.classLoader)
        }
        28 -> g_2(p)
        else -> PendingIntentHolder(p.readParcelable<PendingIntent>(IntentHolder::class.java.classLoader),
                         p.readInt() != 0)
    }

    /**
     * Kinds match createFromParcel, but unlisted kinds get an IntentHolder array while
     * createFromParcel builds a PendingIntentHolder. The cast is unchecked, and the array keeps
     * its real element type, so storing another type in it throws ArrayStoreException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = when (kind) {
        0  -> arrayOfNulls<MetadataRecord>(size)
        1  -> arrayOfNulls<MetadataEntry>(size)
        2  -> arrayOfNulls<MetadataBlock>(size)
        3  -> arrayOfNulls<MetadataFrame>(size)
        4  -> arrayOfNulls<AdMetadata>(size)
        5  -> arrayOfNulls<MetadataItem>(size)
        6  -> arrayOfNulls<ClipHeader>(size)
        7  -> arrayOfNulls<ClipSegments>(size)
        8  -> arrayOfNulls<ClipSegment>(size)
        9  -> arrayOfNulls<ClipInfo>(size)
        10 -> arrayOfNulls<RawCommand>(size)
        11 -> arrayOfNulls<InsertCommand>(size)
        12 -> arrayOfNulls<EmptyCommand>(size)
        13 -> arrayOfNulls<ScheduleCommand>(size)
        14 -> arrayOfNulls<TimedCommand>(size)
        15 -> arrayOfNulls<EventRecord>(size)
        16 -> arrayOfNulls<EntryState>(size)
        17 -> arrayOfNulls<K_2>(size)
        18 -> arrayOfNulls<D0_2>(size)
        19 -> arrayOfNulls<E0_2>(size)
        20 -> arrayOfNulls<ParcelImpl>(size)
        21 -> arrayOfNulls<ViewSavedState>(size)
        22 -> arrayOfNulls<IndicatorState>(size)
        23 -> arrayOfNulls<SavedValueState>(size)
        24 -> arrayOfNulls<c_2>(size)
        25 -> arrayOfNulls<d_2>(size)
        26 -> arrayOfNulls<n_2>(size)
        27 -> arrayOfNulls<SelectionState>(size)
        28 -> arrayOfNulls<g_2>(size)
        else -> arrayOfNulls<IntentHolder>(size)
    } as Array<Any?>
}
