/*
 * An empty class with no members; ItemsBeanListType uses it as its list element type.
 */
package com.dalmerel.reader.base_ereader.db_ereader.beans_ereader;

public class ItemsBean {
}
