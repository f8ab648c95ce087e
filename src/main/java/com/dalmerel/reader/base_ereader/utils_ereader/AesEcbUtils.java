/*
 * Decrypts Base64 text with AES in ECB mode with PKCS5 padding, using a key made by right-padding
 * a string. decrypt decodes the Base64, builds the key, runs the cipher and decodes the bytes as
 * UTF-8. It returns null on any failure.
 */
package com.dalmerel.reader.base_ereader.utils_ereader;

import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES ECB 加解密
 */

public abstract class AesEcbUtils {

    public static final String TAG = AesEcbUtils.class.getSimpleName() + " --> ";

    public static final Charset CHARSET = StandardCharsets.UTF_8;

    /**
     * Keys shorter than 32 chars are padded with "0" up to 32, so an ASCII key gives 32 bytes and
     * AES-256. Longer keys are kept unchanged. Padding counts chars, not bytes, so any byte length
     * other than 16, 24 or 32 makes Cipher.init throw.
     */
    public static SecretKeySpec buildKey(String keyString) {
        keyString = padRight(keyString, 32, "0");
        return new SecretKeySpec(keyString.getBytes(CHARSET), "AES");
    }

    /**
     * Appends padElement once for each missing char, so padRight("ab", 5, "0") gives "ab000". A
     * source already at or past targetLength is returned unchanged.
     */
    public static String padRight(String source, int targetLength, String padElement) {
        int sourceLength = source.length();
        if (sourceLength < targetLength) {
            StringBuilder paddedValue = new StringBuilder();
            paddedValue.append(source);
            for (int i = 0; i < targetLength - sourceLength; i++) {
                paddedValue.append(padElement);
            }
            return paddedValue.toString();
        }
        return source;
    }

    public static byte[] base64Decode(String string) {
        return Base64.decode(string, Base64.NO_WRAP);
    }

    public static String decrypt(String encodeString, String keyString) {
        try {
            byte[] ciphertext = base64Decode(encodeString);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, buildKey(keyString));
            return new String(cipher.doFinal(ciphertext), CHARSET);
        } catch (Exception exception) {
            // Bad Base64, a wrong key and broken padding all end up here and give null.
            logException(exception);
            return null;
        }
    }

    public static void logException(Exception exception) {
        exception.printStackTrace();
    }

}
