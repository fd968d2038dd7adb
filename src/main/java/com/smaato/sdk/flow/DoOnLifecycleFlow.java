/*
 * Wraps a source publisher so that one action runs when the upstream subscription arrives and
 * another runs just before the source's error or completion is passed on. Each subscribe call
 * creates a fresh DoOnLifecycleSubscriber that reads both actions from the parent flow. If the
 * subscribe action fails, that subscriber's done flag is set and every later upstream signal is
 * dropped.
 */
package com.smaato.sdk.flow;

import androidx.annotation.NonNull;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

// Runs an action on subscription and another one when the source terminates.
final class DoOnLifecycleFlow<T> extends Flow<T> {

    private final Publisher<T> source;
    private final Action1<? super Subscription> onSubscribeAction;
    private final Action0 onTerminateAction;

    DoOnLifecycleFlow(Publisher<T> source, Action1<? super Subscription> onSubscribeAction, Action0 onTerminateAction) {
        this.source = source;
        this.onSubscribeAction = onSubscribeAction;
        this.onTerminateAction = onTerminateAction;
    }

    @Override
    final void subscribeActual(@NonNull Subscriber<? super T> s) {
        if (s == null) {
            throw new NullPointerException("'s' specified as non-null is null");
        }
        // Each downstream subscriber gets its own wrapper, so the done flag is never shared
        // between subscriptions.
        source.subscribe(new DoOnLifecycleSubscriber<>(s, this));
    }

    static final class DoOnLifecycleSubscriber<T> implements Subscriber<T> {

        private final Subscriber<? super T> downstream;
        private final DoOnLifecycleFlow<T> parent;
        // set when the subscribe action failed: upstream is canceled and its signals are dropped
        private boolean done;

        DoOnLifecycleSubscriber(Subscriber<? super T> downstream, DoOnLifecycleFlow<T> parent) {
            this.downstream = downstream;
            this.parent = parent;
        }

        @Override
        public final void onSubscribe(@NonNull Subscription s) {
            if (s == null) {
                throw new NullPointerException("'s' specified as non-null is null");
            }
            try {
                // The action sees the upstream subscription before downstream does; if it throws,
                // upstream is canceled, downstream.onSubscribe is skipped and the error goes to
                // ErrorForwarder instead.
                parent.onSubscribeAction.invoke(s);
            } catch (Throwable throwable) {
                ErrorLogger.log(throwable);
                done = true;
                s.cancel();
                ErrorForwarder.forward(downstream, throwable);
                return;
            }
            // Downstream receives the upstream subscription itself, so its request and cancel
            // calls go straight to the source.
            downstream.onSubscribe(s);
        }

        @Override
        public final void onNext(@NonNull T value) {
            if (value == null) {
                throw new NullPointerException("'value' specified as non-null is null");
            }
            // Values pass through unchanged; no action runs per item, only the done check after a
            // failed subscribe action.
            if (done) {
                return;
            }
            downstream.onNext(value);
        }

        @Override
        public final void onError(@NonNull Throwable e) {
            if (e == null) {
                throw new NullPointerException("'e' specified as non-null is null");
            }
            // After a failed subscribe action the source's error is swallowed and the terminate
            // action never runs.
            if (done) {
                return;
            }
            try {
                // The terminate action runs before the error reaches downstream; if it throws,
                // downstream gets the action's throwable in place of e, and e is not delivered.
                parent.onTerminateAction.invoke();
            } catch (Throwable throwable) {
                ErrorLogger.log(throwable);
                downstream.onError(throwable);
                return;
            }
            downstream.onError(e);
        }

        @Override
        public final void onComplete() {
            // After a failed subscribe action, completion is swallowed and the terminate action
            // does not run.
            if (done) {
                return;
            }
            try {
                // Same order as onError: a throwing terminate action turns completion into onError
                // with that throwable, so downstream sees onError instead of onComplete.
                parent.onTerminateAction.invoke();
            } catch (Throwable throwable) {
                ErrorLogger.log(throwable);
                downstream.onError(throwable);
                return;
            }
            downstream.onComplete();
        }
    }
}
