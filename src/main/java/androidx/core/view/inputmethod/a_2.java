/*
 * Bundles many unrelated callbacks into one object that holds a target and a kind, both fixed at
 * construction. Most methods cast target and pass their arguments to a static helper elsewhere. A
 * few do their work here instead: closing an exit dialog on a reward event, grouping cursor rows
 * into a map, parsing a messaging registration bundle, and rescheduling every stored job. No
 * method calls another, and none needs to run before another.
 */
package androidx.core.view.inputmethod;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import androidx.webkit.WebViewCompat;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.applovin.exoplayer2.l.p_2;
import com.flurry.android.common.revenue.BillingManager;
import com.flurry.android.common.revenue.ProductsDetailsCallback;
import com.google.android.gms.appset.AppSetIdInfo;
import com.vungle.ads.internal.e_2;
import com.yandex.div.internal.widget.tabs.HeightCalculatorFactory;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import callback.DialogResultListener;

import app.dialog.ExitDialog;

import jobs.Job;

import messaging.RpcClient;

import scheduling.JobInitializer;

import store.EventStore;

import sync.Guard;

import app.util.AdManager;

/**
 * One callback object for many interfaces. Each method casts target to the type its interface
 * needs, so a mismatched target fails with ClassCastException only when called. kind is read only
 * in onSuccess.
 */
