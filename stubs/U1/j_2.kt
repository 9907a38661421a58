// Stand-in for viewpager2's page-aware accessibility provider (package-private): the pager it serves.
package U1

import androidx.viewpager2.widget.ViewPager2

class j_2(@JvmField val h: ViewPager2)
