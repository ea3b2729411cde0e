package listener;

/** What the drawing view tells its owner about zooming: nothing so far. */
public interface ImageScaleCallback {
}
