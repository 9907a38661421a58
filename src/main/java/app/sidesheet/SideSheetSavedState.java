/*
 * Parcelable view state holding one int taken from the sheet behavior's getState. The int is
 * written after the superclass state and read back in the same order.
 */
package app.sidesheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.sidesheet.SideSheetBehavior;

import parcels.IndexedCreator;


/**
 * Saved state that carries the behavior's state as sheetState.
 */
public final class SideSheetSavedState extends androidx.customview.view.AbsSavedState {
    /**
     * Android looks up this static CREATOR when unparcelling; IndexedCreator(12) supplies it.
     */
    public static final Parcelable.Creator<SideSheetSavedState> CREATOR = new IndexedCreator(12);
  public final int sheetState;

  public SideSheetSavedState(Parcel parcel, ClassLoader classLoader) {
    super(parcel, classLoader);
    // Must read in the order writeToParcel writes: superclass state first, then this int.
    sheetState = parcel.readInt();
  }

  public SideSheetSavedState(AbsSavedState absSavedState, SideSheetBehavior behavior) {
    super(absSavedState);
    sheetState = behavior.getState();
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    super.writeToParcel(parcel, i);
    parcel.writeInt(sheetState);
  }
}
