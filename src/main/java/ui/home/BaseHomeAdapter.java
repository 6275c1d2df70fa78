/*
 * Adapts home items into list rows on top of ProgressAdapter. The base class's
 * createItemViewHolder and bindViewHolder hooks are routed to home-specific hooks that subclasses
 * may override. Each row is inflated from row_home through data binding. A click on a row is
 * resolved back to the item at the row's current adapter position and handed to the registered
 * listener, typed as VM. Binding also sets each row's dim state from its position.
 */
package ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fendetix.radicallyreusable.base.list.ProgressAdapter;

import app.binding.HomeBaseBinding;

import robj.readit.tomefree.R;

public abstract class BaseHomeAdapter<VM extends HomeItem> extends ProgressAdapter{

    /**
     * When true, bindHomeViewHolder dims every row except the last and makes those rows
     * unclickable.
     */
    private boolean dimRows = false;
    /**
     * Receives row clicks. It may be null, in which case clicks are ignored.
     */
    private ItemClickListener<VM> listener;

    protected BaseHomeAdapter(Context context) {
        super(context);
    }

    private void onItemClicked(HomeViewHolder viewHolder, View view) {
        if (listener == null) return;

        // The position is read at click time rather than bind time, so a row that has moved since
        // binding still reports its current item.
        HomeItem item = (HomeItem)getItem(viewHolder.getAdapterPosition());
        // This unchecked cast relies on the adapter holding only VM items.
        listener.onItemClick((VM)item);
    }

    private boolean shouldDim(int position) {
        // Every row except the last one qualifies. With 3 items, positions 0 and 1 return true
        // when dimRows is set.
        return dimRows && position < getItemCount() - 1;
    }

    /**
     * Each holder registers its click listener once, at creation. The lambda captures the holder,
     * so the item is looked up again on every click.
     */
    protected HomeViewHolder createHomeViewHolder(ViewGroup parent, int viewType) {
        HomeBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.row_home, parent,false);
        HomeViewHolder viewHolder = new HomeViewHolder(binding);
        viewHolder.itemView.setOnClickListener(v -> onItemClicked(viewHolder, v));
        return viewHolder;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createHomeViewHolder(parent, viewType);
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
        bindHomeViewHolder((HomeViewHolder) holder, position, viewType);
    }

    /**
     * Subclasses override this to customise binding. Calling super keeps the item bound and the
     * dim state set, which matters because recycled holders otherwise keep the alpha and
     * clickability of their previous row.
     */
    protected void bindHomeViewHolder(HomeViewHolder viewHolder, int position, int viewType) {
        HomeItem section = (HomeItem) getItem(position);

        viewHolder.bind(section);
        viewHolder.setDimmed(this.shouldDim(position));
    }

    public void setItemClickListener(ItemClickListener<VM> listener) {
        this.listener = listener;
    }

    public interface ItemClickListener<VM> {
        void onItemClick(VM item);
    }
}
