/*
 * Holds the data binding for one more-list row. bind hands the view model to the binding's more
 * variable for the layout to read.
 */
package ui.more;

import app.binding.MoreItemBinding;

import com.fendetix.radicallyreusable.base.ui.BaseViewHolder;

public final class MoreViewHolder extends BaseViewHolder {
    private final MoreItemBinding binding;

    public MoreViewHolder(MoreItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final void bind(MoreItemViewModel viewModel) {
        binding.setMore(viewModel);
    }
}
