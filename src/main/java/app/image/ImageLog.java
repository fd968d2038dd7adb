/*
 * Forwards info and error messages to one LogHandler, which ImageFactory.initialize installs; with
 * no handler set, every call is dropped silently without throwing.
 */
package app.image;

import api.LogHandler;

public class ImageLog {
    private static LogHandler logHandler;

    /**
     * Passing null turns all logging off.
     */
    public static void setLogHandler(LogHandler handler) {
        ImageLog.logHandler = handler;
    }

    public static void logInfo( String msg) {
        if (logHandler != null) {
            logHandler.info(msg);
        }
    }

    public static void logInfoWithTag(String tag, String msg) {
        if (logHandler != null) {
            logHandler.info(tag, msg);
        }
    }

    // Error日志
    public static void logError( String msg) {
        if (logHandler != null) {
            logHandler.error(msg);
        }
    }

    public static void logErrorWithTag( String tag, String msg) {
        if (logHandler != null) {
            logHandler.error(tag, msg);
        }
    }
}
