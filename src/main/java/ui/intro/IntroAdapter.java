/*
 * Builds the pages of the introduction flow and shows them in a list. The constructor resolves
 * four fixed pages plus a trial page through StringProvider and hands them to the base adapter,
 * and each bind passes one page to IntroViewHolder. The trial page depends on TrialManager, so
 * trialPage builds it at construction and again whenever the last position is bound.
 */
package ui.intro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.IntroBinding;

import com.fendetix.radicallyreusable.base.ItemAdapter;

import java.util.ArrayList;

import managers.TrialManager;

import robj.readit.tomefree.R;

import utils.StringProvider;

/**
 * Adapter to display a list of intro pages in the introduction flow.
 */
public final class IntroAdapter extends ItemAdapter<IntroPage, IntroViewHolder> {
    private final StringProvider stringResolver;
    private final TrialManager trialManager;

    public IntroAdapter(Context context, StringProvider stringResolver, TrialManager trialManager) {
        super(context);
        this.stringResolver = stringResolver;
        this.trialManager = trialManager;
        // Order here is display order. The trial page must stay last because onBindViewHolder
        // treats the final position as the trial page.
        ArrayList<IntroPage> items = new ArrayList<>();
        items.add(new IntroPage(this.stringResolver.getString(R.string.intro_title_1),
                this.stringResolver.getString(R.string.intro_text_1), R.drawable.ic_intro_generic));
        items.add(new IntroPage(this.stringResolver.getString(R.string.intro_title_2),
                this.stringResolver.getString(R.string.intro_text_2), R.drawable.ic_intro_sms));
        items.add(new IntroPage(this.stringResolver.getString(R.string.intro_title_3),
                this.stringResolver.getString(R.string.intro_text_3), R.drawable.ic_intro_voice));
        items.add(new IntroPage(this.stringResolver.getString(R.string.intro_title_4),
                this.stringResolver.getString(R.string.intro_text_4), R.drawable.ic_intro_profile));
        items.add(trialPage(this.stringResolver));
        addItems(items);
    }

    /**
     * Get the trial intro page
     *
     * @param stringResolver the string retriever
     *
     * @return the trial intro page
     */
    private IntroPage trialPage(StringProvider stringResolver) {
        // Falls back to 14 days when the manager reports zero or less. For example, 0 gives 14 and
        // 7 gives 7; the result feeds both format strings.
        long trialDuration = trialManager.getTrialDays() > 0L ? trialManager.getTrialDays() : 14L;

        String trialTitle = stringResolver.getFormattedString(R.string.intro_title_5, Long.valueOf(trialDuration));
        String trialText = stringResolver.getFormattedString(R.string.intro_text_5, Long.valueOf(trialDuration));
        return new IntroPage(trialTitle, trialText, R.drawable.ic_intro_trial);
    }

    @Override
    public IntroViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IntroViewHolder(IntroBinding.inflate(LayoutInflater.from(getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(IntroViewHolder viewHolder, int position) {
        IntroPage introPage;
        // The last position is rebuilt from TrialManager instead of using the stored item, so the
        // day count shown is read at bind time.
        if (position == getItemCount() - 1) {
            introPage = trialPage(stringResolver);
        } else {
            introPage = getItem(position);
        }

        viewHolder.bind(introPage);
    }
}
