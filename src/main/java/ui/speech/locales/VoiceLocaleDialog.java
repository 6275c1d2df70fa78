/*
 * Lets the user pick a voice locale from the speech listener's supported list. The list is sorted
 * by display name off the main thread, then added to the cleared adapter. The saved voice locale
 * is preselected and scrolled to when it appears in the list.
 */
package ui.speech.locales;

import android.content.Context;
import android.os.AsyncTask;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import models.Prefs;

import services.NuanceSpeechListener;

import ui.base.dialog.BaseDialog;
import ui.base.dialog.BaseDialogAdapter;

public class VoiceLocaleDialog extends BaseDialog<Locale> {

    public VoiceLocaleDialog(Context context, OnItemSelected onItemSelected) {
        super(context, onItemSelected);
    }

    @Override
    protected void loadItems() {
        getDialogAdapter().clear();

        startLoading(NuanceSpeechListener.getSupportedLocales());
    }

    @Override
    protected BaseDialogAdapter createAdapter() {
        return new LocaleAdapter(getContext());
    }

    /**
     * Sorts the given list in place, so the caller's list is reordered and must allow sorting. The
     * same list object is what onPostExecute receives.
     */
    private void startLoading(final List<Locale> list) {
        new AsyncTask<Void, Void, List<Locale>>() {

            @Override
            protected void onPreExecute() {
                setLoading(true);
            }

            @Override
            protected List<Locale> doInBackground(Void... voids) {
                Collections.sort(list, (o1, o2) -> o1.getDisplayName().compareTo(o2.getDisplayName()));
                return list;
            }

            @Override
            protected void onPostExecute(List<Locale> locales) {
                setLoading(false);

                getDialogAdapter().addAll(locales);

                // Matching uses Locale.equals, so language, country and variant must all agree.
                // With no match, indexOf gives -1 and no row is preselected.
                int preferredPosition = locales.indexOf(Prefs.getInstance().getVoiceLocale());

                if (preferredPosition > -1) {
                    getDialogAdapter().setSelectedPosition(preferredPosition);
                    getItemListView().setSelection(preferredPosition);
                }
            }

        }.execute();
    }
}
