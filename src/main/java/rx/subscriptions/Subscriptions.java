package rx.subscriptions;

import rx.Subscription;
import rx.functions.Action0;

public final class Subscriptions {
    
    /**
     * Returns a Subscription that does nothing.
     * @return Subscription that performs no action
     */
    public static Subscription a() {
        // Always returns the same shared Unsubscribed instance.
        return a;
    }
    
    /**
     * Creates a Subscription that runs the given action when unsubscribed.
     */
    public static Subscription a(final Action0 unsubscribe) {
        // The action runs at most once, on the first unsubscribe.
        return BooleanSubscription.a(unsubscribe);
    }
    
    private static final Unsubscribed a = new Unsubscribed();
    
    /**
     * Reports unsubscribed from the start, and unsubscribe has no effect, so one instance serves
     * every caller.
     */
    static final class Unsubscribed implements Subscription {

        @Override
        public void unsubscribe() {
            
        }

        @Override
        public boolean isUnsubscribed() {
            return true;
        }
        
    }
}
