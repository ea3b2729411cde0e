/*
 * Robolectric test that one click on MyArtDialog's watermark hides it and stores false under the
 * item's "a1_watermark" flag.
 */
package app.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.oblenia.coloringbook.R;
import com.oblenia.coloringbook.orm.OilPaintDBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util.ImageFileUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyArtWatermarkAdTest {
    @Test
    public void rewardedAdRemovesTheWatermarkForTheItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OilPaintDBHelper.init(activity);
        // With true as the third argument, the watermark view starts visible.
        MyArtDialog dialog = new MyArtDialog(activity, "a1", true, null);
        dialog.show();
        View watermark = dialog.findViewById(R.id.myart_watermark);
        assertEquals(View.VISIBLE, watermark.getVisibility());

        // A single click hides the watermark at once, with no further step.
        watermark.performClick();
        assertEquals(View.GONE, watermark.getVisibility());
        // The read uses true as its default, so false proves that the flag was written rather than
        // left unset.
        assertFalse(ImageFileUtils.getBoolean(activity, "a1_watermark", true));
    }
}
