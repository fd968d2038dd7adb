package securestore;

import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.KeyTemplates;

import java.security.GeneralSecurityException;

/**
 * The key schemes CryptoHelper can use; this build has one of each.
 */
public final class EncryptionSchemes {
    private EncryptionSchemes() {
    }

    public enum Mode {
        DEFAULT
    }

    public enum Template {
        DEFAULT;

        /** Tink's AES256-GCM key template. */
        public KeyTemplate getTemplate() throws GeneralSecurityException {
            // Looked up by name on each call; throws GeneralSecurityException when no such
            // template is registered.
            return KeyTemplates.get("AES256_GCM");
        }
    }
}
