/*
 * Holds an error code, an optional message and format arguments exactly as given to the
 * constructor. getDomain returns null here, and subclasses such as AdError override it.
 */
package ads.core;

public class BaseAdError implements AdErrorInfo {
    private Enum errorCode;

    protected Object[] args;

    protected String message;

    public BaseAdError(AdErrorCode errorCode, String message, Object... args) {
        this.errorCode = errorCode;
        this.message = message;
        // The varargs array is stored as passed, and getArgs returns that same array.
        this.args = args;
    }

    @Override
    public Enum getErrorCode() {
        return this.errorCode;
    }

    @Override
    public Object[] getArgs() {
        return this.args;
    }

    @Override
    public String getDomain() {
        return null;
    }
}
