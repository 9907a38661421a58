package com.example.timewarpscan.ui.shader_new.utils

/** Told by the scan filters when the line has crossed the whole frame. */
interface ScanStatus {
    fun horizontalScanDone()
    fun verticalScanDone()
}
