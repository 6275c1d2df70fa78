/*
 * Header row holder that hands its FaqTopic to the data binding, from which the row layout reads
 * what to show.
 */
package ui.faq;

import app.binding.FaqBaseBinding;

import com.fendetix.radicallyreusable.base.ui.BaseViewHolder;

class FaqTitleViewHolder extends BaseViewHolder
{
    private final FaqBaseBinding binding;

    public FaqTitleViewHolder(FaqBaseBinding binding)
    {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bindTopic(FaqTopic topic)
    {
        binding.setFaqItem(topic);
    }
}
