package rx.subscriptions;

import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;
import rx.functions.Action0;

/**
 * The action slot moves only forward: null or a pending action, then the sentinel b. Once b is
 * stored it is never replaced.
 */
public final class BooleanSubscription implements Subscription {
    /** The empty action, used as a sentinel to mark the unsubscribed state. */
    static final Action0 b = new Action0() {
        @Override public void call() { }
    };

    /**
     * Holds the action still to run. Null means no action was given; b means unsubscribed.
     */
    final AtomicReference<Action0> a;

    /** Constructs a BooleanSubscription without an action. */
    public BooleanSubscription() {
        a = new AtomicReference<Action0>();
    }

    private BooleanSubscription(Action0 action) {
        this.a = new AtomicReference<Action0>(action);
    }

    /**
     * Creates a BooleanSubscription backed with the specified action.
     * 
     * @param action the parameter to indicate which action to perform on the first unsubscription
     * @return the new BooleanSubscription
     */
    public static BooleanSubscription a(Action0 action) {
        return new BooleanSubscription(action);
    }

    @Override
    public boolean isUnsubscribed() {
        // A fresh instance holding null or an action still reports subscribed.
        return a.get() == b;
    }

    @Override
    public void unsubscribe() {
        Action0 current = a.get();
        // A plain read skips the atomic write once already unsubscribed.
        if (current != b) {
            // getAndSet hands the previous action to exactly one caller, so the action runs at
            // most once even when threads race.
            current = a.getAndSet(b);
            // another thread may have unsubscribed in the meantime
            if (current != null && current != b) {
                current.call();
            }
        }
    }
}
