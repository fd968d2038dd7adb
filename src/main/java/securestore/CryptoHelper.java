/*
 * Encrypts and decrypts strings with a Tink AEAD whose keyset is kept in shared preferences and
 * protected by an Android Keystore master key. getInstance builds one shared helper. Its
 * constructor makes sure the Keystore key exists through KeystoreKeys before it loads the keyset.
 * encrypt and decrypt then exchange Base64 text.
 */
package securestore;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.subtle.Base64;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;
import securestore.EncryptionSchemes.Mode;
import securestore.EncryptionSchemes.Template;
import strings.StringDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

@RequiresApi(api = Build.VERSION_CODES.M)
public class CryptoHelper {
    private static CryptoHelper instance;

    private static final String tagPrefix = StringDecoder.decode(new byte[]{}, "");
    private static final String tagSuffix = StringDecoder.decode(new byte[]{}, "");
    private final String packageName;
    private final Aead aead;

    /**
     * Synchronized so only one instance is built; the Context of the first call fixes the package
     * name and keyset, and later contexts are ignored.
     */
    public static synchronized CryptoHelper getInstance(Context context) throws GeneralSecurityException, IOException {
        if (instance == null) {
            instance = new CryptoHelper(context);
        }
        
        return instance;
    }

    private CryptoHelper(Context context) throws GeneralSecurityException, IOException {
        // Registers the AEAD key types so the keyset manager can build the Aead primitive below.
        AeadConfig.register();   
        packageName = context.getPackageName();
        String mainKeyUri = KeystoreKeys.ensureKey(KeystoreKeys.keySpec);
        Mode mode = Mode.DEFAULT;
        Template template = Template.DEFAULT;
        // Loads the keyset from preferences named after the package, creating it from the template
        // when none is stored.
        aead = new AndroidKeysetManager.Builder()
                .withKeyTemplate(template.getTemplate())
                .withSharedPref(context, StringDecoder.decode(new byte[]{}, "") + context.getPackageName(), StringDecoder.decode(new byte[]{}, "") + context.getPackageName())
                .withMasterKeyUri(StringDecoder.decode(new byte[]{}, "") + mainKeyUri)
                .build()
                .getKeysetHandle()
                .getPrimitive(Aead.class);
    }

    public String encrypt(String plaintext, String associatedData) throws GeneralSecurityException {
        byte[] bytes = plaintext.getBytes(StandardCharsets.UTF_8);
        // Empty and null associated data both become null, so decrypt must also be given an empty
        // or null value; any other mismatch makes decrypt throw.
        byte[] encryptedBytes = aead.encrypt(bytes, TextUtils.isEmpty(associatedData) ? null : associatedData.getBytes(StandardCharsets.UTF_8));
        return Base64.encode(encryptedBytes);
    }

    public String decrypt(String ciphertext, String associatedData) throws GeneralSecurityException {
        byte[] bytes = Base64.decode(ciphertext, 0);
        byte[] byteArray = aead.decrypt(bytes, TextUtils.isEmpty(associatedData) ? null : associatedData.getBytes(StandardCharsets.UTF_8));
        ByteBuffer byteBuffer = ByteBuffer.wrap(byteArray);
        return StandardCharsets.UTF_8.decode(byteBuffer).toString();
    }
}
