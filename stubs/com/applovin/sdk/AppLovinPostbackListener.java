// Stand-in for AppLovin's SDK AppLovinPostbackListener.
package com.applovin.sdk;

public interface AppLovinPostbackListener {
}
