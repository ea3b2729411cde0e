/*
 * Transparent, non-cancellable, full-screen loading dialog driven by time. show animates the
 * SeekBar from 0 to 100 over duration milliseconds through ProgressListener and posts a
 * DismissRunnable after the same delay, so the bar reaches 100 as the dialog closes.
 */
package app.dialog;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.oblenia.coloringbook.R;

public final class LoadingDialog extends Dialog {

    public final Context context;
    public SeekBar progressBar;

    /**
     * Used both as the progress animation length and as the auto-dismiss delay: 1500 ms unless it
     * is changed before show.
     */
    public int duration = 1500;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.TransparentDialog);
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.reward_loading_layout, null);
        Window window = getWindow();
        window.setContentView(view);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Back presses and outside taps cannot close it, so it normally stays up until the delayed
        // DismissRunnable fires.
        setCancelable(false);

        progressBar = findViewById(R.id.progressbar);
    }

    @Override
    public final void show() {
        super.show();
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        // The accelerating curve makes the bar start slowly and speed up toward 100.
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ProgressListener(this));
        animator.setDuration(duration);
        animator.start();

        // The no-argument Handler binds to the calling thread's Looper, so show must be called on
        // a thread that has one, such as the main thread.
        new Handler().postDelayed(new DismissRunnable(this), duration);

    }
}
