/*
 * Shared transformer applied to every Flowable that DataRepository returns. It keeps only the
 * first item, then completes, and moves subscription onto the scheduler from
 * SchedulerProvider.ioScheduler().
 */
package data;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

import org.reactivestreams.Publisher;

import utils.SchedulerProvider;

final class FlowableRules<Upstream, Downstream> implements FlowableTransformer
{
    public final Flowable<Object> applySchedulers(Flowable<Object> observable)
    {
        return (Flowable<Object>) observable.take(1L).subscribeOn(SchedulerProvider.ioScheduler());
    }

    @Override
    public Publisher apply(Flowable upstream)
    {
        return (Publisher)applySchedulers(upstream);
    }

    /**
     * A single instance, reused for every element type through casts in RxHelper.
     */
    public static final FlowableRules<Object, Object> instance = new FlowableRules();
}
