// Stand-ins for material date-picker internals in their shrunk forms (Month is package-private,
// CalendarConstraints' constructor private): a month (n_2), a date rule (b_2), the constraints
// (c_2) and a point-forward rule (d_2).
package com.google.android.material.datepicker

import app.parcel.ParcelPayload

class n_2(@JvmField val year: Int, @JvmField val month: Int) : ParcelPayload(null) {
    companion object {
        @JvmStatic
        fun a(year: Int, month: Int) = n_2(year, month)
    }
}

open class b_2 : ParcelPayload(null)

class c_2(
    @JvmField val start: n_2?,
    @JvmField val end: n_2?,
    @JvmField val validator: b_2?,
    @JvmField val openAt: n_2?,
    @JvmField val firstDayOfWeek: Int
) : ParcelPayload(null)

class d_2(@JvmField val point: Long) : b_2()
