/*
 * Supplies the voice reply dialog's three pages to a ViewPager, each built from one layout with a
 * title and body text picked by position. The inflated view is itself the page key returned from
 * instantiateItem, so isViewFromObject compares by identity and destroyItem removes that same
 * view.
 */
package ui.devices.voice_reply.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import robj.readit.tomefree.R;

class VoiceReplyPagerAdapter extends PagerAdapter
{

    /**
     * TITLES and TEXTS are read at the same index, so both must keep the same length and order;
     * the popup treats index 0, 1 and 2 as fixed pages.
     */
    private static final int[] TITLES = {R.string.voice_reply_bluetooth, R.string.hangouts_voice_reply,
            R.string.voice_reply_data_conn};
    private static final int[] TEXTS = {R.string.voice_reply_bluetooth_text,
            R.string.hangouts_voice_reply_text, R.string.voice_reply_data_conn_text};

    private final Context context;

    public VoiceReplyPagerAdapter(Context context)
    {
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object)
    {
        container.removeView((View) object);
    }

    @Override
    public int getCount()
    {
        return TEXTS.length;
    }

    @Override
    public boolean isViewFromObject(View view, @NonNull Object object)
    {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position)
    {
        View itemView = LayoutInflater.from(context).inflate(R.layout.voice_dialog_pageview,
                null);
        ((TextView) itemView.findViewById(R.id.tv_title)).setText(TITLES[position]);
        ((TextView) itemView.findViewById(R.id.tv_text)).setText(TEXTS[position]);

        container.addView(itemView, 0);
        return itemView;
    }
}
