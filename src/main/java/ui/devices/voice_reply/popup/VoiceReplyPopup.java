/*
 * Runs a one-way, three-page voice reply setup dialog whose first page and skipped pages depend on
 * flags kept in SpeechSettings. onCreate binds the views and sets up the pager. Every button click
 * then goes through onClick to a page action that ends in advancePage, which moves past pages that
 * no longer apply or dismisses the dialog. onPageSelected relabels and hides buttons per page, and
 * the page actions set the flags that later showings read.
 */
package ui.devices.voice_reply.popup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendetix.radicallyreusable.base.utils.PlatformUtils;

import data.SpeechSettings;

import robj.readit.tomefree.R;

import ui.views.NonSwipeableViewPager;

import utils.UiHelper;

@SuppressWarnings({"FieldCanBeLocal", "WeakerAccess"})
public class VoiceReplyPopup extends AlertDialog implements View.OnClickListener, ViewPager.OnPageChangeListener
{
    // When false, the dialog starts at page 1 or 2, and since pages only advance, page 0 is then
    // never shown.
    private final boolean showIntro;

    @BindView(R.id.viewpager)
    NonSwipeableViewPager viewPager;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.btn_neg)
    TextView btnNegative;
    @BindView(R.id.btn_pos)
    TextView btnPositive;
    private PagerAdapter adapter;

    public VoiceReplyPopup(Context context, boolean showIntro)
    {
        super(context);
        this.showIntro = showIntro;
    }

    private void setupViews()
    {
        setupPager();
        btnNext.setOnClickListener(this);
        btnNegative.setOnClickListener(this);
        btnPositive.setOnClickListener(this);
    }

    // The negative button is visible only on page 1, where it stores the opt-out before advancing;
    // that flag keeps page 1 out of setupPager and advancePage later.
    private void onNegativeAction(int currentItem)
    {
        if (currentItem == 1) {
            SpeechSettings.setDontShowWearAgain(getContext(), true);
        }
        advancePage();
    }

    private void setupPager()
    {
        adapter = new VoiceReplyPagerAdapter(getContext());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        int initPage = 0;
        // Page 0 is chosen only when the intro is wanted and the Bluetooth page was never
        // confirmed; otherwise page 1 if a chat app lacks wear support and the user has not opted
        // out, else page 2.
        if (!showIntro || SpeechSettings.isVoiceBtPopupShown(getContext())) {
            if (UiHelper.hasChatAppWithoutWear(getContext()) && !SpeechSettings.isDontShowWearAgain(getContext())) {
                initPage = 1;
            } else {
                initPage = 2;
            }
        }
        viewPager.setCurrentItem(initPage);
        // Called directly because selecting page 0 on a new pager fires no page-change callback;
        // for pages 1 and 2 the same button state is simply set twice.
        onPageSelected(initPage);
    }

    // Each case runs its page's action and then always advances; page 2 hides the positive button,
    // so it falls to the default case.
    private void onPositiveAction(int currentItem)
    {
        switch (currentItem) {
            case 0:
                try {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    if (PlatformUtils.shouldUseSearchSettings()) {
                        intent = new Intent("android.search.action.SEARCH_SETTINGS");
                    } else {
                        intent.setClassName("com.google.android.googlequicksearchbox",
                                "com.google.android.voicesearch.VoiceSearchPreferences");
                    }
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getContext(),
                            R.string.unable_to_launch_voice_settings, Toast.LENGTH_LONG).show();
                }
                SpeechSettings.setVoiceBtPopupShown(getContext(), true);
                break;
            case 1:
                UiHelper.openUrl(getContext(),
                        "https://play.google.com/store/apps/details?id=com.google.android.wearable.app");
                break;
            default:
                break;
        }
        advancePage();
    }

    // Skips page 1 when opted out or no chat app lacks wear, and page 2 when the data page was
    // already shown. From page 0 with both flags set, nextPage goes 1, 2, 3, and 3 is not below
    // the count of 3, so the dialog closes. Only leaving the last page marks the data page as
    // shown.
    private void advancePage()
    {
        if (viewPager.getCurrentItem() < adapter.getCount() - 1) {
            int nextPage = viewPager.getCurrentItem() + 1;
            if (nextPage == 1 && (SpeechSettings.isDontShowWearAgain(getContext()) ||
                    !UiHelper.hasChatAppWithoutWear(getContext()))) {
                nextPage++;
            }
            if (nextPage == 2 && SpeechSettings.isVoiceDataPopupShown(getContext())) {
                nextPage++;
            }
            if (nextPage < adapter.getCount()) {
                viewPager.setCurrentItem(nextPage);
            } else {
                dismiss();
            }
        } else {
            SpeechSettings.setVoiceDataPopupShown(getContext(), true);
            dismiss();
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.btn_next:
                advancePage();
                break;
            case R.id.btn_neg:
                onNegativeAction(viewPager.getCurrentItem());
                break;
            case R.id.btn_pos:
                onPositiveAction(viewPager.getCurrentItem());
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstancesState)
    {
        super.onCreate(savedInstancesState);
        setContentView(R.layout.voice_dialog);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        setupViews();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1)
    {

    }

    @Override
    public void onPageScrollStateChanged(int i)
    {

    }

    @Override
    public void onPageSelected(int page)
    {
        switch (page) {
            case 0:
                btnNegative.setVisibility(View.GONE);
                btnPositive.setText(R.string.check_now);

                // Next reads got it when both later pages are flagged off, since advancing from
                // page 0 would then close the dialog.
                btnNext.setText(SpeechSettings.isVoiceDataPopupShown(getContext()) && SpeechSettings.isDontShowWearAgain
                        (getContext()) ? R.string.got_it : R.string.next);
                break;
            case 1:
                btnPositive.setText(R.string.install_now);
                btnNegative.setVisibility(View.VISIBLE);
                btnPositive.setVisibility(View.VISIBLE);
                btnNegative.setText(R.string.dont_remind_me);
                btnNext.setText(R.string.ignore);
                break;
            case 2:
                btnNegative.setVisibility(View.GONE);
                btnPositive.setVisibility(View.GONE);
                btnNext.setText(R.string.got_it);
                break;
            default:
                break;
        }
    }
}
