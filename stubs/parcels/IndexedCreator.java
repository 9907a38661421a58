// Stand-in for a shrunk shared Parcelable creator (material's saved states): kind 12 builds
// app.sidesheet.SideSheetSavedState.
package parcels;

import android.os.Parcel;
import android.os.Parcelable;

import app.sidesheet.SideSheetSavedState;

/**
 * Every kind builds a SideSheetSavedState here; kind is stored but never read.
 */
public final class IndexedCreator<T> implements Parcelable.ClassLoaderCreator<T> {
    private final int kind;

    public IndexedCreator(int kind) {
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T createFromParcel(Parcel source, ClassLoader loader) {
        return (T) new SideSheetSavedState(source, loader);
    }

    @Override
    public T createFromParcel(Parcel source) {
        return createFromParcel(source, null);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T[] newArray(int size) {
        return (T[]) new SideSheetSavedState[size];
    }
}
