/*
 * String helpers: an email pattern match, list joining, space-based word counting, dotted version
 * comparison, a digit check and resource string lookup through the application context.
 * isVersionNewer does the most work. It compares numeric parts from left to right and settles ties
 * on extra parts according to which side is longer.
 */
package com.dalmerel.reader.base_ereader.utils_ereader;

import android.text.TextUtils;

import com.dalmerel.reader.application_ereader.MyApplication;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class StringHelper {

    /**
     * 24 × 60 = 1440.
     */
    public static long MINUTES_PER_DAY = 24 * 60;

    /**
     * 检验email有效性
     * StringHelper.isEmail(email);
     */
    public static boolean isEmail(String string) {
        // The local part allows letters, digits, underscore, hyphen and dot. The domain is either
        // dotted labels or a bracket followed by three numeric octets. It must end in 2 to 4
        // letters or 1 to 3 digits, with an optional closing bracket.
        String regEx1 = "^([a-zA-Z0-9_\\-.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(]?)$";
        Pattern p;
        Matcher m;
        p = Pattern.compile(regEx1);
        m = p.matcher(string);
        if (m.matches()) {
            return true;
        } else {
            return false;
        }
    }

    public static String join(List list, String delimiter) {
        StringBuilder sb = new StringBuilder();
        if(list != null) {
            // Elements are cast to String, so any other element type throws ClassCastException
            // here.
            for(String value : (List<String>) list) {
                // A delimiter is added only once the builder holds text, so leading empty elements
                // get none: ["", "a"] joined with "," gives "a". A null list gives "".
                if(sb.length() > 0) {
                    sb.append(delimiter);
                }
                sb.append(value);
            }
        }
        return sb.toString();
    }

    /**
     * 统计一个英文文档中包含的单词个数
     */
    public static int countWords(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        // Each single space splits, so "a b c" gives 3, and "a  b" with two spaces also gives 3
        // because of an empty piece. Trailing spaces add nothing, since split drops trailing empty
        // strings.
        String[] s = text.split(" ");
        return s.length;
    }

    /**
     * version1 是否比 version2 新
     */
    public static boolean isVersionNewer(String version1, String version2) {
        // Only empty strings are screened out. Every dot-separated part must parse as an int, or
        // parseInt throws NumberFormatException.
        if (TextUtils.equals(version1, "") || TextUtils.equals(version2, "")) {
            return false;
        }
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        int index = 0;
        // At equal lengths the first differing part decides, so "1.3.0" vs "1.2.9" is true. Fully
        // equal versions fall through to false.
        if (version1Array.length == version2Array.length) {
            while (index < version1Array.length) {
                if (Integer.parseInt(version1Array[index]) > Integer.parseInt(version2Array[index])) {
                    return true;
                } else if (Integer.parseInt(version1Array[index]) < Integer.parseInt(version2Array[index])) {
                    return false;
                } else {

                }
                index++;
            }
        } else if (version1Array.length > version2Array.length) {

            index = 0;
            while (index < version2Array.length) {
                if (Integer.parseInt(version1Array[index]) > Integer.parseInt(version2Array[index])) {
                    return true;
                } else if (Integer.parseInt(version1Array[index]) < Integer.parseInt(version2Array[index])) {
                    return false;
                } else { //对应位置上的版本相等，则继续比较下一个子版本号
                    // Once all of version2's parts match, version1 is newer only if one of its
                    // extra parts is nonzero. "1.2.1" vs "1.2" gives true, and "1.2.0" vs "1.2"
                    // gives false.
                    if (index == version2Array.length - 1) {
                        //前面都相等时，version1 多出的部分有不为0的即为更新

                        index++;
                        while (index < version1Array.length) {
                            if (Integer.parseInt(version1Array[index]) != 0) {
                                return true;
                            }
                            if (index == version1Array.length - 1) {
                                return false;
                            }
                            index++;
                        }
                        return true;
                    }
                }
                ++index;
            }

        } else {
            index = 0;
            while (index < version1Array.length) {
                if (Integer.parseInt(version1Array[index]) > Integer.parseInt(version2Array[index])) {
                    return true;
                } else if (Integer.parseInt(version1Array[index]) < Integer.parseInt(version2Array[index])) {
                    return false;
                } else {
                    //对应位置都相等时，version1 位数较少，不算更新
                    if (Integer.parseInt(version1Array[index]) == Integer.parseInt(version2Array[index])) {
                        if (version1Array.length == 1) {
                            return false;
                        } else {
                            if (index == version1Array.length - 1) {//如果是最后一个版本号
                                return false;
                            }
                        }
                    }

                }
                ++index;
            }
        }
        return false;
    }

    public static String getString2(int id) {
        return MyApplication.getAppContext().getString(id);
    }

    public static boolean isDigits(String str){
        // Matches only when every char is an ASCII digit 0-9; signs, spaces and decimal points
        // fail.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if( !isNum.matches() ){
            return false;
        }
        return true;
    }

}
