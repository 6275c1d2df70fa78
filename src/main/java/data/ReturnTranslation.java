/*
 * Turns a Boolean save result into the Translation captured at construction, ignoring the Boolean.
 */
package data;

import io.reactivex.functions.Function;

import models.Translation;

final class ReturnTranslation implements Function<Boolean, Translation> {
    /**
     * The object handed back on every apply call.
     */
    final Translation translation;

    /**
     * The argument is unused; every call returns the same instance.
     */
    public final Translation returnTranslation(final Boolean it) {
        return translation;
    }

    ReturnTranslation(Translation translation) {
        this.translation = translation;
    }

    @Override
    public Translation apply(Boolean it) {
        return returnTranslation(it);
    }
}
