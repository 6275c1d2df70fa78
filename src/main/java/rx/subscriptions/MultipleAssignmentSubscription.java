/*
 * Wraps one SequentialSubscription so callers can swap in a new inner subscription at any time
 * through a(), which rejects null. isUnsubscribed and unsubscribe pass straight through to that
 * same holder.
 */
package rx.subscriptions;

import rx.Subscription;
import rx.internal.subscriptions.SequentialSubscription;

public final class MultipleAssignmentSubscription implements Subscription {
    final SequentialSubscription a = new SequentialSubscription();
    
    @Override
    public boolean isUnsubscribed() {
        return a.isUnsubscribed();
    }

    @Override
    public void unsubscribe() {
        a.unsubscribe();
    }

    public void a(Subscription subscription) {
        if (subscription == null) {
            throw new IllegalArgumentException("Subscription can not be null");
        }
        this.a.a(subscription);
    }
}
