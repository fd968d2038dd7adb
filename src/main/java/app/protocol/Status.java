package app.protocol;

/**
 * The status enum of the messages. Numbers with no constant read back as UNRECOGNIZED.
 */
public enum Status {
    UNKNOWN_STATUS(0),
    UNRECOGNIZED(-1);

    private final int value;

    Status(int value) {
        this.value = value;
    }

    public int getNumber() {
        return value;
    }

    /** Null for a number with no constant. */
    public static Status forNumber(int value) {
        return value == 0 ? UNKNOWN_STATUS : null;
    }
}
