/*
 * Implements several unrelated callback interfaces on one object, and every override casts the
 * single wrapped value to the type it needs and delegates to it. Which overrides work depends on
 * what was wrapped: any override whose cast does not match throws ClassCastException. The object
 * holds no state besides the wrapped value.
 */
package com.applovin.exoplayer2.e.b

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import android.view.Display
import android.widget.Toast
import com.applovin.exoplayer2.e.p_2
import com.applovin.exoplayer2.m.m_2
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.perf.config.RemoteConfigManager
import com.yandex.div.core.expression.ExpressionResolverImpl
import com.yandex.div.evaluable.VariableProvider
import dialog.AdDialog
import dialog.AdDialogTask
import eventstore.EventStore
import eventstore.MultiTaskContinuation
import okhttp3.Call
import okhttp3.EventListener
import prompt.ActionPrompt
import remoteconfig.RemoteConfigClient
import app.util.AdManager

// Single callback object that forwards each interface call to the wrapped instance.
public class c_2(public val wrapped: Any?) : com.applovin.exoplayer2.e.a_2.d_2,
    m_2.b_2.a_2,
    EventStore.Function<Any?, Any?>,
    OnFailureListener,
    SuccessContinuation<Void?, Any?>,
    ActionPrompt.Callback,
    VariableProvider,
    EventListener.Factory {
    override fun onAction() {
        val dialog: AdDialog = wrapped as AdDialog
        // Any exception thrown while checking, showing the ad or posting the follow-up task is
        // caught and ignored, so onAction returns normally either way.
        try {
            val activity: Activity = dialog.activity
            var hint: String = "bucket"
            // hintMode swaps the default "bucket" for "hint3"; the same choice is made again
            // before showAd, so the check and the show use the same value.
            if (dialog.hintMode) {
                hint = "hint3"
            }
            val ready: Boolean = AdManager.isAdReady(hint)
            if (ready) {
                var hint2: String = "bucket"
                if (dialog.hintMode) {
                    hint2 = "hint3"
                }
                AdManager.showAd(activity, dialog.placement, hint2)
                // The AdDialogTask runs 500 ms after showAd. Handler() with no looper argument
                // binds to the calling thread's looper, so onAction must be called on a thread
                // that has one.
                Handler().postDelayed(AdDialogTask(dialog), 500L)
            } else {
                // When no ad is ready, a long toast is shown instead and no follow-up task is
                // posted.
                Toast.makeText(activity, 2131886507, Toast.LENGTH_LONG).show()
            }
        } catch (_: Exception) {
        }
    }

    public override fun apply(obj: Any?): Any? {
        wrapped as EventStore
        val db: SQLiteDatabase = obj as SQLiteDatabase
        // The dropped-event rows are cleared first, and then the upload time is written, both
        // through the database handed in by the caller.
        db.compileStatement("DELETE FROM " + "log_event_dropped").execute()
        val j = wrapped.clock.now()
        // Sets last_metrics_upload_ms to the clock's current value on every row of
        // global_log_event_state. The function then returns null.
        db.compileStatement("UPDATE " + "global_log_event_state" + " SET " + "last_metrics_upload_ms" + "=" + j).execute()
        return null
    }

    public override fun create(call: Call): EventListener {
        // Each Call gets the same wrapped listener instance, so the listener is shared by every
        // call this factory serves.
        return wrapped as EventListener
    }

    public override fun get(key: String): Any? {
        return ExpressionResolverImpl.a(
            wrapped as ExpressionResolverImpl,
            key,
        )
    }

    public override fun onDefaultDisplayChanged(display: Display?) {
        m_2.a(wrapped as m_2, display)
    }

    override fun onFailure(exception: Exception) {
        RemoteConfigManager.b(wrapped as RemoteConfigManager, exception)
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(Exception::class)
    public override fun then(result: Void?): Task<Any?> {
        wrapped as RemoteConfigClient
        // Both loads start before any waiting. whenAllComplete finishes even if one load fails,
        // leaving MultiTaskContinuation to inspect each task on the client's executor.
        val task = wrapped.primaryStore.load()
        val task1 = wrapped.secondaryStore.load()
        return Tasks.whenAllComplete(task, task1).continueWithTask(
            wrapped.executor,
            MultiTaskContinuation(wrapped, task, task1, 3),
        ) as Task<Any?>
    }

    public override fun timeUsToTargetTime(timeUs: Long): Long {
        return (wrapped as p_2).an(timeUs)
    }
}
