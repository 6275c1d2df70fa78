/*
 * Holds the icon data binding of one list row and binds a Trigger to it for display.
 */
package ui.profile_create.trigger_type;

import app.binding.IconBinding;

import com.fendetix.radicallyreusable.base.ui.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

import models.Trigger;

/**
 * Displays a single profile trigger type for selection.
 *
 */
public final class TriggerTypeViewHolder extends BaseViewHolder {

    public TriggerTypeViewHolder(IconBinding binding) {
        super(binding.getRoot());
        Intrinsics.checkParameterIsNotNull(binding, "binding");
        this.binding = binding;
    }

    public final void bind(Trigger viewModel) {
        Intrinsics.checkParameterIsNotNull(viewModel, "viewModel");
        // Only hands the trigger to the binding's info variable; how the row looks is decided by
        // the binding, not here.
        this.binding.setInfo(viewModel);
    }

    private final IconBinding binding;
}
