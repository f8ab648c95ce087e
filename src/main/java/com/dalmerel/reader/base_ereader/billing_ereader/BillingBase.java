/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.dalmerel.reader.base_ereader.billing_ereader;

public abstract class BillingBase {
}
