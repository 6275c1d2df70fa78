/*
 * Offers a fixed set of seven locales in the same selection dialog, sorted by display name. The
 * checked row comes from the voice locale in SpeechSettings, not the speech locale that
 * AvailableLocalesDialog uses, and the rows are drawn by LocaleAdapter.
 */
package ui.speech.locales;

import android.content.Context;

import data.SpeechSettings;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import ui.base.dialog.BaseDialog;
import ui.base.dialog.SelectableArrayAdapter;

public class PresetLocalesDialog extends BaseDialog<Locale> {

    public PresetLocalesDialog(Context context, ItemChosenListener listener) {
        super(context, listener);
    }

    private static int compareByName(Locale o1, Locale o2) {
        return o1.getDisplayName().compareTo(o2.getDisplayName());
    }

    /**
     * Builds a new mutable list on each call, so sorting it in fetchItems changes no shared state.
     * Spanish and Portuguese are built from language and country codes because Locale has no
     * constants for them.
     */
    private List<Locale> createPresetLocales() {
        List<Locale> supportedLocales = new ArrayList<>();
        supportedLocales.add(Locale.UK);
        supportedLocales.add(Locale.US);
        supportedLocales.add(Locale.FRANCE);
        supportedLocales.add(Locale.GERMANY);
        supportedLocales.add(Locale.ITALY);
        supportedLocales.add(new Locale("es", "ES"));
        supportedLocales.add(new Locale("pt", "PT"));
        return supportedLocales;
    }

    @Override
    protected Observable<List<Locale>> fetchItems() {
        List<Locale> locales = createPresetLocales();
        // With an English default locale, the order becomes English (United Kingdom), English
        // (United States), French (France), German (Germany), Italian (Italy), Portuguese
        // (Portugal), Spanish (Spain).
        Collections.sort(locales, (o1, o2) -> compareByName(o1, o2));
        return Observable.just(locales);
    }

    // Position of the currently configured locale in the list
    @Override
    protected Observable<Integer> findSelectedPosition(List<Locale> itemsList) {
        // A stored voice locale outside the seven presets, such as es_MX, gives index -1.
        return Observable.just(Integer.valueOf(itemsList.indexOf(SpeechSettings.getVoiceLocale(getContext()))));
    }

    @Override
    protected SelectableArrayAdapter createAdapter() {
        return new LocaleAdapter(getContext());
    }
}
