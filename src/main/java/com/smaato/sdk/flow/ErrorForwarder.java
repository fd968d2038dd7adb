package com.smaato.sdk.flow;

import androidx.annotation.NonNull;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

final class ErrorForwarder {

    private ErrorForwarder() {
    }

    /**
     * A request for no item or fewer breaks Reactive Streams rule 3.9: the subscriber gets an
     * IllegalArgumentException and the request is refused.
     */
    static boolean validateRequest(@NonNull Subscriber<?> subscriber, long n) {
        // Zero is refused as well, e.g. request(0) fails just like request(-1).
        if (n <= 0) {
            subscriber.onError(new IllegalArgumentException("§3.9 violated: positive request amount required but it was " + n));
            // false tells the caller not to add n to its demand.
            return false;
        }
        return true;
    }

    /**
     * Ends a subscriber that has no subscription yet: an empty one, then the error.
     */
    static void forward(@NonNull Subscriber<?> subscriber, @NonNull Throwable e) {
        // The rules need onSubscribe before onError; this empty subscription ignores both request
        // and cancel.
        subscriber.onSubscribe(new Subscription() {
            @Override
            public void request(long n) {
            }

            @Override
            public void cancel() {
            }
        });
        subscriber.onError(e);
    }
}
