package trending

import android.content.Context
import app.api.ApiService

/** What the trending paging source is built from. */
class Args(val context: Context, val service: ApiService)
