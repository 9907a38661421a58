/*
 * Turns a Hashtag into its tag with a "#" in front, and provides a shared one-argument instance
 * that TrendingVideoAdapter uses to join hashtags.
 */
package app.video.feed

import com.example.timewarpscan.models.Hashtag
import kotlin.jvm.internal.Lambda

class HashtagTagMapper(arity: Int) : Lambda<CharSequence>(arity), Function1<Hashtag, CharSequence> {

    override fun invoke(it: Hashtag): CharSequence {
        return "#" + it.tag
    }

    companion object {
        @JvmField
        val HASHTAG_TAG: HashtagTagMapper = HashtagTagMapper(1)
    }
}
