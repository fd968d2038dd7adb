/*
 * Wraps a request's outcome in one final, untyped field.
 */
package api;

public class Result {
    private final Object value;

    public Result(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
