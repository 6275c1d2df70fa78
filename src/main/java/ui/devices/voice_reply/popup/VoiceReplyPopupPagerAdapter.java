/*
 * Pages through three fixed voice reply explanations, pairing a title string and a body string by
 * index. Each page inflates voice_dialog_pageview, fills its two TextViews and adds the view to
 * the container. The inflated view itself is the page key, so destroyItem removes it and
 * isViewFromObject compares by identity.
 */
package ui.devices.voice_reply.popup;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import robj.readit.tomefree.R;

public class VoiceReplyPopupPagerAdapter extends PagerAdapter {
    /**
     * titleIds and textIds must stay the same length and order. The page count comes from textIds
     * alone, so a shorter titleIds would throw when indexed.
     */
    private static int[] titleIds = new int[]{
            R.string.voice_reply_bluetooth,
            R.string.hangouts_voice_reply,
            R.string.voice_reply_data_conn
    };

    private static int[] textIds = new int[]{
            R.string.voice_reply_bluetooth_text,
            R.string.hangouts_voice_reply_text,
            R.string.voice_reply_data_conn_text
    };

    private Context context;

    public VoiceReplyPopupPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return textIds.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView title;
        TextView text;


        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.voice_dialog_pageview, null);
        title = (TextView) v.findViewById(R.id.tv_title);
        text = (TextView) v.findViewById(R.id.tv_text);

        title.setText(titleIds[position]);
        text.setText(textIds[position]);


        container.addView(v, 0);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
