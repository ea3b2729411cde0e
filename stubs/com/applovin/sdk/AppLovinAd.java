// Stand-in for AppLovin's SDK AppLovinAd.
package com.applovin.sdk;

public interface AppLovinAd {
}
