/*
 * Generic holder exposing a public ArrayList of items; not Serializable.
 */
package com.dalmerel.reader.base_ereader.beans_ereader;

import java.util.ArrayList;

public class ListModel<T> {

    public ArrayList<T> items;

}
