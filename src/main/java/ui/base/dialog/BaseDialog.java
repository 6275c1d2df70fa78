/*
 * Loads a list into an alert dialog. onCreate binds the views under the root view, then creates
 * the adapter and calls refresh. refresh clears the adapter, fetches items on the io scheduler,
 * adds them on the main thread, then asks the subclass which row to select and marks it. Row taps
 * arrive through the adapter's onItemClick and go to the listener with the item at that position.
 * Tapping outside the dialog does not cancel it.
 */
package ui.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

import robj.readit.tomefree.R;

import utils.SchedulerProvider;

/**
 * Dialog that lists the items from fetchItems, selects the row findSelectedPosition gives, and
 * reports the tapped item to the listener.
 */
public abstract class BaseDialog<T> extends AlertDialog
        implements SelectableArrayAdapter.OnItemClickListener
{
    @BindView(android.R.id.list) ListView list;
    @BindView(R.id.progress) ProgressBar progress;
    @BindView(R.id.empty) TextView empty;

    /**
     * May be null, in which case onItemClick ignores taps.
     */
    private final ItemChosenListener<T> listener;
    private SelectableArrayAdapter<T> adapter;

    public interface ItemChosenListener<T>
    {
        void onItemChosen(Dialog dialog, T item);
    }

    protected BaseDialog(Context context, ItemChosenListener<T> listener)
    {
        super(context);
        this.listener = listener;
    }

    protected abstract Observable<List<T>> fetchItems();

    protected abstract Observable<Integer> findSelectedPosition(List<T> items);

    @Override public void onItemClick(int position)
    {
        if(listener != null)
        {
            listener.onItemChosen(this, adapter.getItem(position));
        }
    }

    /**
     * A negative position leaves the list unselected. A position of 0 or more is marked in the
     * adapter, and the list scrolls to it.
     */
    private void selectItem(Integer position)
    {
        if( position > -1)
        {
            getAdapter().setSelectedPosition(position);
            getItemList().setSelection(position);
        }
    }

    /**
     * The progress and empty views are always shown or hidden together.
     */
    private void setLoading(boolean isLoading)
    {
        if(isLoading)
        {
            progress.setVisibility(View.VISIBLE);
            empty.setVisibility(View.VISIBLE);
        }
        else
        {
            progress.setVisibility(View.GONE);
            empty.setVisibility(View.GONE);
        }
    }

    /**
     * Runs inside switchMap on the main thread. It hides the loading views, appends the items, and
     * returns the subclass's selection stream, whose values become the output of the chain.
     */
    private ObservableSource addItems(List<T> items)
    {
        setLoading(false);
        getAdapter().addAll(items);
        return findSelectedPosition(items);
    }

    private void initialize()
    {
        setupAdapter();
        refresh();
    }

    private void setupAdapter()
    {
        adapter = createAdapter();
        adapter.setOnItemClickListener(this);

        list.setAdapter(adapter);
    }

    private SelectableArrayAdapter getAdapter()
    {
        return adapter;
    }

    private ListView getItemList()
    {
        return list;
    }

    private void refresh()
    {
        // Clearing first means the adapter holds only the items from this fetch.
        getAdapter().clear();
        setLoading(true);
        // switchMap drops the selection stream of an earlier list when fetchItems emits a new one,
        // so only the newest list's selection is applied. On error only the progress bar is
        // hidden; the empty view stays as setLoading left it.
        fetchItems()
                .subscribeOn(SchedulerProvider.ioScheduler())
                .observeOn(SchedulerProvider.mainThreadScheduler())
                .switchMap((Function<List<T>, ObservableSource<Integer>>) items -> addItems(items))
                .subscribeOn(SchedulerProvider.ioScheduler())
                .observeOn(SchedulerProvider.mainThreadScheduler())
                .subscribe(position -> selectItem((Integer) position),
                        throwable -> {
                            throwable.printStackTrace();
                            progress.setVisibility(View.GONE);
                        });
    }

    protected abstract SelectableArrayAdapter createAdapter();

    @Override public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_dialog);
        // Views are looked up under R.id.root, so all three bound ids must be inside that view.
        ButterKnife.bind(this, findViewById(R.id.root));

        setCanceledOnTouchOutside(false);

        initialize();
    }
}
