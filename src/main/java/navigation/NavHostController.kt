package navigation

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.nav.NavController

/** The controller a NavHostFragment creates for itself. */
class NavHostController(context: Context) : NavController(context)

/** The saved form of one back stack entry. */
class NavBackStackEntryState(val id: String) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<NavBackStackEntryState> {
        override fun createFromParcel(source: Parcel) = NavBackStackEntryState(source.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<NavBackStackEntryState>(size)
    }
}
