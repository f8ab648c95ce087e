/*
 * Empty abstract type; AdReportPresenter accepts it in a constructor and then ignores it.
 */
package com.dalmerel.reader.kotlin_ereader.ad_reader;

public abstract class BaseView {}
