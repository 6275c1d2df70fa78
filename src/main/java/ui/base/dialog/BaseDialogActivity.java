/*
 * Activity version of the selectable list. onCreate inflates the layout and binds the list,
 * progress and empty views. It then creates the subclass's adapter, with this activity as its
 * click listener, and calls loadItems. Loading is left entirely to the subclass, which fills the
 * adapter through getAdapter and calls setLoading itself.
 */
package ui.base.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import robj.readit.tomefree.R;

public abstract class BaseDialogActivity<T> extends AppCompatActivity implements SelectableArrayAdapter.OnItemClickListener
{
    @BindView(android.R.id.list) ListView list;
    @BindView(R.id.progress) ProgressBar progress;
    @BindView(R.id.empty) TextView empty;

    private SelectableArrayAdapter<T> adapter;

    private void initialize()
    {
        setupAdapter();
        loadItems();
    }

    private void setupAdapter()
    {
        adapter = createAdapter();
        adapter.setOnItemClickListener(this);

        list.setAdapter(adapter);
    }

    protected abstract void loadItems();

    /**
     * Progress and empty are shown or hidden together, so a subclass cannot show one without the
     * other.
     */
    protected void setLoading(boolean isLoading)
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

    protected abstract SelectableArrayAdapter createAdapter();

    protected SelectableArrayAdapter<T> getAdapter()
    {
        return adapter;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasker_dialog);
        ButterKnife.bind(this);

        initialize();
    }
}
