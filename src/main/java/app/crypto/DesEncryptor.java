/*
 * Encrypts a string with DES under a key built into the method and returns the ciphertext as
 * single-line Base64.
 */
package app.crypto;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class DesEncryptor {
    public String encrypt(String text) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] key = ("CHANGEME").getBytes();// 8 byte key
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "DES");
        Cipher cipher = Cipher.getInstance("DES");
        // A new Cipher is created on each call, so concurrent calls share no cipher state.
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
        // Plain text is turned into bytes with the platform default charset before encryption.
        byte[] encrypted = cipher.doFinal(text.getBytes());

        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
