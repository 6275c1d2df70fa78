/*
 * Transformer shared by every Observable in DataRepository. take(1) passes one item and then
 * completes, which ends streams whose emitters never call onComplete, and subscribeOn runs the
 * subscribe body, DAO call included, on SchedulerProvider's io scheduler.
 */
package data;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import utils.SchedulerProvider;

final class ObservableRules<Upstream, Downstream> implements ObservableTransformer
{
    public final Observable<Object> applySchedulers(Observable<Object> observable)
    {
        return observable.take(1L).subscribeOn(SchedulerProvider.ioScheduler());
    }

    @Override
    public ObservableSource apply(Observable upstream)
    {
        return applySchedulers(upstream);
    }

    public static final ObservableRules<Object, Object> instance = new ObservableRules();
}
