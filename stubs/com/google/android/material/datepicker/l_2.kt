// Stand-in for a shrunk material date-picker internal that has no public counterpart (the
// project's pickers use none of it): the click handler it exposes does nothing.
package com.google.android.material.datepicker

class l_2 {
    fun d() {}
}
