/*
 * Array adapter for the dialog lists that remembers one selected position and ignores taps on that
 * row. getView reuses each row's holder from its tag, binds the item, sets the tick, and attaches
 * a click listener. That listener reports the position only when the row is selectable.
 */
package ui.base.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import robj.readit.tomefree.R;

public abstract class SelectableArrayAdapter<T> extends ArrayAdapter<T>
{
    private OnItemClickListener itemClickListener;
    /**
     * -1 means no row is selected, so every row is selectable until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private void notifyClick(int position, View itemView) {
        if (itemClickListener != null && isSelectable(position)) {
            itemClickListener.onItemClick(position);
        }
    }

    protected SelectableArrayAdapter(Context context) {
        // Starts with a new empty list. Rows are inflated from getRowLayout in getView, not from
        // the layout id passed here.
        super(context, R.layout.row_device, new ArrayList<T>());
    }

    protected abstract int getRowLayout();

    protected abstract DialogItemHolder createViewHolder(View v);

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    protected boolean isSelectable(int position) {
        return position != selectedPosition;
    }

    /**
     * This does not redraw the list; rows reflect the change the next time getView binds them.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DialogItemHolder holder;
        if (convertView == null) {
            convertView = View.inflate(getContext(), getRowLayout(), null);
            holder = createViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DialogItemHolder) convertView.getTag();
        }

        holder.bind(getItem(position));
        // True for every row but the selected one; the holders hide their tick for those rows.
        holder.setChecked(isSelectable(position));
        // A new listener is set on every bind, so a recycled row reports its current position
        // rather than the one it was created for.
        holder.itemView.setOnClickListener(v -> this.notifyClick(position, v));

        return convertView;
    }
}
