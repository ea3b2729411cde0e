package app.paint;

import static org.junit.Assert.*;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.oblenia.coloringbook.R;
import com.oblenia.coloringbook.item.CategoryData;
import com.oblenia.coloringbook.item.DailyData;
import com.oblenia.coloringbook.item.UIRefreshContainer;
import com.oblenia.coloringbook.orm.OilPaintDBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MyArtDialogTest {

    @Test
    public void categoryIsFoundInTheListsThenDailyThenExplorer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CategoryData.Instance().init(JSON.parseObject("{\"categories\":[{\"name\":\"All\",\"datas\":[{\"itemId\":\"a1\"},{\"itemId\":\"d1\"}]},"
                + "{\"name\":\"Animals\",\"datas\":[{\"itemId\":\"a1\"}]}]}", CategoryData.class));
        DailyData.Instance().init(JSON.parseObject("{\"months\":[{\"datas\":[{\"itemId\":\"d1\"}]}]}", DailyData.class));
        assertEquals("Animals", new MyArtDialog(activity, "A1", false, null).categoryName);
        assertEquals("Daily", new MyArtDialog(activity, "d1", false, null).categoryName);
        assertEquals("Explorer", new MyArtDialog(activity, "zz", false, null).categoryName);
    }

    @Test
    public void deleteRemovesTheArtworkMarksTheScreensAndTellsTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OilPaintDBHelper.init(activity);
        OilPaintDBHelper.updatePaintingItem("inprogress", "a1", "p1", "ff0000", "", 40);
        final boolean[] deleted = new boolean[1];
        MyArtDialog dialog = new MyArtDialog(activity, "a1", false, () -> deleted[0] = true);
        dialog.show();
        dialog.findViewById(R.id.myart_delete).performClick();
        assertNull(OilPaintDBHelper.queryPaintingItem("a1"));
        assertEquals(activity.getString(R.string.myart_deleted), ShadowToast.getTextOfLatestToast());
        assertTrue(deleted[0]);
        for (int ui = 1; ui <= 5; ui++) {
            assertTrue(UIRefreshContainer.get().removeUI(ui));
        }
    }
}
