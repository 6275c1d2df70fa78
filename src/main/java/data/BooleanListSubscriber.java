/*
 * Runs a one-argument function on a stored list when an Observable is subscribed, then lets
 * RxHelper.emitBoolean turn the result into a single Boolean.
 */
package data;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KFunction;

final class BooleanListSubscriber<T> implements ObservableOnSubscribe<T>
{
    final KFunction function;
    final List<T> list;

    @Override
    public final void subscribe(ObservableEmitter e) {
        // The KFunction must also be a Function1, or this cast throws.
        Object returnValue = ( (Function1) function).invoke(list);

        DataRepository.RxHelper.emitBoolean(DataRepository.helper,returnValue,e);
    }

    BooleanListSubscriber( KFunction function, List list) {
        this.function = function;
        this.list = list;
    }


}
