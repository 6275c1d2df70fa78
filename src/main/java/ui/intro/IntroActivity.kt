/*
 * Runs a swipeable intro walkthrough: a ViewPager2 holds the pages, and a back button and a
 * forward button step through them. A page-change callback hides the back button on the first page
 * and turns the forward icon into a tick on the last page. Pressing forward on the last page
 * records that the intro was shown, opens FirebaseLinkActivity and closes this screen. setupPager
 * must run after setContentView so that the viewPager, backButton and startButton views exist.
 */
package ui.intro

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import data.PreferencesStore
import kotlinx.android.synthetic.main.activity_intro.*
import org.koin.android.ext.android.get
import robj.readit.tomefree.R
import ui.FirebaseLinkActivity

class IntroActivity : AppCompatActivity() {

  /**
   * Resolved from Koin when the activity is constructed; it is written only when the user leaves
   * from the last page.
   */
  private val preferences: PreferencesStore = get()
  private val pageChangeCallback = IntroPageChangeCallback()

  private fun setupPager() {

    val adapter = IntroAdapter(this, get(), get())
    viewPager.run {
      this.adapter = adapter
    }
    // Register the callback, then turn off overscroll on the pager's inner RecyclerView, which is
    // its first child, so no edge glow shows at either end.
    viewPager.registerOnPageChangeCallback(pageChangeCallback)

    (viewPager.getChildAt(0) as RecyclerView).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
    viewPager.setPageTransformer(FadePageTransformer)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_intro)

    setupPager()

    backButton.setOnClickListener {
      if (viewPager.currentItem > 0) {
        viewPager.setCurrentItem(viewPager.currentItem - 1, true)
      }
    }

    startButton.setOnClickListener {
      // With 4 pages max is 3; with no adapter max is -1, so currentItem never matches it and a
      // click only tries to advance.
      val max = (viewPager.adapter?.itemCount ?: 0) - 1
      if (viewPager.currentItem == max) {
        preferences.setIntroShown(true)
        val intent = Intent(this@IntroActivity, FirebaseLinkActivity::class.java)
        startActivity(intent)
        finish()
      } else {
        viewPager.setCurrentItem(viewPager.currentItem + 1, true)
      }
    }
  }

  private inner class IntroPageChangeCallback : ViewPager2.OnPageChangeCallback() {

    /**
     * Runs on every scroll frame, so the buttons follow the leftmost visible page; while dragging
     * between pages 0 and 1 the position stays 0, so back stays hidden until page 1 settles.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
      super.onPageScrolled(position, positionOffset, positionOffsetPixels)
      backButton.visibility = when (position) {
        0 -> View.GONE
        else -> View.VISIBLE
      }
      val max = (viewPager.adapter?.itemCount ?: 0) - 1
      startButton.setImageResource(when (position) {
        max -> R.drawable.ic_tick
        else -> R.drawable.ic_chevron_right
      })
    }
  }

  // Fades pages in and out while shifting them by up to half their width
  object FadePageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {

      // Distance from the centre in page widths: at position -0.4 the page has opacity 0.6 and is
      // shifted right by 0.2 of its width, which partly offsets the pager's own slide.
      val alpha = Math.abs(position)

      when {
        position <= -1.0f || position >= 1.0f -> {
          page.translationX = 0f
          page.alpha = 0.0f
        }
        position == 0.0f -> {
          page.translationX = 0f
          page.alpha = 1.0f
        }
        else -> {
          page.translationX = if(position < 0) { page.width/2 * alpha} else {page.width/2 * -alpha}
          page.alpha = 1.0f - alpha
        }
      }
    }
  }


}
