// Stand-in for AppLovin's SDK MaxAdFormat.
package com.applovin.mediation;

public class MaxAdFormat {
}