public final class a_2 implements InputConnectionCompat.OnCommitContentListener, p_2.a_2,
        ProductDetailsResponseListener, Guard.CriticalSection, EventStore.Function,
        com.google.android.gms.tasks.Continuation,
        com.google.android.gms.tasks.OnSuccessListener,
        AdManager.WatermarkCallback,
        WebViewCompat.WebMessageListener,
        e_2.b_2,
        com.yandex.div.evaluable.VariableProvider,
        HeightCalculatorFactory.GetTabCountFn {
    /**
     * The single collaborator each method casts. Set once in the constructor and never replaced.
     */
    public final Object target;
    /**
     * Chooses the onSuccess branch: 8 sends a Boolean result to RemoteConfigManager, and any other
     * value sends an AppSetIdInfo result to the platform helper.
     */
    public final int kind;

    public a_2(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onCommitContent(final InputContentInfoCompat inputContentInfo, final int flags, final Bundle opts) {
        return InputConnectionCompat.a((android.view.View) target, inputContentInfo, flags, opts);
    }

    @Override
    public void invoke(Object listener) {
        com.applovin.exoplayer2.a.a_2.q((com.applovin.exoplayer2.a.b_2.a_2) target, (com.applovin.exoplayer2.a.b_2) listener);
    }

    @Override
    public void onProductDetailsResponse(BillingResult result, List details) {
        BillingManager.c((ProductsDetailsCallback) target, result, details);
    }

    /**
     * The dialog is dismissed only when viewId is 1; viewTag is never read.
     */
    @Override
    public void onReward(int viewId, int scrollDy, String viewTag) {
        ExitDialog target = (ExitDialog) this.target;

        // With viewId 1, a scrollDy of 5 reports (1, true), while 0 or any negative value reports
        // (-1, false).
        if (viewId == 1) {
            if (scrollDy>0){
                target.dismiss();
                // The dialog is already dismissed, so a missing listener just means nobody hears
                // the result.
                DialogResultListener listener = target.listener;
                if (listener != null){
                    listener.onResult(1, true);
                }
            } else {
                target.dismiss();
                DialogResultListener listener = target.listener;
                if (listener != null){
                    listener.onResult(-1, false);
                }
            }
        } else {
            // For any other viewId nothing changes. The cast at the top still runs, and this adds
            // only a null check.
            Objects.requireNonNull(target);
        }
    }

    @Override
    public void onImpression(android.view.View webView) {
        com.vungle.ads.i_2.e((com.vungle.ads.m_2) target, webView);
    }

    @Override
    public void onSuccess(Object result) {
        // The cast of result must match the branch, so a wrong kind fails with ClassCastException.
        switch (kind) {
            case 8: {
                com.google.firebase.perf.config.RemoteConfigManager.a((com.google.firebase.perf.config.RemoteConfigManager) target, (Boolean) result);
                return;
            }


            default: {
                com.vungle.ads.internal.platform.a_2.b((com.vungle.ads.internal.platform.a_2) target, (AppSetIdInfo) result);
                return;
            }
        }
    }

    @Override
    public Object apply(Object rows) {
        // Rows are read from the cursor's current position to the end. The cursor is not closed
        // here.
        Map allTokens = (Map) target;
        Cursor cursor = (Cursor) rows;
        // Rows are grouped by the topic id in column 0. The first row for an id creates its set.
        // The map in target is filled in place, and the return value is always null.
        while (cursor.moveToNext()) {
            long topicId = cursor.getLong(0);
            // topicId is boxed to Long for the lookup, so the map must be keyed by Long values.
            Set addressBookTokens = (Set) allTokens.get(topicId);
            if (addressBookTokens == null) {
                addressBookTokens = new HashSet();
                allTokens.put(topicId, addressBookTokens);
            }
            // Columns 1 and 2 of each row become one Metadata entry in that topic's set.
            addressBookTokens.add(new EventStore.Metadata(cursor.getString(1), cursor.getString(2)));
        }

        return null;
    }

    /**
     * Turns the task's response bundle into a token by checking "registration_id", then
     * "unregistered", then "error".
     */
    @Override
    public Object then(final com.google.android.gms.tasks.Task task) throws Exception {

        RpcClient rpcClient = (RpcClient) target;

        Objects.requireNonNull(rpcClient);

        // A task that failed with an IOException rethrows it here unchanged.
        final Bundle bundle = (Bundle) task.getResult(IOException.class);

        if (bundle != null) {
            String token = bundle.getString("registration_id");
            if (token == null) {
                token = bundle.getString("unregistered");
                if (token == null) {
                    final String error = bundle.getString("error");
                    // For example, a bundle holding only error "RST" ends with IOException
                    // "INSTANCE_ID_RESET".
                    if ("RST".equals(error)) {
                        throw new IOException("INSTANCE_ID_RESET");
                    } else {
                        if (error == null) {
                            Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                            throw new IOException("SERVICE_NOT_AVAILABLE");
                        }
                        // Any other error string becomes the exception message.
                        throw new IOException(error);
                    }
                }
            }
            return token;
        }

        // A null bundle is treated the same as a missing error: the service is not available.
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }

    @Override
    public int b() {
        return com.yandex.div.internal.widget.tabs.BaseDivTabbedCardUi.b((com.yandex.div.internal.widget.tabs.BaseDivTabbedCardUi) target);
    }

    @Override
    public Object execute() {
        // Reschedules every job the store returns, in the order it returns them. Each job gets the
        // same second argument, 1.
        JobInitializer initializer = (JobInitializer) target;
        for (Job job : initializer.store.loadJobs()) {
            initializer.scheduler.schedule(job, 1);
        }

        return null;
    }

    @Override
    public Object get(final String name) {
        return com.yandex.div.core.expression.ExpressionsRuntimeProvider.c((com.yandex.div.core.expression.variables.VariableController) target, name);
    }

    /**
     * Casts target and forwards every argument unchanged to the bridge's own handler, with no
     * static helper in between.
     */
    @Override
    public void onPostMessage(android.webkit.WebView webView, androidx.webkit.WebMessageCompat wrapper, android.net.Uri sourceOrigin, boolean isMainFrame, androidx.webkit.JavaScriptReplyProxy replyProxy) {
        ((com.unity3d.services.core.webview.bridge.WebViewBridgeInterface) target).onHandleCallback(webView, wrapper, sourceOrigin, isMainFrame, replyProxy);
    }
}
