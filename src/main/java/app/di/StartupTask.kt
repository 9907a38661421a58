/*
 * Constructs an AdCloser for the application on the IO dispatcher; run suspends until that
 * construction returns.
 */
package app.di

import ads.AdCloser
import com.example.timewarpscan.myapp.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StartupTask(
    private val application: MyApplication
) {

    suspend fun run() {

        withContext(Dispatchers.IO) {

            AdCloser(application)

        }
    }
}
