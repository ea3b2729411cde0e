package androidx.core.widget;

import java.io.File;

import app.paint.MyArtDialog;
import app.util.PaintingFileStore;
import app.util.PreviewCache;

/**
 * Runnable whose work is chosen by {@code type}.
 */
public final class a_2 implements Runnable {
    public final int type;
    public final Object target;

    public a_2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 16:
                // After MyArtDialog's delete: its exported files go, so a new painting of the item is
                // not saved from them, and its cached drawing streams are freed.
                MyArtDialog dialog = (MyArtDialog) this.target;
                new File(PaintingFileStore.getVideoPath(dialog.itemId)).delete();
                new File(PaintingFileStore.getPicPath(dialog.itemId)).delete();
                PreviewCache.clear(new File(PreviewCache.getCacheDirectory(dialog.activity), dialog.itemId).getAbsolutePath());
                return;
            default:
                return;
        }
    }
}
