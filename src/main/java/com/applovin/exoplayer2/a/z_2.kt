/*
 * One object stands in for many callback interfaces at once: it holds a target object and an
 * integer kind, and each override casts the target to the type that method needs. Most overrides
 * then pass the cast target and their arguments to a static helper and return whatever it gives
 * back. Only apply reads kind, choosing between a database-cursor path and a session-event
 * encoding path. A caller has to build each instance with a target that fits the interface it will
 * use.
 */
package com.applovin.exoplayer2.a

import android.database.Cursor
import android.os.Handler
import android.util.Log
import app.callbacks.Notifier
import app.dialog.ConfirmDialog
import app.dialog.DismissDialogRunnable
import app.events.DroppedEvent
import listeners.AutoPlayListener
import app.store.EventStore
import app.store.StoreJob
import app.sync.Guard
import app.transport.Transformer
import app.util.AppUtils
import com.google.firebase.sessions.SessionEvents
import com.google.firebase.sessions.k_2
import com.google.firebase.sessions.w_2
import com.oblenia.coloringbook.CompletedActivity
import com.oblenia.coloringbook.GameActivity
import com.yandex.div.core.expression.ExpressionsRuntimeProvider
import com.yandex.div.core.expression.variables.VariableController
import com.yandex.div.core.view2.divs.tabs.DivTabsBinder
import com.yandex.div.evaluable.VariableProvider
import com.yandex.div.internal.widget.tabs.BaseDivTabbedCardUi
import com.yandex.mobile.ads.impl.ji
import java.io.IOException
import java.io.StringWriter

/**
 * Each method casts target to the type it needs, so only the methods that fit the stored target
 * can be called. A mismatch throws ClassCastException.
 */
class z_2(@JvmField val target: Any, @JvmField val kind: Int)
: com.applovin.exoplayer2.l.p_2.a_2, com.applovin.exoplayer2.h.s_2.a_2,
    com.applovin.exoplayer2.c.i_2.a_2, Guard.Section, EventStore.Operation,
    Transformer, ji.a_2, AutoPlayListener, Notifier.Callback, VariableProvider,
    BaseDivTabbedCardUi.Input {
    override fun createProgressiveMediaExtractor(
    ): com.applovin.exoplayer2.h.s_2 {
        // The cast target goes straight to a static factory, and the extractor it returns is
        // passed back as is.
        return com.applovin.exoplayer2.h.u_2.a_2.b(target as com.applovin.exoplayer2.e.l_2)
    }

    override fun a(v: Long, v2: Long, v3: Long) {
        // The three long values pass through unchanged, together with the cast target, to a static
        // method of the same type.
        com.monetization.ads.exo.offline.e_2.a(target as com.monetization.ads.exo.offline.e_2, v, v2, v3) }

    override fun apply(o: Any?): Any? {
        // The value 5 selects dropped-event recording. Every other kind encodes a session event.
        return when(kind){
            5 -> {
                val store = target as EventStore
                val cursor = o as Cursor
                // Each row supplies a count from column 0 and a log source from column 1, and
                // every row is recorded with the max-retries reason. The cursor is read from its
                // current position to its end, and this branch always returns null.
                while (cursor.moveToNext()) {
                    val count = cursor.getInt(0)
                    val logSource = cursor.getString(1)
                    store.recordDropped(count, DroppedEvent.Reason.MAX_RETRIES_REACHED, logSource)
                }
                null
            }
            else -> {
                target as k_2
                val event = o as w_2
                val encoder = SessionEvents.SESSION_EVENT_ENCODER
                val writer = StringWriter()
                try {
                    encoder.encode(writer, event)
                } catch (e: IOException) {
                }
                // The encoded text is logged under the EventGDTLogger tag and returned as UTF-8
                // bytes.
                val s = writer.toString()
                Log.d("EventGDTLogger", "Session Event: " + s)
                s.toByteArray()
            }
        }
    }

    override fun execute(): Any? {
        // The job's return value is handed back as the operation's result.
        return (target as StoreJob).run() }

    override fun get(p0: String): Any? {
        // The lookup name and the cast controller go to a static helper, which supplies the
        // variable's value.
        return ExpressionsRuntimeProvider.a((target as VariableController), p0)
    }

    override fun getTabs(): MutableList<*> {
        return DivTabsBinder.a((target as List<*>))
    }

    override fun invoke(p0: Any?) {
        a_2.m((target as b_2.a_2), p0 as b_2)
    }

    override fun onFinish() {
        CompletedActivity.showReplayButton((target as CompletedActivity))
    }

    override fun releaseOutputBuffer(buffer: com.applovin.exoplayer2.c.i_2?) {
        // A null buffer passes the nullable cast and is forwarded as null.
        com.applovin.exoplayer2.i.c_2.a((target as com.applovin.exoplayer2.i.c_2), buffer as com.applovin.exoplayer2.i.k_2?)
    }

    override fun a() {
        val dialog = target as ConfirmDialog
        // The Handler uses the current thread's Looper, so the dismissal runs 100 ms later on that
        // thread, after the logging below has finished.
        Handler().postDelayed(DismissDialogRunnable(dialog), 100L)
        val listener = dialog.listener
        // The exit_cancel event is logged only when a listener is set, and that listener has to be
        // a GameActivity.ExitDialogListener, whose outer activity supplies the application
        // context.
        if (listener != null) {
            AppUtils.logEvent((listener as GameActivity.ExitDialogListener).`this$0`.applicationContext, "exit_cancel")
        }
    }
}
