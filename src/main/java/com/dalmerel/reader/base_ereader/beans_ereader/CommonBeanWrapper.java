/*
 * Serializable wrapper holding a public list of items bounded to ViewBean.
 */
package com.dalmerel.reader.base_ereader.beans_ereader;

import java.io.Serializable;
import java.util.List;

public class CommonBeanWrapper<T extends ViewBean> implements Serializable {

    public List<T> items;
}
