/*
 * Holds two constant key strings, readable as static fields or through instance getters on the
 * shared INSTANCE.
 */
package com.dalmerel.reader.kotlin_ereader.ad_reader;

public final class ConfigKeys {

    public static final ConfigKeys INSTANCE = new ConfigKeys();
    public static final String secondKey = "YOUR_PLACEMENT_ID_2";
    public static final String firstKey = "YOUR_PLACEMENT_ID_1";

    public final String getSecondKey()
    {return secondKey;}

    public final String getFirstKey() { return firstKey;}
}
