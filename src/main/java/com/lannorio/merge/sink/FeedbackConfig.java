package com.lannorio.merge.sink;

/**
 * Passing RECIPIENT to sendMail gives the URI "mailto:" with no address.
 */
public class FeedbackConfig {
    /** No feedback address is given anywhere in this build. */
    public static final String RECIPIENT = "";
}
