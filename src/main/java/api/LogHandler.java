/*
 * A log sink with info and error levels, each with or without a tag.
 */
package api;

public interface LogHandler {
    void info(String msg);

    void info(String tag, String msg);

    void error(String msg);

    void error(String tag, String msg);
}
