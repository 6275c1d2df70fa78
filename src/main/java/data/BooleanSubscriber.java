/*
 * Does the same for a single value: on subscription it invokes the function with the stored value,
 * and RxHelper.emitBoolean maps the result to one Boolean.
 */
package data;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KFunction;

final class BooleanSubscriber<T> implements ObservableOnSubscribe<T>
{
    final KFunction function;
    final T value;

    @Override
    public final void subscribe(ObservableEmitter e)
    {
        // Runs on the subscribing thread, which ObservableRules sets with subscribeOn.
        Object returnValue = ((Function1)function).invoke(value);

        DataRepository.RxHelper.emitBoolean(DataRepository.helper,returnValue,e);
    }

    BooleanSubscriber( KFunction function, T t)
    {
        this.function = function;
        value = t;
    }


}
