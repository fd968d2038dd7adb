// Stand-in for the interactive-ads SDK's error: an ad service that is not available here.
package com.jalvivik.ok.gp.utils;

public class Error {
    private final int code;
    private final String message;

    public Error(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "Error{code=" + code + ", message='" + message + "'}";
    }
}
