/*
 * Marker interface with no methods; implementers are Serializable and fit CommonBeanWrapper.
 */
package com.dalmerel.reader.base_ereader.beans_ereader;

import java.io.Serializable;

public interface ViewBean extends Serializable {
}
