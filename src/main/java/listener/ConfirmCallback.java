/*
 * Adds no methods; a ChoiceListener subtype that can be told apart by its type.
 */
package listener;

public interface ConfirmCallback extends ChoiceListener {
}
