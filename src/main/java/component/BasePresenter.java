package component;

import com.hannesdorfmann.mosby.mvp.MvpView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * A presenter of an editable list: it tells whether the items differ from the saved ones and saves
 * them. Its subscriptions end when the view goes for good.
 */
public abstract class BasePresenter<V extends MvpView, T> extends com.fendetix.radicallyreusable.base.mvp.core.BasePresenter<V> {
    protected final String TAG = getClass().getSimpleName();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public abstract boolean hasChanges(List<T> items);

    public abstract void saveChanges(List<T> items);

    public V a() {
        return getView();
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if (!retainInstance) {
            disposables.clear();
        }
    }
}
