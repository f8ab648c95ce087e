/*
 * Declares an empty class with no fields or methods.
 */
package ui.empty;

public class EmptyPlaceholder {
}
