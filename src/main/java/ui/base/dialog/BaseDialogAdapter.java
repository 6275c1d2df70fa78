/*
 * Base ArrayAdapter for dialog lists where one row can be marked as already selected. getView
 * reuses each row view and its holder through the view tag, binds the item, and tells the holder
 * whether the row is selectable; subclasses supply the layout and the holder. Clicks reach the
 * listener only on rows other than the selected position, so tapping the current choice again does
 * nothing.
 */
package ui.base.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import robj.readit.tomefree.R;

public abstract class BaseDialogAdapter<T> extends ArrayAdapter<T> {
    protected OnItemSelectedListener listener;
    /**
     * -1 matches no row, so until setSelectedPosition is called every row counts as selectable.
     */
    private int selectedPosition = -1;

    public BaseDialogAdapter(Context context) {
        super(context, R.layout.device_row, new ArrayList<T>());
    }

    public abstract int getLayoutId();

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BaseDialogViewHolder holder;
        // A null convertView means no recycled row exists; the new holder goes into the tag so
        // later calls reuse it instead of creating another.
        if (convertView == null) {
            convertView = View.inflate(getContext(), getLayoutId(), null);
            holder = createViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BaseDialogViewHolder) convertView.getTag();
        }

        holder.bindData(getItem(position));
        holder.setSelectedState(isSelectable(position));

        // The listener is set again on every bind because a recycled view may still hold the
        // handler for an earlier position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && isSelectable(position)) {
                    listener.onItemSelected(position);
                }
            }
        });

        return convertView;
    }

    protected abstract BaseDialogViewHolder createViewHolder(View convertView);

    protected boolean isSelectable(int position) {
        return position != selectedPosition;
    }

    // ---------------------------------------- Public Methods

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    // ====================================================================================================
    // Callback to interact with this adapter.
    // ====================================================================================================

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}
