/*
 * Full-screen exit confirmation. The positive button shows an "exit" interstitial when AdManager
 * allows one, with ExitChoiceListener finishing the exit afterwards; otherwise it dismisses and
 * sends action 1 to the listener directly. The negative button only dismisses. A Lottie intro
 * plays on open. A separate action button shows a toast and calls setFlag for "hint3" while
 * isEnabled("hint3") is false, and shows the hint3 ad once it is true.
 */
package app.dialog;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.oblenia.coloringbook.R;

import listener.ActionListener;
import app.util.AdManager;

public final class ExitDialog extends Dialog {

    public final Activity activity;
    /**
     * Receives action 1 when the user confirms the exit; it may be null, so every use checks it
     * first.
     */
    public ActionListener listener;

    public static final int DEFAULT_VALUE = 0;

    public ExitDialog(@NonNull Activity activity) {
        super(activity, R.style.ThemeDialogCustom);
        this.activity = activity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);

        // Stretches the window to fill the screen instead of the theme's default dialog size.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // An alpha of 80 out of 255 leaves the title background roughly 31% opaque.
        findViewById(R.id.tv_title).getBackground().setAlpha(80);

        TextView positiveTextView = findViewById(R.id.btn_pve);
        positiveTextView.setText(R.string.exit_dialog_pve);
        positiveTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an ad, the exit waits for the interstitial result; only a result of 1 then
                // closes the dialog and notifies the listener.
                if (AdManager.canShowAd(activity, "exit")) {
                    AdManager.showInterstitial(activity, "exit", new ExitChoiceListener(ExitDialog.this));
                } else {
                    ExitDialog.this.dismiss();
                    // Read into a local so the null check and the call see the same listener.
                    final ActionListener currentListener = listener;
                    if (currentListener != null) {
                        currentListener.onAction(1, false);
                    }
                }
            }
        });
        TextView negativeTextView = findViewById(R.id.btn_nve);
        negativeTextView.setText(R.string.exit_dialog_nve);
        negativeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExitDialog.this.dismiss();
            }
        });

        // The id comes from the ironsource R class rather than the app's own, but findViewById
        // still searches this dialog's layout for it.
        View button = findViewById(com.ironsource.sdk.mediation.R.id.action_button);
        final LottieAnimationView lottieAnimationView = findViewById(R.id.animation_view);

        // Only onAnimationEnd does anything, so a cancelled intro never starts the button
        // animation.
        lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // When the first animation ends, the button animation starts
                ((LottieAnimationView) ExitDialog.this.findViewById(R.id.button_animation_view)).playAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        lottieAnimationView.playAnimation();

        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // With the flag off, the press only shows the toast and sets the flag, then
                // returns before any ad; a later press shows the ad only if isEnabled then reports
                // true.
                final boolean hasWatchedAd = AdManager.isEnabled("hint3");
                if (!hasWatchedAd) {
                    Toast.makeText(activity, R.string.see_more_toast, Toast.LENGTH_SHORT).show();
                    AdManager.setFlag(DEFAULT_VALUE, activity, "hint3", true);
                    return;
                }
                AdManager.showAd(activity, new androidx.core.view.inputmethod.a_2(ExitDialog.this, 9), "hint3");
            }
        });
    }
}
