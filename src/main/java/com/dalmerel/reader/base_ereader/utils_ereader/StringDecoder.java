/*
 * Turns byte arrays into strings, using the requested charset when the JVM supports it and UTF-8
 * otherwise. decode passes an empty name, which isSpace accepts, so it decodes as UTF-8. A null
 * array gives null.
 */
package com.dalmerel.reader.base_ereader.utils_ereader;

import com.blankj.utilcode.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public abstract class StringDecoder {

    public static String getSupportedCharset(String charsetName) {
        // Falls back to "UTF-8" when isSpace accepts the name or the JVM does not support the
        // charset.
        return StringUtils.isSpace(charsetName) || !Charset.isSupported(charsetName) ? "UTF-8" : charsetName;
    }

    public static String decode(byte[] bytes) {
        return decodeWithCharset(bytes, "");
    }

    public static String decodeWithCharset(byte[] bytes, String charsetName) {
        if (bytes == null) {
            return null;
        } else {
            try {
                String supportedCharset = getSupportedCharset(charsetName);
                return new String(bytes, supportedCharset);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // Falls back to the platform default charset if the String constructor still
                // rejects the name.
                return new String(bytes);
            }
        }
    }
}
