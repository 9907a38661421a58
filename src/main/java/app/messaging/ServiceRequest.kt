package app.messaging

import android.content.Intent
import com.google.android.gms.tasks.TaskCompletionSource

/** An intent handed to a service, completed when the service is done (or times out). */
class ServiceRequest(val intent: Intent) {
    val completion = TaskCompletionSource<Void?>()
}
