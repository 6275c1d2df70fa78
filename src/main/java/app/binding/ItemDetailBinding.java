/*
 * Holds the name and translation text views of a translation row, plus two bindable values, the
 * Translation item and the expanded flag, which the Impl subclass sets and binds.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import models.Translation;

/**
 * One translation row (row_translation): the word and its translation; an expanded row shows both
 * in full.
 */
public abstract class ItemDetailBinding extends ViewDataBinding {
    public final TextView nameText;
    public final TextView translationText;

    @Bindable
    protected Translation item;

    /**
     * False by default, so a new row shows collapsed until setExpanded(true) is called.
     */
    @Bindable
    protected boolean expanded;

    protected ItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameText,
                                TextView translationText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.translationText = translationText;
    }

    public abstract void setItem(Translation item);

    public abstract void setExpanded(boolean expanded);
}
