// Stand-in for Yandex's monetization SDK AdImpressionData.
package com.monetization.ads.common;

public class AdImpressionData {
}
