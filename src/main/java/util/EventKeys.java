package util;

public class EventKeys {
    /** Whether the advertising id could be read at start. */
    public static final String ID_FETCH_RESULT = "id_fetch_result";
}
