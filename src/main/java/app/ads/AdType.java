/*
 * Three ad formats as constants: interstitial, rewarded and banner.
 */
package app.ads;

public enum AdType {
    INTERSTITIAL, REWARDED, BANNER
}
