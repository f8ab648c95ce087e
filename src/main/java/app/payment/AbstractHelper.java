/*
 * Empty abstract class in the payment package, declaring no fields or methods.
 */
package app.payment;

public abstract class AbstractHelper {
}
