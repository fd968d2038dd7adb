/*
 * A callback that takes no argument and may throw any Throwable.
 */
package com.smaato.sdk.flow;

public interface Action0 {
    void invoke() throws Throwable;
}
