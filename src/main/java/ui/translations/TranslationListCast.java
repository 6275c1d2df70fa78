/*
 * Casts a list of Translation subtypes to List<Translation> without copying it, letting
 * flatMapIterable in TranslationsPresenter.loadTranslations emit the repository's translations one
 * at a time.
 */
package ui.translations;

import io.reactivex.functions.Function;

import java.util.List;

import models.Translation;

final class TranslationListCast<T, R> implements Function {
    public static final TranslationListCast INSTANCE = new TranslationListCast<Object, Object>();

    public final List<Translation> castToTranslations(List<? extends Translation> it) {
        return (List<Translation>) it;
    }

    @Override
    public Object apply(Object o) {
        return castToTranslations((List) o);
    }
}
