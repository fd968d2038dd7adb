/*
 * Wraps an Action0 as a flow that emits no items. Subscribing hands the subscriber an
 * ActionSubscription, and the action runs only when that subscription is requested, ending in
 * either onError or onComplete.
 */
package com.smaato.sdk.flow;

import androidx.annotation.NonNull;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

final class ActionFlow<T> extends Flow<T> {

    private final Action0 action;

    ActionFlow(Action0 action) {
        this.action = action;
    }

    @Override
    final void subscribeActual(@NonNull Subscriber<? super T> s) {
        if (s == null) {
            throw new NullPointerException("'s' specified as non-null is null");
        }
        s.onSubscribe(new ActionSubscription<>(s, action));
    }

    static final class ActionSubscription<T> implements Subscription {

        private final Subscriber<? super T> subscriber;
        private final Action0 action;

        ActionSubscription(Subscriber<? super T> subscriber, Action0 action) {
            this.subscriber = subscriber;
            this.action = action;
        }

        @Override
        public final void request(long n) {
            // The action runs on request, not at subscribe time. n is only checked here, so any
            // accepted request runs the action once and then ends the flow.
            if (ErrorForwarder.validateRequest(subscriber, n)) {
                try {
                    action.invoke();
                } catch (Throwable exception) {
                    ErrorLogger.log(exception);
                    subscriber.onError(exception);
                    // Returning here keeps a failed action from also sending onComplete, so the
                    // subscriber sees one terminal signal.
                    return;
                }
                subscriber.onComplete();
            }
        }

        @Override
        public final void cancel() {
        }
    }
}
