/*
 * Packs a case number with four untyped arguments into one Runnable. run() casts them per case,
 * and then either hands them to a static helper or, in case 1, stores the loaded ad data on the
 * native ad and notifies its listener. Any index other than 0 or 1 takes the last branch.
 */
package com.applovin.exoplayer2.h

import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAdListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.yandex.mobile.ads.impl.jg0
import com.yandex.mobile.ads.impl.ug0
import com.yandex.mobile.ads.impl.yc0

// Runs one of several deferred actions, chosen by caseIndex, on the four captured arguments.
public class g0_2(
    public val target: Any?,
    public val data: Any?,
    public val binder: Any?,
    public val info: Any?,
    public val caseIndex: Int,
) : Runnable {
    override fun run() {
        when (caseIndex) {
            0 -> q_2.a_2.a(
                target as q_2.a_2,
                data as q_2,
                binder as j_2,
                info as m_2,
            )

            1 -> {
                val levelPlayNativeAd: LevelPlayNativeAd = target as LevelPlayNativeAd
                val adData: AdapterNativeAdData = data as AdapterNativeAdData
                val adapterNativeAdViewBinder: AdapterNativeAdViewBinder =
                    binder as AdapterNativeAdViewBinder
                val adInfo: AdInfo? = info as AdInfo?
                levelPlayNativeAd.e = adData
                levelPlayNativeAd.f = adapterNativeAdViewBinder
                val listener: LevelPlayNativeAdListener? = levelPlayNativeAd.c
                listener?.onAdLoaded(levelPlayNativeAd, adInfo)
            }

            else -> ug0.a_2.c(
                target as ug0.a_2,
                data as ug0,
                binder as yc0,
                info as jg0,
            )
        }
    }
}
