// Stand-in for a shrunk helper class that sits in this package (outside code): kind 24 is the
// Datatransport cursor function that joins a payload's chunk rows (column 0) in order.
package com.applovin.impl.sdk.ad

import android.database.Cursor
import eventstore.StoreFunction
import java.io.ByteArrayOutputStream

class g_2(private val kind: Int) : StoreFunction {
    override fun apply(input: Any?): Any? {
        val cursor = input as Cursor
        val out = ByteArrayOutputStream()
        while (cursor.moveToNext()) {
            out.write(cursor.getBlob(0))
        }
        return out.toByteArray()
    }
}
