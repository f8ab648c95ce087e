package com.dalmerel.reader.base_ereader.utils_ereader;

import android.content.Context;

/**
 * 十六进制转换
 */
public abstract class HexCacheUtils {
    public static void putCache(Context mContext, String key, Object value) {
        SharedPrefsUtils.putValue(mContext, key, value, SharedPrefsUtils.getEditor(mContext, "kddownloadcache"));
    }

    public static byte[] hexToBytes(String hexString) {
        byte[] bytes;
        // Lowercase input is accepted and surrounding spaces are trimmed. Odd length or any
        // non-hex character returns an empty array.
        hexString = hexString.toUpperCase().trim();
        int len = hexString.length();
        if (len % 2 != 0) {
            bytes = "".getBytes();
            return bytes;
        }
        bytes = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            int a = hexString.charAt(i);
            int b = hexString.charAt(i + 1);
            if (a >= 48 && a <= 57) {
                a -= 48;
            } else if (a >= 65 && a <= 70) {
                a -= 55;
            } else {
                bytes = "".getBytes();
                return bytes;
            }
            a *= 16;
            if (b >= 48 && b <= 57) {
                b -= 48;
            } else if (b >= 65 && b <= 70) {
                b -= 55;
            } else {
                bytes = "".getBytes();
                return bytes;
            }
            // For example, "1F" gives 1*16+15 = 31. Values above 127 wrap, so "FF" becomes -1.
            bytes[i / 2] = (byte) (a + b);
        }
        return bytes;
    }

    /**
     * Converts a byte array into a String consisting of hexadecimal characters.
     * Each byte is converted into two hexadecimal character. The bytes of the
     * array are considered unsigned. If bytes is null, this method returns
     * null. If bytes is empty, this method returns an empty String.
     *
     * @param bytes bytes array to be converted
     * @return a string of hexadecimal characters (two for each byte)
     * representing the argument.
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        if (bytes.length == 0) {
            return "";
        }
        StringBuilder hexString = new StringBuilder(bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            // Masking treats each byte as unsigned and short results are zero-padded, so -1 gives
            // "FF" and 10 gives "0A".
            String intString = Integer.toHexString(0xFF & bytes[i]);
            if (intString.length() < 2) {
                hexString.append(0);
            }
            hexString.append(intString.toUpperCase());
        }
        return hexString.toString();
    }

}
