/*
 * Opens the FAQ screen and clicks topic rows to check that only one answer is open at a time. The
 * list holds one row per FaqTopic. Opening a topic inserts its answer row directly below it and
 * turns its arrow from 90 to -90 degrees, and opening another topic closes the first. row lays the
 * RecyclerView out at a fixed 480 by 4000 size so rows have view holders, idling the looper before
 * and after so pending adapter changes are applied.
 */
package ui.faq;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import robj.readit.tomefree.R;

@RunWith(RobolectricTestRunner.class)
public class FaqActivityTest {
    /**
     * Set by the test before any helper runs.
     */
    private RecyclerView list;

    private View row(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position) {
        View row = row(position);
        // An answer row is itself a TextView, while a title row keeps its text in R.id.title.
        return ((TextView) (row instanceof TextView ? row : row.findViewById(R.id.title))).getText().toString();
    }

    private float arrow(int position) {
        return row(position).findViewById(R.id.arrow).getRotation();
    }

    @Test
    public void aTopicOpensAndClosesAndItsArrowFollows() {
        FaqActivity activity = Robolectric.setupActivity(FaqActivity.class);
        list = activity.findViewById(R.id.list);
        FaqTopic[] topics = FaqTopic.values();
        assertEquals(topics.length, list.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.faq_title_not_reading), text(0));
        assertEquals(90f, arrow(0), 0f);

        row(0).performClick();
        // After position 0 opens there is one extra item, its answer, at position 1.
        assertEquals(topics.length + 1, list.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.faq_text_not_reading), text(1));
        assertEquals(-90f, arrow(0), 0f);

        // another topic: the first answer closes, its arrow turns back, the other opens below its title
        row(3).performClick();
        assertEquals(topics.length + 1, list.getAdapter().getItemCount());
        assertEquals(90f, arrow(0), 0f);
        assertEquals(activity.getString(R.string.faq_multi_sms_text), text(3));
        // Position 3 was clicked while the first answer sat at 1, so it was the third topic. With
        // that answer closed, the topic is at 2 and its answer at 3.
        assertEquals(-90f, arrow(2), 0f);

        row(2).performClick();
        // Clicking an open topic closes it, and the count returns to one row per topic.
        assertEquals(topics.length, list.getAdapter().getItemCount());
        assertEquals(90f, arrow(2), 0f);
    }
}
