/*
 * Pages through four voice reply layouts, inflating each one when the pager asks for it and
 * removing its view when the pager destroys it. The page object is the view itself, and
 * isViewFromObject relies on this. The last page has a button that opens the pro purchase dialog,
 * which requires the context to be an Activity.
 */
package ui.devices.voice_reply;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import robj.readit.tomefree.R;
import utils.UiHelper;

class VoiceReplyPagerAdapter extends PagerAdapter {

    private final int[] layoutIds = new int[] {
            R.layout.voice_reply_0,
            R.layout.voice_reply_1,
            R.layout.voice_reply_2,
            R.layout.voice_reply_3,
    };

    private final Context context;

    public VoiceReplyPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return layoutIds.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without a parent and then added to the container, which is why destroyItem can
        // remove it as a View.
        View v = LayoutInflater.from(context).inflate(layoutIds[position], null);

        // Only the last page, index 3 of four layouts, wires up the purchased button.
        if (position == getCount()-1) {
            v.findViewById(R.id.voice_reply_pro_purchased).setOnClickListener(this::onProClicked);
        }

        container.addView(v, 0);
        return v;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    private void onProClicked(View v) {
        // The cast fails unless the adapter was built with an Activity context, as
        // VoiceReplyInfoActivity does.
        UiHelper.showProPurchasedDialog((Activity) context);
    }
}
