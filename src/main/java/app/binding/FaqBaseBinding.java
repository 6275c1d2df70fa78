/*
 * Abstract data-binding base for a FAQ row: it holds the bindable topic and the title TextView,
 * and subclasses implement setFaqItem to store the topic and rebind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ui.faq.FaqTopic;

public abstract class FaqBaseBinding extends ViewDataBinding {

    @Bindable
    protected FaqTopic faqItem;

    public final TextView textView;
    protected FaqBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
    public abstract void setFaqItem(FaqTopic FaqItem);

}
