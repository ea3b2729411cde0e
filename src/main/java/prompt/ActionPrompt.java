package prompt;

/**
 * The ad dialog's watch action: com.applovin.exoplayer2.e.b.c_2 wraps the dialog and runs it.
 */
public final class ActionPrompt {
    public interface Callback {
        void onAction();
    }
}
