/*
 * Shows the FAQ as one flat list in which each FaqTopic is a header row and an open answer is its
 * Integer string resource inserted directly after it. Clicking a header either removes its own
 * answer or first collapses every open answer and then inserts its own, so at most one answer is
 * open at a time. Each topic's expanded flag is kept in step with those rows, and the header is
 * redrawn on each change.
 */
package ui.faq;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FaqBaseBinding;

import com.fendetix.radicallyreusable.base.list.ProgressAdapter;
import com.fendetix.radicallyreusable.base.ui.BaseViewHolder;

import robj.readit.tomefree.R;

public class FaqAdapter extends ProgressAdapter {

    public FaqAdapter(Context context){
        super(context);
    }

    private FaqTitleViewHolder createHeaderViewHolder(ViewGroup parent)
    {
        FaqBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from
                (getContext()), R.layout.row_faq_title, parent, false);
        FaqTitleViewHolder holder = new FaqTitleViewHolder(binding);
        // The position is read from the holder at click time, not captured here, because inserts
        // and removals shift rows.
        holder.itemView.setOnClickListener(v -> onHeaderClicked(holder, v));
        return holder;
    }

    private void collapseAllItems()
    {
        // view type 1 rows are the expanded answer texts
        for (int i = 1; i < getItemCount(); i++) {
            if (1 == getItemViewType(i)) {
                // The header above turns its arrow back.
                ((FaqTopic) getItem(i - 1)).setExpanded(false);
                notifyItemChanged(i - 1);
                removeItem(i);
                // Steps back so the row that slid into index i after the removal is checked too.
                i--;
            }
        }
    }

    private void onHeaderClicked(FaqTitleViewHolder holder, View v)
    {
        int position = holder.getAdapterPosition();
        FaqTopic topic = (FaqTopic) getItem(position);
        if ((position + 1) < getItemCount() && 1 == getItemViewType(position + 1)) {
            topic.setExpanded(false);
            removeItem(position + 1);
            notifyItemChanged(position);
        } else {
            collapseAllItems();

            // make sure our ranges are still good
            final int pos = holder.getAdapterPosition();
            // For example with rows A, a, B, C, clicking C at 3 collapses a, C moves to 2, and its
            // answer goes in at 3.
            insertItem(pos + 1, ((FaqTopic) getItem(pos)).getTextRes());
            topic.setExpanded(true);
            notifyItemChanged(pos);
        }
    }

    @Override
    protected int getBaseViewType(int position)
    {
        // Anything that is not a topic counts as an answer row, which bindViewHolder then casts to
        // Integer.
        return getItem(position) instanceof FaqTopic ? 0 : 1;
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType)
    {
        bindViewHolder(((BaseViewHolder) holder), position, viewType);
    }

    protected void bindViewHolder(BaseViewHolder holder, int position, int viewType)
    {
        if (viewType == 0) {
            ((FaqTitleViewHolder) holder).bindTopic(((FaqTopic) getItem(position)));
        } else {
            ((FaqViewHolder) holder).bindText((Integer) getItem(position));
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType)
    {
        return createViewHolderForType(parent, viewType);
    }

    protected BaseViewHolder createViewHolderForType(ViewGroup parent, int viewType)
    {
        if (viewType == 0) {
            return createHeaderViewHolder(parent);
        } else {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.row_faq, parent,
                    false);
            return new FaqViewHolder(view);
        }
    }
}
