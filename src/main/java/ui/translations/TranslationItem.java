/*
 * Wraps a Translation for the list and uses its name as stable id, equality key and hash, so two
 * items with the same name count as one in selection and list lookups.
 */
package ui.translations;

import android.text.TextUtils;

import component.RecyclerAdapter;

import models.Translation;

public final class TranslationItem implements RecyclerAdapter.Identifiable {
    private final Translation translation;

    @Override
    public Object getStableId() {
        return getNameText();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TranslationItem)) {
            // Any object that is not a TranslationItem falls back to Object.equals, which compares
            // identity.
            return super.equals(other);
        } else {
            return TextUtils.equals(((TranslationItem) other).getNameText(), getNameText());
        }
    }

    @Override
    public int hashCode() {
        // A null name makes this throw NullPointerException, whereas equals treats two null names
        // as equal.
        return getNameText().hashCode();
    }
    public final Translation getTranslation() {
        return this.translation;
    }

    public TranslationItem(Translation translation) {
        this.translation = translation;
    }

    @Override
    public String getName(){
        return this.translation.getName();
    }

    public String getNameText() {
        return getName();
    }
}
