/*
 * Row holder for the selectable lists; it binds annotated views at construction, and subclasses
 * fill the row and set its tick.
 */
package ui.base.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class DialogItemHolder<T> extends RecyclerView.ViewHolder {
    protected DialogItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public abstract void bind(T item);
    public abstract void setChecked(boolean checked);
}
