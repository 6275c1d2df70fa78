/*
 * Runs a one-argument lookup when subscribed and emits its result once, wrapped in an Optional.
 * DataRepository's get methods create it through RxHelper.resourceObservable.
 */
package data;

import com.fendetix.radicallyreusable.base.components.Optional;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KFunction;

final class ResourceSubscriber implements ObservableOnSubscribe
{
    final Object value;
    final KFunction function;

    ResourceSubscriber( KFunction function, Object value)
    {
        this.function = function;
        this.value = value;
    }

    @Override
    public final void subscribe(ObservableEmitter e)
    {
        // The lookup runs before the disposal check, so a subscriber that disposed meanwhile gets
        // nothing, and an exception from the lookup leaves subscribe without being caught here.
        Object result = ((Function1) function).invoke(value);
        if (e.isDisposed())
        {
            return;
        }
        else
        {
            try
            {
                e.onNext(new Optional<>(result));
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
                e.onError(exception);
            }
        }
    }



}
