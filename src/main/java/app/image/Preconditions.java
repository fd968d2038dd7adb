/*
 * Inline null checks: each returns its argument unchanged when it is non-null and otherwise throws
 * NullPointerException; the message goes through String.valueOf, so a null message reads "null".
 */
package app.image;

import androidx.annotation.Nullable;

public final class Preconditions {

    public static <T> T checkNotNull(@Nullable T ref, @Nullable Object msg) {
        if (ref == null) {
            throw new NullPointerException(String.valueOf(msg));
        }
        return ref;
    }

    public static <T> T checkNotNull(@Nullable T ref) {
        if (ref == null) {
            throw new NullPointerException();
        }
        return ref;
    }

}
