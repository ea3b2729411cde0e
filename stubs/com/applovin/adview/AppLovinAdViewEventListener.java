// Stand-in for AppLovin's SDK AppLovinAdViewEventListener.
package com.applovin.adview;

public interface AppLovinAdViewEventListener {
}
