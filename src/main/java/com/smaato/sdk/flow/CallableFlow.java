/*
 * Turns a Callable into a flow of at most one item. Subscribing passes the subscriber a
 * CallableSubscription. Each request that validateRequest accepts calls the callable, then emits
 * the result through onNext and finishes with onComplete. If the callable throws, the exception is
 * logged and reported through onError instead.
 */
package com.smaato.sdk.flow;

import androidx.annotation.NonNull;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.util.concurrent.Callable;

final class CallableFlow<T> extends Flow<T> {

    private final Callable<? extends T> callable;

    CallableFlow(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    final void subscribeActual(@NonNull Subscriber<? super T> s) {
        if (s == null) {
            throw new NullPointerException("'s' specified as non-null is null");
        }
        s.onSubscribe(new CallableSubscription<>(s, callable));
    }

    static final class CallableSubscription<T> implements Subscription {

        private final Subscriber<? super T> subscriber;
        private final Callable<? extends T> callable;

        CallableSubscription(Subscriber<? super T> subscriber, Callable<? extends T> callable) {
            this.subscriber = subscriber;
            this.callable = callable;
        }

        @Override
        public final void request(long n) {
            // n is only checked, not counted, so a request of 1 is enough to receive the single
            // value and completion.
            if (ErrorForwarder.validateRequest(subscriber, n)) {
                T value;
                try {
                    value = callable.call();
                } catch (Throwable exception) {
                    ErrorLogger.log(exception);
                    subscriber.onError(exception);
                    // The early return means a failing call delivers onError alone, with no
                    // onComplete after it.
                    return;
                }
                // A null result completes without emitting an item
                if (value != null) {
                    subscriber.onNext(value);
                }
                subscriber.onComplete();
            }
        }

        @Override
        public final void cancel() {
        }
    }
}
