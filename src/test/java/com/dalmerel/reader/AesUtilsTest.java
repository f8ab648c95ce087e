package com.dalmerel.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.dalmerel.reader.base_ereader.utils_ereader.AesUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The request encryption of the app's wire protocol: what the client encrypts, the key decrypts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // MyApplication is still held back
public class AesUtilsTest {
    @Test
    public void defaultKeyRoundTrip() {
        String hex = AesUtils.encryptDefaultHex("{\"bookId\":7}");
        assertNotEquals("", hex);
        assertEquals("{\"bookId\":7}", AesUtils.decryptHex(hex));
    }
}
