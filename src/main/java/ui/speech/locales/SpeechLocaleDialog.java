/*
 * Fills a selection dialog with every locale the runtime reports, sorted by display name on a
 * background thread. The adapter is cleared first, and the loading state stays on while sorting
 * runs. Back on the main thread, the sorted list is added to the adapter. If the locale saved in
 * preferences is in the list, it is marked selected and scrolled into view.
 */
package ui.speech.locales;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import models.Prefs;

import ui.base.dialog.BaseDialog;
import ui.base.dialog.BaseDialogAdapter;

public class SpeechLocaleDialog extends BaseDialog<Locale> {

    public SpeechLocaleDialog(Context context, OnItemSelected onItemSelected) {
        super(context, onItemSelected);
    }

    @Override
    protected void loadItems() {
        getDialogAdapter().clear();

        new AsyncTask<Void, Void, ArrayList<Locale>>() {

            @Override
            protected void onPreExecute() {
                setLoading(true);
            }

            @Override
            protected ArrayList<Locale> doInBackground(Void... voids) {
                // Copied into an ArrayList to match the task's declared result type.
                ArrayList<Locale> locales = new ArrayList<>(Arrays.asList(Locale.getAvailableLocales()));

                // Display names come out in the device's default language, so the order follows
                // the text the user sees. The comparison is plain, case-sensitive String ordering.
                Collections.sort(locales, new Comparator<Locale>() {
                    @Override
                    public int compare(Locale l1, Locale l2) {
                        return compareDisplayNames(l1, l2);
                    }

                    public int compareDisplayNames(Locale l1, Locale l2) {
                        return l1.getDisplayName().compareTo(l2.getDisplayName());
                    }
                });

                return locales;
            }

            @Override
            protected void onPostExecute(ArrayList<Locale> locales) {
                // onPostExecute runs on the main thread, so the adapter and list view are touched
                // only here.
                setLoading(false);

                getDialogAdapter().addAll(locales);

                // indexOf relies on Locale.equals, so the saved locale must match language,
                // country and variant exactly. A result of -1 means nothing is preselected.
                int preferredPosition = locales.indexOf(Prefs.getInstance().getSpeechLocale());

                if (preferredPosition > -1) {
                    getDialogAdapter().setSelectedPosition(preferredPosition);
                    // Both the adapter's marked row and the list's scroll position are set, so the
                    // chosen locale is highlighted and visible.
                    getItemListView().setSelection(preferredPosition);
                }
            }

        }.execute();
    }

    @Override
    protected BaseDialogAdapter createAdapter() {
        return new LocaleAdapter(getContext());
    }
}
