package listener;

/** The listener a ConfirmDialog carries; its buttons' handlers read the owner through it. */
public interface ChoiceListener {
}
