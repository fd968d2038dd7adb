/*
 * On each subscribe, hands the subscriber a subscription whose request and cancel do nothing, then
 * signals completion at once without ever calling onNext.
 */
package com.smaato.sdk.flow;

import androidx.annotation.NonNull;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

final class EmptyCompletableFlow<T> extends Flow<T> {

    @Override
    final void subscribeActual(@NonNull Subscriber<? super T> s) {
        if (s == null) {
            throw new NullPointerException("'s' specified as non-null is null");
        }
        // No-op subscription: the flow completes immediately without emitting.
        s.onSubscribe(new Subscription() {
            @Override
            public final void request(long n) {
            }

            @Override
            public final void cancel() {
            }
        });
        // Completion is sent without waiting for a request, since there are no items that would
        // need demand.
        s.onComplete();
    }
}
