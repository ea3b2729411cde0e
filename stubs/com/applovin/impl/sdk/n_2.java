// Stand-in for AppLovin's SDK SDK core object, under its shrunk name.
package com.applovin.impl.sdk;

public class n_2 {
}
