/*
 * Returns the item list unchanged, so that flatMapIterable in
 * TranslationsPresenter.deleteTranslations can emit its items one by one.
 */
package ui.translations;

import io.reactivex.functions.Function;

import java.util.List;

final class ItemListIdentity<T, R> implements Function {
    public static final ItemListIdentity INSTANCE = new ItemListIdentity();

    public final List<TranslationItem> passThrough(List<TranslationItem> it) {
        return it;
    }

    @Override
    public Object apply(Object o) {
        return passThrough((List) o);
    }
}
