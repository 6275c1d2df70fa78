/*
 * Holder contract for dialog rows: the constructor injects the annotated views from the row, and
 * subclasses bind one item and show its selectable state.
 */
package ui.base.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseDialogViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseDialogViewHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    public abstract void bindData(T datum);

    public abstract void setSelectedState(boolean selected);
}
