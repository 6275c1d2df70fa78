/*
 * Unwraps a TranslationItem to its Translation; TranslationsPresenter maps the selected items
 * through it before handing them to the repository for deletion.
 */
package ui.translations;

import io.reactivex.functions.Function;

import models.Translation;

final class ItemToTranslation<T, R> implements Function<T, R> {
    public static final ItemToTranslation INSTANCE = new ItemToTranslation();

    public final Translation toTranslation(TranslationItem it) {
        return it.getTranslation();
    }

    @Override
    public Object apply(Object o) {
        return toTranslation((TranslationItem) o);
    }
}
