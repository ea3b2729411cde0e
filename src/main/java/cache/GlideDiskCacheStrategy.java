package cache;

/**
 * The disk cache choice handed to Glide for previews, which are rewritten on every save.
 */
public final class GlideDiskCacheStrategy {

    public static final GlideDiskCacheStrategy PREVIEW_STRATEGY = new GlideDiskCacheStrategy();
}
