/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package ch.datatrans.payment;

public class EmptyPlaceholder {
}
