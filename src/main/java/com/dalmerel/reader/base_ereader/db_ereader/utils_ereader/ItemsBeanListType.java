/*
 * A Gson type token that keeps ArrayList<ItemsBean> visible at runtime despite erasure, so lists
 * can be parsed with their element type.
 */
package com.dalmerel.reader.base_ereader.db_ereader.utils_ereader;

import com.dalmerel.reader.base_ereader.db_ereader.beans_ereader.ItemsBean;

import java.util.ArrayList;

class ItemsBeanListType extends com.google.gson.reflect.TypeToken<ArrayList<ItemsBean>> {
    public ItemsBeanListType() {
    }
}
