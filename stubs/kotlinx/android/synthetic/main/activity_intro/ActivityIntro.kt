// Stands in for kotlin-android-extensions' kotlinx.android.synthetic.main.activity_intro (the plugin is gone from Kotlin 2): one extension property per view id IntroActivity uses
package kotlinx.android.synthetic.main.activity_intro

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import robj.readit.tomefree.R

inline val Activity.viewPager: ViewPager2 get() = findViewById<ViewPager2>(R.id.viewPager)
inline val Activity.backButton: View get() = findViewById<View>(R.id.backButton)
inline val Activity.startButton: ImageView get() = findViewById<ImageView>(R.id.startButton)
