package strings;

/**
 * Hidden strings of the app. This build decodes none of them: each is the empty string.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    /**
     * Neither data nor key is read; every call gives the same result.
     */
    public static String decode(byte[] data, String key) {
        return "";
    }
}
