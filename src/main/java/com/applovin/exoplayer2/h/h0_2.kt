/*
 * Packs a case number with a target and three more untyped arguments into one Runnable. caseIndex
 * picks one of seven branches, and each branch casts the arguments to its own types and makes a
 * single static call. Indices 0 to 5 match exactly, and any other value, negatives included, runs
 * the last branch. Casts to non-null types throw when given null, as do all casts in cases 0 and 5
 * and in the last branch.
 */
package com.applovin.exoplayer2.h

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.applovin.sdk.AppLovinAd
import com.yandex.div.core.images.DivImageDownloadCallback
import com.yandex.mobile.ads.impl.g81
import com.yandex.mobile.ads.impl.ig
import com.yandex.mobile.ads.impl.on
import com.yandex.mobile.ads.impl.ot

// Runs one of several deferred actions, chosen by caseIndex, on the four captured arguments.
public class h0_2(
    public val target: Any?,
    public val first: Any?,
    public val second: Any?,
    public val third: Any?,
    public val caseIndex: Int,
) : Runnable {
    override fun run() {
        when (caseIndex) {
            // This branch calls b on the same four types whose first case in the other
            // four-argument runner calls a. The two runners with caseIndex 0 therefore do
            // different things.
            0 -> q_2.a_2.b(
                target as q_2.a_2,
                first as q_2,
                second as j_2,
                third as m_2,
            )

            1 -> MaxFullscreenAdImpl.a(
                target as MaxFullscreenAdImpl,
                first as String?,
                second as String?,
                third as Activity?,
            )

            // Cases 2 and 3 share the same target type but call different helpers with different
            // second and third argument types, so the index must match what was captured.
            2 -> com.applovin.impl.mediation.g_2.l(
                target as com.applovin.impl.mediation.g_2,
                first as ViewGroup?,
                second as Lifecycle?,
                third as Activity?,
            )

            3 -> com.applovin.impl.mediation.g_2.b(
                target as com.applovin.impl.mediation.g_2,
                first as MaxAdapterResponseParameters?,
                second as MaxAdFormat?,
                third as Activity?,
            )

            // Case 4 is the only branch whose casts are all nullable, so it can run with every
            // argument null.
            4 -> com.applovin.impl.sdk.utils.m_2.r(
                target as AppLovinAdViewEventListener?,
                first as AppLovinAd?,
                second as AppLovinAdView?,
                third as AppLovinAdViewDisplayErrorCode?,
            )

            5 -> g81.a(
                target as g81,
                first as Context,
                second as ig,
                third as on,
            )

            else -> ot.d(
                target as kotlin.jvm.internal.Ref.ObjectRef<*>,
                first as ot,
                second as String,
                third as DivImageDownloadCallback,
            )
        }
    }
}
