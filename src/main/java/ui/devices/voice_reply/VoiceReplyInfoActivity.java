/*
 * Tutorial screen whose pages come from the voice reply pager adapter, built with this activity as
 * its context.
 */
package ui.devices.voice_reply;

import androidx.viewpager.widget.PagerAdapter;

import ui.base.BaseTutorialActivity;

public class VoiceReplyInfoActivity extends BaseTutorialActivity {

    @Override
    protected PagerAdapter createPagerAdapter() {
        return new VoiceReplyPagerAdapter(this);
    }
}
