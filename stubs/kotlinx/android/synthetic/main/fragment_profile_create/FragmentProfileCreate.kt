// Stands in for kotlin-android-extensions' kotlinx.android.synthetic.main.fragment_profile_create (the plugin is gone from Kotlin 2): one extension property per view id ProfileCreateFragment uses
package kotlinx.android.synthetic.main.fragment_profile_create

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import robj.readit.tomefree.R

inline val Fragment.view_pager: ViewPager get() = requireView().findViewById<ViewPager>(R.id.view_pager)
