package app.protocol;

/**
 * The hash enum of the messages. Numbers with no constant read back as UNRECOGNIZED.
 */
public enum HashType {
    UNKNOWN_HASH(0),
    /**
     * getNumber gives -1, and forNumber maps no number back to this constant.
     */
    UNRECOGNIZED(-1);

    private final int value;

    HashType(int value) {
        this.value = value;
    }

    public int getNumber() {
        return value;
    }

    /** Null for a number with no constant. */
    public static HashType forNumber(int value) {
        // Only 0 maps to a constant.
        return value == 0 ? UNKNOWN_HASH : null;
    }
}
