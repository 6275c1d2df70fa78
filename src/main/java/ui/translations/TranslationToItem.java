/*
 * Wraps each Translation in a new TranslationItem; TranslationsPresenter.loadTranslations maps
 * every loaded translation through it before collecting them for the view.
 */
package ui.translations;

import io.reactivex.functions.Function;

import models.Translation;

final class TranslationToItem<T, R> implements Function<T, R> {
    public static final TranslationToItem INSTANCE = new TranslationToItem();

    public final TranslationItem toItem(Translation it) {
        return new TranslationItem(it);
    }

    @Override
    public Object apply(Object o) {
        return toItem((Translation) o);
    }
}
