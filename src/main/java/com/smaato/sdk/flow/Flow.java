package com.smaato.sdk.flow;

import androidx.annotation.NonNull;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

/**
 * Base of the flows: subscribing hands the subscriber to the flow's own subscribeActual.
 */
public abstract class Flow<T> implements Publisher<T> {

    abstract void subscribeActual(@NonNull Subscriber<? super T> s);

    @Override
    public final void subscribe(@NonNull Subscriber<? super T> s) {
        // Nothing is checked or wrapped here, so each subclass must keep the Reactive Streams
        // rules itself.
        subscribeActual(s);
    }
}
