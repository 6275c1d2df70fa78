package component;

import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

/**
 * A presenter of an editable list: it tells whether the items differ from the saved ones and saves
 * them. Its subscriptions end when the view goes for good.
 */
public abstract class BasePresenter<V extends MvpView, T> extends com.fendetix.radicallyreusable.base.mvp.core.BasePresenter<V> {
    protected final String TAG = getClass().getSimpleName();

    public abstract boolean hasChanges(List<T> items);

    public abstract void saveChanges(List<T> items);

    public V getAttachedView() {
        return getView();
    }
}
