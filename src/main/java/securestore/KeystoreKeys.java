/*
 * Describes one 256-bit Android Keystore key and creates it on demand. The static initializer
 * builds keySpec once, when the class loads. CryptoHelper passes keySpec to ensureKey. ensureKey
 * validates the spec, checks the keystore for its alias, generates the key only when it is
 * missing, and returns the alias.
 */
package securestore;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import strings.StringDecoder;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;

import javax.crypto.KeyGenerator;

@RequiresApi(api = Build.VERSION_CODES.M)
public final class KeystoreKeys {
    private static String androidKeystoreProvider;

    static final String keyAlgorithm;
    static final String keyPadding;

    @NonNull
    public static final KeyGenParameterSpec keySpec;

    @NonNull
    private static KeyGenParameterSpec buildKeySpec(@NonNull String keyAlias) {
        return new KeyGenParameterSpec.Builder(
                keyAlias,
                3
        )
                .setBlockModes(StringDecoder.decode(new byte[]{}, ""))
                .setEncryptionPaddings(StringDecoder.decode(new byte[]{}, ""))
                .setKeySize(256)
                .build();
    }

    @NonNull
    public static String ensureKey(@NonNull KeyGenParameterSpec keyGenParameterSpec) throws GeneralSecurityException, IOException {
        validateSpec(keyGenParameterSpec);
        if (!keyExists(keyGenParameterSpec.getKeystoreAlias())) {
            generateKey(keyGenParameterSpec);
        }
        return keyGenParameterSpec.getKeystoreAlias();
    }

    private static void validateSpec(KeyGenParameterSpec keyGenParameterSpec) {
        // Key size must be exactly 256; for example 128 throws IllegalArgumentException before the
        // keystore is touched.
        if (keyGenParameterSpec.getKeySize() != 256) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + keyGenParameterSpec.getKeySize() + StringDecoder.decode(new byte[]{}, ""));
        }
        if (keyGenParameterSpec.getBlockModes().equals(new String[]{StringDecoder.decode(new byte[]{}, "")})) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + Arrays.toString(keyGenParameterSpec.getBlockModes()));
        }
        if (keyGenParameterSpec.getPurposes() != 3) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + keyGenParameterSpec.getPurposes());
        }
        if (keyGenParameterSpec.getEncryptionPaddings().equals(new String[]{StringDecoder.decode(new byte[]{}, "")})) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + Arrays.toString(keyGenParameterSpec.getEncryptionPaddings()));
        }
    }

    private static void generateKey(@NonNull KeyGenParameterSpec keyGenParameterSpec) throws GeneralSecurityException {
        // init with the spec and generateKey create the key under the spec's alias; keyExists
        // checks for that alias through the same provider.
        KeyGenerator keyGenerator = KeyGenerator.getInstance(StringDecoder.decode(new byte[]{}, ""), androidKeystoreProvider);
        keyGenerator.init(keyGenParameterSpec);
        keyGenerator.generateKey();
    }

    private static boolean keyExists(@NonNull String keyAlias) throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance(androidKeystoreProvider);
        // load(null) is required before querying a KeyStore; without it containsAlias throws
        // KeyStoreException.
        keyStore.load(null);
        return keyStore.containsAlias(keyAlias);
    }

    static {
        androidKeystoreProvider = "";
        androidKeystoreProvider = StringDecoder.decode(new byte[]{}, "");
        keyAlgorithm = StringDecoder.decode(new byte[]{}, "");
        keyPadding = StringDecoder.decode(new byte[]{}, "");
        // Runs once when the class loads, so every caller shares this one spec and alias.
        keySpec = buildKeySpec(StringDecoder.decode(new byte[]{}, ""));
    }
    
}
