package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public final class PaintingFileStore {

    public static Bitmap toBitmap(Drawable drawable, int width) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        int height = w > 0 && h > 0 ? Math.max(1, width * h / w) : width;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static void saveBitmap(Context context, Bitmap bitmap, String path, boolean watermark) throws Exception {
        if (watermark) {
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0x99000000);
            paint.setTextSize(bitmap.getWidth() / 24.0F);
            paint.setTextAlign(Paint.Align.RIGHT);
            float margin = bitmap.getWidth() / 40.0F;
            canvas.drawText(context.getString(com.oblenia.coloringbook.R.string.app_name),
                    bitmap.getWidth() - margin, bitmap.getHeight() - margin, paint);
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    public static String getVideoPath(String itemId) {
        return new File(getExportDirectory(), itemId + ".mp4").getAbsolutePath();
    }

    public static String getPicPath(String itemId) {
        return new File(getExportDirectory(), itemId + "_share.mp4").getAbsolutePath();
    }

    private static File getExportDirectory() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "ColoringBook");
        dir.mkdirs();
        return dir;
    }
}
