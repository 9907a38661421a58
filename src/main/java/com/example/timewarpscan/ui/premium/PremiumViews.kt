package com.example.timewarpscan.ui.premium

import android.view.View

/** Shows the view in front (visible) or takes it away. */
fun View.setOnFrontPlace(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}
