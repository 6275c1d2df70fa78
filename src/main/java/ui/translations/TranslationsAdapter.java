/*
 * Recycler adapter for translation rows, with a multi-select mode. A long press on a row enters
 * selection mode and selects that row. In selection mode a tap toggles the row; outside it, a tap
 * reports the row's Translation to the TranslationClickListener. Selection is keyed by each item's
 * name, so bindItem shows a row as expanded and selected exactly when its name is in the
 * selection, and removeSelectedItems drops the chosen rows and leaves the mode.
 */
package ui.translations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemDetailBinding;

import com.fendetix.radicallyreusable.base.ui.BaseViewHolder;

import component.RecyclerAdapter;

import models.Translation;

import robj.readit.tomefree.R;

public final class TranslationsAdapter extends RecyclerAdapter {

    /**
     * The listener is optional, and every call site checks it for null, so an adapter without one
     * simply ignores taps outside selection mode.
     */
    private TranslationClickListener listener;

    public static final TranslationClickListener getListener(TranslationsAdapter receiver) {
        return receiver.listener;
    }

    public final void setListener(TranslationClickListener onClickListener) {
        this.listener = onClickListener;
    }

    public static final void selectItem(TranslationsAdapter receiver, TranslationItem item) {
        receiver.addSelection(item);
    }

    public static final boolean isSelected(TranslationsAdapter receiver, String id) {
        return receiver.isItemSelected(id);
    }

    // Removes the item with the given id from the selection and returns it
    public static final TranslationItem deselectItem(TranslationsAdapter receiver, String id) {
        return (TranslationItem) receiver.removeSelection(id);
    }

    public TranslationsAdapter(Context context) {
        super(context);
    }

    protected TranslationsAdapter.TranslationViewHolder createTranslationViewHolder(ViewGroup parent, int viewType) {
        // Rows come from row_translation through data binding, and the holder keeps the binding so
        // that bind can set its item and expanded variables.
        ItemDetailBinding binding = (ItemDetailBinding) DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), R.layout.row_translation, parent, false);
        final TranslationsAdapter.TranslationViewHolder holder = new TranslationViewHolder(binding);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {

                // The position is read when the click happens rather than when the holder was
                // made, because a recycled holder may show a different row by then.
                TranslationItem item = (TranslationItem) TranslationsAdapter.this.getItem(holder.getAdapterPosition());
                if (TranslationsAdapter.this.isSelectionMode()) {
                    String name = item.getNameText();
                    if (TranslationsAdapter.isSelected(TranslationsAdapter.this, name)) {
                        TranslationsAdapter.deselectItem(TranslationsAdapter.this, name);
                        // Emptying the selection only notifies the listener; the adapter stays in
                        // selection mode until exitSelectionMode runs, for example through
                        // removeSelectedItems.
                        if (TranslationsAdapter.this.getSelectedItems().isEmpty()) {
                            if (getListener(TranslationsAdapter.this) != null)
                                getListener(TranslationsAdapter.this).onSelectionEmpty();
                        }
                    } else {
                        TranslationsAdapter.selectItem(TranslationsAdapter.this, item);
                    }

                    // Rebinding the row refreshes its expanded and selected look from the new
                    // selection state.
                    TranslationsAdapter.this.notifyItemChanged(holder.getAdapterPosition());
                } else {
                    if (getListener(TranslationsAdapter.this) != null)
                        getListener(TranslationsAdapter.this).onItemClick(item.getTranslation());
                }

            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            public final boolean onLongClick(View it) {

                if (TranslationsAdapter.this.isSelectionMode()) {
                    // Returning false leaves the long press unconsumed, so in selection mode this
                    // handler does nothing.
                    return false;
                } else {
                    TranslationItem item = (TranslationItem) TranslationsAdapter.this.getItem(holder.getAdapterPosition());

                    // The mode is switched on, then the row is selected, the listener is told and
                    // the row is rebound; for example, a long press on the third row leaves the
                    // selection holding that one item.
                    TranslationsAdapter.this.setSelectionMode(true);
                    TranslationsAdapter.selectItem(TranslationsAdapter.this, item);

                    if (getListener(TranslationsAdapter.this) != null)
                        getListener(TranslationsAdapter.this).onSelectionStarted();

                    TranslationsAdapter.this.notifyItemChanged(holder.getAdapterPosition());
                    // Returning true consumes the long press, so the view does not also deliver a
                    // click for it.
                    return true;
                }

            }
        });

        return holder;
    }

    public interface TranslationClickListener {
        void onItemClick(Translation item);
        void onSelectionStarted();
        void onSelectionEmpty();
    }

    public static final class TranslationViewHolder extends BaseViewHolder {
        private final ItemDetailBinding binding;

        /**
         * The expanded flag carries the row's selection state (see bindItem) and also sets the
         * view's selected state.
         */
        public final void bind(Translation translation, boolean expanded) {
            this.binding.setItem(translation);
            this.binding.setExpanded(expanded);
            View itemView = this.itemView;
            itemView.setSelected(expanded);
        }

        public TranslationViewHolder(ItemDetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
        this.bindItem((TranslationsAdapter.TranslationViewHolder) holder, position, viewType);
    }

    protected void bindItem(TranslationsAdapter.TranslationViewHolder viewHolder, int position, int type) {
        TranslationItem item = (TranslationItem) this.getItem(position);
        // Selection is looked up by name, matching the keys that the click handlers add and
        // remove.
        viewHolder.bind(item.getTranslation(), this.isItemSelected(item.getNameText()));
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder) this.createTranslationViewHolder(parent, viewType);
    }

    /**
     * Takes the selected rows out of the list and leaves selection mode.
     */
    public void removeSelectedItems() {
        // indexOf relies on TranslationItem.equals, so it removes the first row whose name matches
        // the selected item and skips any selected item no longer in the list.
        for (Object item : getSelectedItems()) {
            int index = getItems().indexOf(item);
            if (index > -1) removeItem(index);
        }
        // Selection mode is left after all removals, even when no row matched.
        exitSelectionMode();
    }
}
