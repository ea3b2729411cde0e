/*
 * Holds one ad's placement, app, markup, click URL and priority, all set once in the constructor.
 * Only the click URL has a getter; the other values are read from the public fields.
 */
package app.ads;

public final class AdInfo {
    public final String placementId;
    public final String appId;
    public final String adMarkup;
    public final String clickUrl;
    /**
     * Boxed, so it may be null.
     */
    public final Integer priority;

    public AdInfo(final String placementId, final String appId, final String adMarkup, final String clickUrl, final Integer priority) {
        this.placementId = placementId;
        this.appId = appId;
        this.adMarkup = adMarkup;
        this.clickUrl = clickUrl;
        this.priority = priority;
    }

    public String getClickUrl() {
        return clickUrl;
    }
}
