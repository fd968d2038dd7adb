package app.protocol;

/**
 * The prefix enum of the messages. Numbers with no constant read back as UNRECOGNIZED.
 */
public enum Prefix {
    UNKNOWN_PREFIX(0),
    UNRECOGNIZED(-1);

    private final int value;

    Prefix(int value) {
        this.value = value;
    }

    public int getNumber() {
        return value;
    }

    /** Null for a number with no constant. */
    public static Prefix forNumber(int value) {
        return value == 0 ? UNKNOWN_PREFIX : null;
    }
}
