// Stand-in for AppLovin's SDK AppLovinAdView.
package com.applovin.adview;

public class AppLovinAdView {
}
