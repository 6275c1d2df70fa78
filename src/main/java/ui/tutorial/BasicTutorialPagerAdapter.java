/*
 * Pages through a basic tutorial, inflating every page from one shared layout and filling in an
 * icon, title and text chosen by position. A stored release flag gives six pages, otherwise five.
 * With five pages, the bluetooth page is skipped by shifting later positions up by one. Pages are
 * added to the container when created and removed when destroyed, and each page view doubles as
 * its own key object.
 */
package ui.tutorial;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import robj.readit.tomefree.R;

import utils.PrefUtils;

public class BasicTutorialPagerAdapter extends PagerAdapter {

    private Context context;

    public BasicTutorialPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Read again on every call, including from bindPage, which uses the count to decide
        // whether to shift positions.
        return PrefUtils.readFlag("release") ? 6 : 5;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent, so the layout root's params are not applied; the view is
        // attached to the container below.
        View page = LayoutInflater.from(context).inflate(R.layout.basic_tutorial_0, null);

        bindPage(page, position);

        container.addView(page, 0);

        return page;
    }

    private void bindPage(View page, int position) {
        // Zero would remain only for a position outside 0 to 5, which the count and shift never
        // produce.
        int icon = 0;
        int title = 0;
        int text = 0;

        // With five pages the bluetooth page is skipped
        if (position >= 2 && getCount() == 5) {
            // For example, with five pages position 2 becomes 3 (contacts) and 4 becomes 5 (voice
            // reply), while positions 0 and 1 stay unchanged.
            position++;
        }

        switch (position) {
            case 0:
                icon = R.drawable.ic_action_sms_selected;
                text = R.string.basic_tutorial_0;
                title = R.string.basic_tutorial_0_title;
                break;
            case 1:
                icon = R.drawable.ic_home_profile;
                text = R.string.basic_tutorial_1;
                title = R.string.home_title_devices;
                break;
            case 2:
                icon = R.drawable.ic_bluetooth;
                text = R.string.basic_tutorial_2;
                title = R.string.bluetooth_profiles;
                break;
            case 3:
                icon = R.drawable.ic_home_contacts;
                text = R.string.basic_tutorial_3;
                title = R.string.home_title_contacts;
                break;
            case 4:
                icon = R.drawable.ic_home_apps;
                text = R.string.basic_tutorial_4;
                title = R.string.home_title_apps;
                break;
            case 5:
                icon = R.drawable.ic_home_voice;
                text = R.string.basic_tutorial_5;
                title = R.string.voice_reply;
                break;
        }

        // Resource ids, not strings, are set on these views, so the views resolve them. All three
        // ids must exist in the shared layout.
        ImageView iconView = (ImageView) page.findViewById(R.id.tutorial_icon);
        iconView.setImageResource(icon);

        TextView titleView = (TextView) page.findViewById(R.id.tutorial_title);
        titleView.setText(title);

        TextView textView = (TextView) page.findViewById(R.id.tutorial_text);
        textView.setText(text);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem returned as this page's object.
        container.removeView((View) object);
    }
}
