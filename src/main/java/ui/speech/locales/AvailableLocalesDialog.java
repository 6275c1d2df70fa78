/*
 * Offers every locale the Java runtime reports as available, sorted by display name, in a
 * selection dialog whose checked row is the speech locale stored in SpeechSettings. BaseDialog
 * drives it through fetchItems for the list, findSelectedPosition for the checked index and
 * createAdapter for the rows, which LocaleAdapter draws.
 */
package ui.speech.locales;

import android.content.Context;

import data.SpeechSettings;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import ui.base.dialog.BaseDialog;
import ui.base.dialog.SelectableArrayAdapter;

public class AvailableLocalesDialog extends BaseDialog<Locale> {

    public AvailableLocalesDialog(Context context, ItemChosenListener listener) {
        super(context, listener);
    }

    /**
     * Display names are rendered in the device's default locale and compared with plain String
     * ordering, so the sort follows character codes, not language collation rules.
     */
    private static int compareByName(Locale o1, Locale o2) {
        return o1.getDisplayName().compareTo(o2.getDisplayName());
    }

    @Override
    protected Observable<List<Locale>> fetchItems() {
        final List<Locale> locales = new ArrayList<>(Arrays.asList(Locale.getAvailableLocales()));
        Collections.sort(locales, (o1, o2) -> compareByName(o1, o2));
        return Observable.just(locales);
    }

    // Position of the currently configured locale in the list
    @Override
    protected Observable<Integer> findSelectedPosition(List<Locale> itemsList) {
        // indexOf relies on Locale.equals, so a stored locale that is absent from the list, or
        // differs only by variant, gives -1.
        return Observable.just(Integer.valueOf(itemsList.indexOf(SpeechSettings.getSpeechLocale(getContext()))));
    }

    @Override
    protected SelectableArrayAdapter createAdapter() {
        return new LocaleAdapter(getContext());
    }
}
