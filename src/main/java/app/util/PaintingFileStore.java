/*
 * Turns paintings into files. A drawable becomes a bitmap on white, a bitmap becomes a JPEG with
 * an optional app-name watermark, and a painting's filled regions become a short MP4 replay
 * through JCodec. Export paths sit under the public Movies folder in ColoringBook, and the folder
 * is created on each path lookup. The replay reads the SVG text through PreviewCache and the fill
 * order from the painting's database row.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.facebook.share.internal.j_2;
import com.oblenia.coloringbook.orm.OilPaintDBHelper;
import com.oblenia.coloringbook.orm.PaintingStatusItem;
import com.oblenia.coloringbook.svg.SvgModel;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public final class PaintingFileStore {

    public static Bitmap toBitmap(Drawable drawable, int width) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Keeps the aspect ratio. A 200×300 drawable at width 100 gets height 150. An unknown
        // intrinsic size (not above 0) gives a square, and max keeps very flat images at least 1
        // pixel high.
        int height = w > 0 && h > 0 ? Math.max(1, width * h / w) : width;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Painting white first means transparent parts come out white in the JPEG rather than
        // black.
        canvas.drawColor(Color.WHITE);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static void saveBitmap(Context context, Bitmap bitmap, String path, boolean watermark) throws Exception {
        if (watermark) {
            // Text size is width/24 and margin width/40; a 1200-wide bitmap gets 50 px text 30 px
            // from the corner.
            drawWatermark(context, new Canvas(bitmap), bitmap.getWidth(), bitmap.getHeight(),
                    bitmap.getWidth() / 24.0F, bitmap.getWidth() / 40.0F);
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Always JPEG at quality 100 whatever the path's extension. Write errors reach the
            // caller, and the stream is closed.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    // The app's name in the bottom-right corner.
    private static void drawWatermark(Context context, Canvas canvas, int width, int height, float textSize, float margin) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Black at alpha 0x99, so the artwork shows through.
        paint.setColor(0x99000000);
        paint.setTextSize(textSize);
        // Right alignment makes x the text's right end, keeping the margin from the right edge.
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(context.getString(com.oblenia.coloringbook.R.string.app_name), width - margin, height - margin, paint);
    }

    // Writes the replay (regions in the order they were filled) as a small MP4 at path; returns null, or the error.
    public static String generateVideo(Context context, String path, String itemId, boolean watermark) {
        try {
            // A failed read yields "", and parsing that is left to SvgModel.
            SvgModel model = SvgModel.parse(PreviewCache.readText(j_2.F(context, itemId)));
            PaintingStatusItem item = OilPaintDBHelper.queryPaintingItem(itemId);
            // A missing row gives the single entry "", which matches no region.
            List<String> order = Arrays.asList((item == null ? "" : item.getFilledIds()).split(","));
            // Height follows the model's aspect and is rounded to a multiple of 16, at least 16,
            // as width 160 already is. A 400×600 model gives 240. Thirteen frames (0 to 12) at 6
            // per second last about 2.2 s.
            int width = 160, height = Math.max(16, Math.round(width * model.height / model.width / 16) * 16), frames = 12;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            int[] pixels = new int[width * height];
            Picture picture = Picture.create(width, height, ColorSpace.RGB);
            byte[] data = picture.getPlaneData(0);
            SequenceEncoder encoder = SequenceEncoder.createSequenceEncoder(new File(path), 6);
            for (int frame = 0; frame <= frames; frame++) {
                // Frame k shows the first size×k/12 filled ids. With 24 ids, frame 3 shows 6,
                // frame 0 none and frame 12 all.
                HashSet<String> shown = new HashSet<>(order.subList(0, order.size() * frame / frames));
                canvas.drawColor(Color.WHITE);
                canvas.save();
                // Maps model coordinates onto the bitmap; restore below undoes this before the
                // watermark is drawn.
                canvas.scale(width / model.width, height / model.height);
                for (SvgModel.Region region : model.regions) {
                    paint.setStyle(Paint.Style.FILL);
                    // Each region is filled with its own colour once shown, else white, and then
                    // outlined in gray.
                    paint.setColor(shown.contains(region.id) ? Color.parseColor(region.hexColor) : Color.WHITE);
                    canvas.drawPath(region.path, paint);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(Color.GRAY);
                    canvas.drawPath(region.path, paint);
                }
                canvas.restore();
                if (watermark) {
                    // At width 160 the text is about 13 px, 4 px from the corner.
                    drawWatermark(context, canvas, width, height, width / 12.0F, 4);
                }
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                for (int i = 0; i < pixels.length; i++) {
                    // Packs R, G, B into the single plane, shifted by -128 into the signed range
                    // the picture holds; 255 becomes 127 and 0 becomes -128.
                    data[3 * i] = (byte) (((pixels[i] >> 16) & 0xff) - 128);
                    data[3 * i + 1] = (byte) (((pixels[i] >> 8) & 0xff) - 128);
                    data[3 * i + 2] = (byte) ((pixels[i] & 0xff) - 128);
                }
                encoder.encodeNativeFrame(picture);
            }
            // finish completes the MP4; without it the file is left unfinished.
            encoder.finish();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            // null means success; otherwise the caller gets the exception's text.
            return String.valueOf(e);
        }
    }

    public static String getVideoPath(String itemId) {
        // The file name is itemId + ".mp4".
        return new File(getExportDirectory(), itemId + ".mp4").getAbsolutePath();
    }

    public static String getPicPath(String itemId) {
        // The file name is itemId + "_share.mp4".
        return new File(getExportDirectory(), itemId + "_share.mp4").getAbsolutePath();
    }

    private static File getExportDirectory() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "ColoringBook");
        // The result is ignored; a folder that cannot be made shows up later as a write failure.
        dir.mkdirs();
        return dir;
    }
}
