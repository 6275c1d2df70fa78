/*
 * Hosts a step-by-step profile creation flow in a ViewPager whose pages report the user's choices
 * through ProfileCreatePagerAdapter.Listener. Each choice is stored on the presenter, and the code
 * then moves the pager forward: trigger type, then the device list on page 1, then page 2 only for
 * the Bluetooth trigger, then page 3, where the voice reply choice saves the profile. The host
 * activity's title follows the selected page. Back first goes to the current page's fragment, then
 * steps back one page. finishWithProfile returns the new profile id to the caller under the "id"
 * extra.
 */
package ui.profile_create

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.fendetix.radicallyreusable.base.list.BaseListFragment
import com.fendetix.radicallyreusable.base.mvp.core.BaseMvpFragment
import component.BaseFragmentActivity
import kotlinx.android.synthetic.main.fragment_profile_create.*
import models.Trigger
import robj.readit.tomefree.R
import ui.profile_create.devicepicker.DeviceItem
import ui.profile_create.devicepicker.DevicePickerFragment

class ProfileCreateFragment : BaseMvpFragment<ProfileCreateView, ProfileCreatePresenter>(), ProfileCreateView {

    override fun createPresenter(): ProfileCreatePresenter {
        return ProfileCreatePresenter()
    }

    /**
     * Created in setupViewPager, which onViewCreated calls; onBackPressed reads it, so it must be
     * set before any back press arrives.
     */
    private lateinit var viewPagerAdapter : ProfileCreatePagerAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_profile_create
    }

    private fun setupViewPager() {

        viewPagerAdapter = ProfileCreatePagerAdapter(activity, childFragmentManager)
        viewPagerAdapter.setListener(object : ProfileCreatePagerAdapter.Listener {

            override fun onTriggerTypeChanged(triggerType: Trigger) {
                presenter.setTriggerType(triggerType)
                // Jump to page 1 without animation, then reach that page's fragment through
                // instantiateItem so it can load the devices for the chosen trigger.
                view_pager.setCurrentItem(1, false)
                // Load the devices of that trigger type on the device picker page
                (viewPagerAdapter.instantiateItem(view_pager, 1) as DevicePickerFragment).run {
                    loadDevicesFor(triggerType)
                }
                Log.d(tag, "Type " + triggerType.name + " selected..")
            }

            override fun onDeviceChanged(device: DeviceItem) {
                presenter.createProfile(device)
                // Only the Bluetooth trigger shows page 2; any other trigger calls
                // onBluetoothScoChanged(false), which records SCO as off and goes straight to page
                // 3.
                if(presenter.getTriggerType() == Trigger.BLUETOOTH) {
                    view_pager.setCurrentItem(2, false)
                } else {
                    onBluetoothScoChanged(false)
                }
                Log.d(tag, "Type " + device.name + " selected..")
            }

            override fun onVoiceReplyChanged(enabled: Boolean) {
                presenter.setVoiceReplyEnabled(enabled)
                // The voice reply choice saves the profile, using the trigger, device and SCO
                // values set earlier; activity!! throws if the fragment is detached.
                presenter.saveProfile(activity!!)
                Log.d(tag, "Voice reply is " + enabled + "..")
            }

            override fun onBluetoothScoChanged(enabled: Boolean) {
                presenter.setBluetoothScoEnabled(enabled)
                view_pager.setCurrentItem(3, false)
                Log.d(tag, "Bluetooth setting for car is " + enabled + "..")
            }
        })
        view_pager.adapter = viewPagerAdapter
        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                activity?.run {
                    // Keeps the activity's title matched to the page, using the adapter's page
                    // titles.
                    title = viewPagerAdapter.getPageTitle(position)
                }
            }
        })
    }

    override fun finishWithProfile(profileId: String) {
        val intent = Intent()
        intent.putExtra("id", profileId)
        // Both calls need the fragment to still be attached to its activity, or activity!! throws.
        activity!!.setResult(Activity.RESULT_OK, intent)
        activity!!.finish()
    }


    override fun onBackPressed(): Boolean {
        // The current page's fragment gets the first chance to consume back; both base fragment
        // types are checked, because a page may be either kind.
        val fragment = viewPagerAdapter.instantiateItem(view_pager, view_pager.currentItem)
        if(fragment is BaseMvpFragment<*, *> && fragment.onBackPressed()) {
            return true
        }
        if(fragment is BaseListFragment<*, *, *, *> && fragment.onBackPressed()) {
            return true
        }
        // When the page does not consume it, back moves one page left, for example from page 3 to
        // page 2; only on page 0 does the press fall through to super.
        if(view_pager.currentItem > 0) {
            view_pager.setCurrentItem(view_pager.currentItem - 1)
            return true
        }
        return super.onBackPressed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()

        (activity as BaseFragmentActivity).onFragmentViewCreated()

        // The initial page 0 does not trigger onPageSelected, so its title is set here.
        activity?.run {
            title = viewPagerAdapter.getPageTitle(0)
        }
    }

}
