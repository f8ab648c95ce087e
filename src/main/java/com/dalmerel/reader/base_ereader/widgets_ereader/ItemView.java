/*
 * Contract for views filled from a ViewBean subtype through bindData.
 */
package com.dalmerel.reader.base_ereader.widgets_ereader;

import com.dalmerel.reader.base_ereader.beans_ereader.ViewBean;

public interface ItemView<T extends ViewBean> {

    void bindData(T dataBean);
}
