/*
 * Hash and byte-reordering helpers with no shared mutable state. md5 returns the lowercase hex MD5
 * of a string's UTF-8 bytes; md5WithMarker splices a marker into the string and then hashes it
 * through md5; crc32 checksums raw bytes. unshuffleBytes cuts a byte array into equal blocks plus
 * a tail. It then moves each block to a slot chosen by stableSortIndices over a mark string and
 * leaves the tail in place.
 */
package app.book.event;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

public abstract class StringHashUtil {
    public static final Charset utf8Charset = Charset.forName("UTF-8");

    /**
     * md5 hex
     */
    public static String md5(String source) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] origin = source.getBytes(utf8Charset);
            messageDigest.update(origin);
            byte[] digest = messageDigest.digest();

            StringBuilder stringBuilder = new StringBuilder();
            for (byte b: digest) {
                // ORing with 0xffffff00 always gives an eight-digit hex string, so substring(6)
                // yields exactly two digits with a leading zero kept. For example, byte 0x0a
                // becomes "ffffff0a", which gives "0a".
                int value = (int) b & 0xff;
                String hex = Integer.toHexString(value | 0xffffff00);
                stringBuilder.append(hex.substring(6));
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a NullPointerException from a null source, prints the stack
            // trace and yields null instead of a hash.
            return null;
        }
    }

    /**
     * Calculates md5 with a marker inserted into the given string.
     * <p>
     * The first char, read as a base-36 digit, gives the insert position;
     * if it is past the end, the marker is appended.
     */

    public static String md5WithMarker(String input, String marker) {
        // An empty or null input returns "" without hashing.
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        char firstCh = input.charAt(0);
        // For example, "3abcdef" gives pos 3 and hashes "3ab" + marker + "cdef", while "c12" gives
        // pos 12, which exceeds length 3, so the marker is appended.
        int pos = Character.isDigit(firstCh) ? firstCh - '0' : Character.toLowerCase(firstCh) - 'a' + 10;

        // When pos equals the length, substring(pos) is empty, so the marker still ends up
        // appended.
        if (pos > input.length()) {
            return md5(input + marker);
        }

        String finalStr = input.substring(0, pos) + marker + input.substring(pos, input.length());
        return md5(finalStr);
    }

    /**
     * The result is the unsigned 32-bit checksum held in a long, from 0 to 2^32 - 1.
     */
    public static long crc32(byte[] source) {
        CRC32 crc = new CRC32();
        crc.reset();
        crc.update(source);
        return crc.getValue();
    }

    public static byte[] unshuffleBytes(String sortMark, byte[] encrypted) {
        int total = encrypted.length;
        String mark = sortMark;
        int markLength = mark.length();
        // With mark "ba" and 10 bytes, blockSize is 10 / 3 = 3, giving blocks [0,3) and [3,6) and
        // a tail [6,10). The indices are [1,0], so the output is bytes 3-5, then 0-2, then 6-9.
        int blockSize = total / (markLength + 1);

        // Input shorter than markLength + 1 bytes cannot fill one block per mark char, so the same
        // array is returned unchanged.
        if (blockSize <= 0) {
            return encrypted;
        }

        // split source to block
        List<byte[]> segments = new ArrayList<>(markLength + 1);
        for (int i = 0; i < markLength; i ++) {
            byte[] segment = new byte[blockSize];
            System.arraycopy(encrypted, i * blockSize, segment, 0, blockSize);
            segments.add(segment);
        }

        // The tail absorbs the division remainder, so it is always at least blockSize long.
        int lastSegmentLength = total - mark.length() * blockSize;
        byte[] lastSegment = new byte[lastSegmentLength];
        int lastSegmentOffset = total - lastSegmentLength;
        System.arraycopy(encrypted, lastSegmentOffset, lastSegment, 0, lastSegmentLength);
        segments.add(lastSegment);

        // merge
        byte[] target = new byte[total];
        int segmentIndex = 0;

        List<Integer> stableSortIndex = stableSortIndices(mark);
        for (byte[] segment: segments) {
            // Only the first markLength segments are moved; the tail, which is the last list
            // entry, is copied afterwards to its original offset.
            if (segmentIndex == markLength) {
                break;
            }
            System.arraycopy(segment, 0, target, stableSortIndex.get(segmentIndex) * blockSize, blockSize);
            segmentIndex ++;
        }

        byte[] lastSegmentTemp = segments.get(segmentIndex);
        System.arraycopy(lastSegmentTemp, 0, target, lastSegmentOffset, lastSegmentLength);
        return target;
    }

    // For each char of the input, its index among the sorted chars;
    // repeated chars take their indices from the last one backwards.
    public static List<Integer> stableSortIndices(String input) {
        int length = input.length();
        List<Character> copy = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            char ch = input.charAt(i);
            copy.add(ch);
        }
        Collections.sort(copy, Character::compareTo);

        Map<Character, LinkedList<Integer>> map = new HashMap<>(64);
        // The loop visits i from 0 to size - 1, recording each sorted position under its char in
        // ascending order.
        for (int i = -1; ++i < copy.size(); ) {
            char ch = copy.get(i);
            if (map.containsKey(ch)) {
                map.get(ch).add(i);
            } else {
                LinkedList<Integer> chIndex = new LinkedList<>();
                chIndex.offer(i);
                map.put(ch, chIndex);
            }
        }

        List<Integer> ret = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            // For "aba", sorted "aab" maps a to [0,1] and b to [2], so the result is [1,2,0], a
            // permutation of 0..length-1.
            ret.add(map.get(input.charAt(i)).pollLast());
        }

        return ret;
    }
}
