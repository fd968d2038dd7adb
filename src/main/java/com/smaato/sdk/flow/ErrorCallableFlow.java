/*
 * Fails every subscriber with an error that the supplier builds anew on each subscribe, after
 * first handing over a subscription whose request and cancel do nothing.
 */
package com.smaato.sdk.flow;

import androidx.annotation.NonNull;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.util.concurrent.Callable;

final class ErrorCallableFlow<T> extends Flow<T> {

    private final Callable<? extends Throwable> errorSupplier;

    ErrorCallableFlow(Callable<? extends Throwable> errorSupplier) {
        this.errorSupplier = errorSupplier;
    }

    @Override
    final void subscribeActual(@NonNull Subscriber<? super T> s) {
        if (s == null) {
            throw new NullPointerException("'s' specified as non-null is null");
        }
        s.onSubscribe(new Subscription() {
            @Override
            public final void request(long n) {
            }

            @Override
            public final void cancel() {
            }
        });

        // The supplier is called only after onSubscribe, and cancel is a no-op, so canceling there
        // does not stop the error. If the supplier throws, the subscriber gets that throwable
        // instead.
        try {
            s.onError(errorSupplier.call());
        } catch (Throwable throwable) {
            ErrorLogger.log(throwable);
            s.onError(throwable);
        }
    }
}
