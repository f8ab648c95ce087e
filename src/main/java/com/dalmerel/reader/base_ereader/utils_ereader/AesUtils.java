/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding. It uses a fixed IV
 * constant and either a caller key or a default key derived from an app key string. encrypt and
 * decrypt do the cipher work and return null on failure. The hex wrappers convert through
 * HexCacheUtils and return "" when the bytes are null or an exception is thrown. decryptHex can
 * still hand back the null that decrypt returns.
 */
package com.dalmerel.reader.base_ereader.utils_ereader;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class AesUtils {

    private static final String AES =  "AES";
    /**
     * Its UTF-8 bytes become the CBC IV, which must be exactly 16 bytes or cipher init throws.
     */
    private static final String encryptIV = "IV_PLACEHOLDER16";
    private static final String AES_ALGORITHM = "AES/CBC/PKCS5Padding";

    public static String decryptDefault(byte[] data){
        String defaultKey = buildDefaultKey();
        String defaultIV = encryptIV;
        return decrypt(data, defaultKey, defaultIV);
    }

    public static String decryptHex(String sourceHex) {
        try {
            byte[] data = HexCacheUtils.hexToBytes(sourceHex);
            if (data != null) {
                return decryptDefault(data);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static byte[] encryptDefault(String content){
        String defaultKey = buildDefaultKey();
        String defaultIV = encryptIV;
        return encrypt(content, defaultKey,defaultIV  );
    }

    public static String encryptDefaultHex(String content) {
        try {
            byte[] data = encryptDefault(content);
            if (data != null) {
                // Output is lowercase hex, two chars per byte. With PKCS5 padding, a 5-byte input
                // fills one 16-byte block and gives 32 hex chars.
                return HexCacheUtils.bytesToHex(data).toLowerCase();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The caller's key must be 16, 24 or 32 bytes in UTF-8, or encrypt fails and "" is returned.
     * The IV here is the fixed constant.
     */
    public static String encryptHex(String content, String key) {
        try {
            byte[] data = encrypt(content, key, encryptIV);
            if (data != null) {
                return HexCacheUtils.bytesToHex(data).toLowerCase();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String buildDefaultKey() {
        try {
            String appKey = "APP_KEY_PLACEHOLDER";
            // Flag 2 is Base64.NO_WRAP, so there are no line breaks. Appending sixteen zeros and
            // cutting to 16 chars gives a 16-char ASCII key, which is a 16-byte AES-128 key.
            String base64 = Base64.encodeToString(appKey.toLowerCase().getBytes("UTF-8"), 2);
            return (base64 + "0000000000000000").substring(0, 16);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * AES加密
     * @param seed 密钥
     **/
    public static byte[] encrypt(String data, String seed,String iv) {
        try {
            //初始化cipher，并设置使用CBC模式
            Cipher cipher = Cipher.getInstance(AES_ALGORITHM);
            SecretKey key = new SecretKeySpec(seed.getBytes("UTF-8"), AES);
            //使用自定义的iv来初始化cipher
            IvParameterSpec ivParam = new IvParameterSpec(iv.getBytes("UTF-8"));
            byte[] input = data.getBytes("UTF-8");
            cipher.init(Cipher.ENCRYPT_MODE, key, ivParam);
            // PKCS5 padding is added even to full blocks, so a 16-byte input becomes 32 bytes of
            // ciphertext.
            byte[] encryptRet = cipher.doFinal(input);
            return encryptRet;
        }catch (Exception e2){
            e2.printStackTrace();
        }
        return null;
    }

    /**
     * AES 解密
     * @param data 将解密的密文
     * @param seed 解密密钥
     */
    public static String decrypt(byte[] data, String seed,String iv){
        try {

            byte[] intermediate = data;

            Cipher cipher = Cipher.getInstance(AES_ALGORITHM);

            byte[] raw = seed.getBytes("UTF-8");

            SecretKey secretKey = new SecretKeySpec(raw, AES);

            IvParameterSpec ivParam = new IvParameterSpec(iv.getBytes("UTF-8"));

            // Decryption needs the same key and IV used to encrypt. A mismatch or damaged data
            // typically fails the padding check in doFinal, which is caught and yields null.
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParam);

            byte[] text = cipher.doFinal(intermediate);
            return new String(text, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
