/*
 * Packs a case number and two untyped arguments into one Runnable, so that one class can stand in
 * for many small tasks. run() switches on caseIndex, casts both arguments to the types that case
 * expects, and then either forwards them to a static helper or acts on them inline. Any index
 * outside 0 to 16, negatives included, takes the final event-delivery branch. A wrong argument
 * type shows up only when run() is called, as a ClassCastException. Each instance holds only its
 * three constructor values and can be run again, repeating the action.
 */
package com.applovin.exoplayer2.b

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.widget.ImageView
import cache.PreferencesCache
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAd
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdEventListener
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinPostbackListener
import com.google.firebase.perf.util.Timer
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.monetization.ads.common.AdImpressionData
import com.vungle.ads.c1_2
import components.DeferredProvider
import concurrent.SettableScheduledFuture
import bus.EventHub
import gauges.MemoryReadingCollector
import inject.Provider
import java.io.Serializable
import messaging.IntentProcessor

// Runs one of several deferred actions, chosen by caseIndex, on the two captured arguments.
public class g0_2(
    public val caseIndex: Int,
    public val firstArg: Any?,
    public val secondArg: Any?,
) : Runnable {
    /**
     * Casts to nullable types let null through to the callee, while casts to non-null types, such
     * as those in cases 8, 9, 14 to 16 and the default branch, throw if the argument is null.
     */
    override fun run() {
        when (caseIndex) {
            0 -> g_2.a_2.b(
                firstArg as g_2.a_2,
                secondArg as String?,
            )

            1 -> com.applovin.exoplayer2.m.n_2.a_2.b(
                firstArg as com.applovin.exoplayer2.m.n_2.a_2,
                secondArg as String?,
            )

            2 -> com.applovin.impl.adview.b_2.v(
                firstArg as com.applovin.impl.adview.b_2,
                secondArg as WebView?,
            )

            3 -> com.applovin.impl.sdk.utils.f_2.a(
                firstArg as com.applovin.impl.sdk.utils.f_2,
                secondArg as Runnable?,
            )

            4 -> {
                // The argument order is swapped here: the Uri comes from secondArg but is passed
                // first, and the ImageView from firstArg is passed second.
                val imageView: ImageView? = firstArg as ImageView?
                com.applovin.impl.sdk.utils.l_2.e(secondArg as Uri?, imageView)
            }

            5 -> com.applovin.impl.sdk.utils.m_2.F(
                firstArg as AppLovinAdDisplayListener?,
                secondArg as AppLovinAd?,
            )

            6 -> com.applovin.impl.sdk.utils.m_2.H(
                firstArg as AppLovinNativeAdEventListener?,
                secondArg as AppLovinNativeAd?,
            )

            7 -> com.applovin.impl.sdk.utils.m_2.N(
                firstArg as AppLovinPostbackListener?,
                secondArg as String?,
            )

            8 -> {
                val provider: DeferredProvider = firstArg as DeferredProvider
                val newDelegate: Provider = secondArg as Provider
                // Only a provider still holding the EMPTY_PROVIDER sentinel may be filled, so a
                // second call fails here before any state changes.
                if (provider.delegate !== DeferredProvider.EMPTY_PROVIDER) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Taking the handler and installing the delegate happen under the provider's lock,
                // so other code synchronized on it never sees one change without the other. The
                // handler is then called outside the lock.
                val previousHandler = synchronized(provider) {
                    val handler = provider.handler
                    // Clearing the field hands the stored handler off exactly once, so it is not
                    // kept once the delegate is in place.
                    provider.handler = null
                    provider.delegate = newDelegate
                    handler
                }
                // The taken handler is told of the new delegate. This throws if no handler was
                // stored, but by then the delegate has already been set.
                checkNotNull(previousHandler).handle(newDelegate)
            }

            9 -> {
                val command: Runnable = firstArg as Runnable
                val completer: SettableScheduledFuture.Completer = secondArg as SettableScheduledFuture.Completer
                // Both outcomes complete the future: a normal return sets a null result, and any
                // Exception becomes its failure. Errors are not caught and propagate out of run().
                try {
                    command.run()
                    completer.set(null)
                } catch (e: Exception) {
                    completer.setException(e)
                }
            }

            10 -> {
                firstArg as IntentProcessor
                IntentProcessor.process(secondArg as Intent)
            }

            11 -> {
                val preferencesCache: PreferencesCache = firstArg as PreferencesCache
                val context: Context? = secondArg as Context?
                if (preferencesCache.sharedPreferences == null && context != null) {
                    // Mode 0 is Context.MODE_PRIVATE.
                    preferencesCache.sharedPreferences = context.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }

            12 -> {
                val collector: MemoryReadingCollector = firstArg as MemoryReadingCollector
                val reading = collector.readMemory(secondArg as Timer)
                // A null reading is dropped, so only non-null readings are appended to
                // memoryReadings.
                if (reading != null) {
                    collector.memoryReadings.add(reading)
                }
            }

            13 -> {
                val levelPlayNativeAd: LevelPlayNativeAd = firstArg as LevelPlayNativeAd
                val adInfo: AdInfo? = secondArg as AdInfo?
                val listener: LevelPlayNativeAdListener? = levelPlayNativeAd.c
                listener?.onAdClicked(levelPlayNativeAd, adInfo)
            }

            14 -> com.monetization.ads.banner.c_2.c(
                firstArg as com.monetization.ads.banner.c_2,
                secondArg as AdImpressionData,
            )

            15 -> com.vungle.ads.i_2.d(
                firstArg as com.vungle.ads.i_2,
                secondArg as c1_2,
            )

            16 -> com.vungle.ads.internal.load.c_2.a(
                firstArg as com.vungle.ads.internal.load.c_2,
                secondArg as com.vungle.ads.internal.load.a_2,
            )

            else -> EventHub.deliver(
                firstArg as EventHub,
                secondArg as Serializable,
            )
        }
    }
}
