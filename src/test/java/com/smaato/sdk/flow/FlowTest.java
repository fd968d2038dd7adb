/*
 * Tests the Reactive Streams flows in this package by subscribing a recording subscriber and
 * comparing the ordered list of signals it received. run subscribes and returns the list right
 * away, so only signals delivered during the subscribe call are checked. Each case pairs a flow
 * with a request amount, then asserts the exact signal sequence, including errors produced by
 * rejected requests and by failing lifecycle actions. printExample reuses run to print the same
 * cases for LibraryExamples.
 */
package com.smaato.sdk.flow;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlowTest {

    /** Records every signal; requests n items on subscribe (none when n is 0 or less is asked). */
    static class Recorder<T> implements Subscriber<T> {
        /**
         * Signals in arrival order, each as a short string such as "next 42" or "error boom", so
         * one equals check covers both order and content.
         */
        final List<String> signals = new ArrayList<>();
        /**
         * Passed to request unchanged; zero or a negative amount is not filtered here, so the
         * flow's own request check is exercised.
         */
        private final long request;

        Recorder(long request) {
            this.request = request;
        }

        @Override
        public void onSubscribe(Subscription s) {
            signals.add("subscribe");
            // The request is made from inside onSubscribe, so a synchronous flow can emit and
            // terminate before subscribe returns.
            s.request(request);
        }

        @Override
        public void onNext(T value) {
            signals.add("next " + value);
        }

        @Override
        public void onError(Throwable e) {
            signals.add("error " + e.getMessage());
        }

        @Override
        public void onComplete() {
            signals.add("complete");
        }
    }

    /**
     * Returns the live list after subscribe returns; any signal a flow delivered later on another
     * thread would be missing from it.
     */
    static List<String> run(Publisher<?> flow, long request) {
        Recorder<Object> recorder = new Recorder<>(request);
        flow.subscribe(recorder);
        return recorder.signals;
    }

    @Test
    public void callableFlowEmitsCompletesOrFails() {
        assertEquals(List.of("subscribe", "next 42", "complete"), run(new CallableFlow<>(() -> 42), 1));
        // A null result ends the flow with complete and no onNext.
        assertEquals(List.of("subscribe", "complete"), run(new CallableFlow<>(() -> null), 1));
        assertEquals(List.of("subscribe", "error boom"), run(new CallableFlow<>(() -> {
            throw new IllegalStateException("boom");
        }), 1));
        // With request(0) the value is never emitted; the flow reports the zero amount through
        // onError instead.
        assertEquals(List.of("subscribe", "error §3.9 violated: positive request amount required but it was 0"),
                run(new CallableFlow<>(() -> 42), 0));
    }

    @Test
    public void actionEmptyAndErrorFlows() {
        // A one-element array gives the lambda a counter it can change; the next assertion shows
        // the action ran exactly once.
        int[] runs = new int[1];
        assertEquals(List.of("subscribe", "complete"), run(new ActionFlow<>(() -> runs[0]++), 1));
        assertEquals(1, runs[0]);
        assertEquals(List.of("subscribe", "error no"), run(new ActionFlow<>(() -> {
            throw new Exception("no");
        }), 1));
        // Completes even with request 0, because completion needs no demand.
        assertEquals(List.of("subscribe", "complete"), run(new EmptyCompletableFlow<>(), 0));
        assertEquals(List.of("subscribe", "error supplied"), run(new ErrorCallableFlow<>(() -> new Exception("supplied")), 1));
        // When the error supplier itself throws, that exception's message is what reaches onError.
        assertEquals(List.of("subscribe", "error supplier failed"), run(new ErrorCallableFlow<>(() -> {
            throw new Exception("supplier failed");
        }), 1));
    }

    @Test
    public void doOnLifecycleRunsActionsOnceAndTurnsFailedTerminateIntoError() {
        List<String> actions = new ArrayList<>();
        DoOnLifecycleFlow<Integer> flow = new DoOnLifecycleFlow<>(new CallableFlow<>(() -> 7),
                subscription -> actions.add("on subscribe"), () -> actions.add("on terminate"));
        // The wrapped CallableFlow's signals pass through unchanged when both actions succeed.
        assertEquals(List.of("subscribe", "next 7", "complete"), run(flow, 1));
        // Each action ran once, the subscribe action before the terminate action.
        assertEquals(List.of("on subscribe", "on terminate"), actions);

        DoOnLifecycleFlow<Integer> failing = new DoOnLifecycleFlow<>(new CallableFlow<>(() -> 7),
                subscription -> { }, () -> {
                    throw new Exception("terminate failed");
                });
        // The value was already delivered when the terminate action threw, so its exception
        // replaces complete as the final signal.
        assertEquals(List.of("subscribe", "next 7", "error terminate failed"), run(failing, 1));

        DoOnLifecycleFlow<Integer> refused = new DoOnLifecycleFlow<>(new CallableFlow<>(() -> 7),
                subscription -> {
                    throw new Exception("subscribe failed");
                }, () -> { });
        // A throwing subscribe action yields an error right after subscribe, and the value 7 is
        // never emitted.
        assertEquals(List.of("subscribe", "error subscribe failed"), run(refused, 1));

        // a source that completes at once after the refusal: no second signal, no terminate action
        DoOnLifecycleFlow<Integer> refusedEmpty = new DoOnLifecycleFlow<>(new EmptyCompletableFlow<>(),
                subscription -> {
                    throw new Exception("subscribe failed");
                }, () -> actions.add("on terminate"));
        assertEquals(List.of("subscribe", "error subscribe failed"), run(refusedEmpty, 1));
        // Still the two entries from the first flow, so the terminate action of refusedEmpty never
        // ran.
        assertEquals(List.of("on subscribe", "on terminate"), actions);
    }

    /** The example of LibraryExamples#flows: the flows are package-private, so it lives here. */
    public static void printExample() {
        System.out.println("callable: " + run(new CallableFlow<>(() -> "value"), 1));
        // Requesting 0 prints the rule-violation error rather than the value.
        System.out.println("callable, request(0): " + run(new CallableFlow<>(() -> "value"), 0));
        System.out.println("action: " + run(new ActionFlow<>(() -> System.out.println("  action ran")), 1));
        // The subscribe and terminate messages print inside run, so they appear before the "with
        // lifecycle" line that shows the signals.
        System.out.println("with lifecycle: " + run(new DoOnLifecycleFlow<>(new CallableFlow<>(() -> 1),
                s -> System.out.println("  subscribed"), () -> System.out.println("  terminated")), 1));
        System.out.println("empty: " + run(new EmptyCompletableFlow<>(), 1));
        System.out.println("error: " + run(new ErrorCallableFlow<>(() -> new Exception("supplied error")), 1));
    }
}
