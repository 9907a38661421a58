package com.example.timewarpscan.utils.customs.permissionshandling

import android.app.Activity

/**
 * Screen of the permission helper: its rationale dialog asks for [permissions] again (request
 * code 6937) or denies them, which ends the screen with no grant.
 */
class PermissionsActivity : Activity() {
    var permissions: ArrayList<String> = ArrayList()

    fun deny() {
        setResult(RESULT_CANCELED)
        finish()
    }

    companion object {
        fun toPermissionArray(permissions: List<String>): Array<String> = permissions.toTypedArray()
    }
}
