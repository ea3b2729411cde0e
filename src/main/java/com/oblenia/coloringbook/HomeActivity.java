package com.oblenia.coloringbook;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.facebook.share.internal.j_2;
import com.oblenia.coloringbook.item.CategoryData;
import com.oblenia.coloringbook.item.CommonData;
import com.oblenia.coloringbook.item.DataResponseEvent;
import com.oblenia.coloringbook.item.UIGOToPaint;
import com.oblenia.coloringbook.item.UIGameFinish;
import com.oblenia.coloringbook.item.UIRefreshContainer;
import com.oblenia.coloringbook.orm.OilPaintDBHelper;
import com.oblenia.coloringbook.orm.PaintingStatusItem;

import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import app.dialog.DailyGiftDialog;
import app.dialog.RateAppDialog;
import app.paint.MyArtDialog;
import app.util.ImageFileUtils;
import bus.EventHandler;
import bus.EventHub;
import listeners.MyArtDialogListener;

/**
 * The launcher: the pictures of CategoryData with their state, the daily gift, the settings.
 */
public final class HomeActivity extends Activity implements AdapterView.OnItemClickListener, MyArtDialogListener {
    public final ArrayList<String> itemIds = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_home);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = findViewById(R.id.home_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        findViewById(R.id.home_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, SettingActivity.class));
            }
        });
        EventHub.getDefault().register(this);
        refresh();
        DailyGiftDialog.advanceDay(this);
        if (!j_2.H().equals(ImageFileUtils.getString(this, "sp:daily:gift:f"))
                || !j_2.H().equals(ImageFileUtils.getString(this, "sp:daily:gift:d"))) {
            new DailyGiftDialog(this).show();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        boolean marked = false;
        for (int ui = 1; ui <= 5; ui++) {
            marked |= UIRefreshContainer.get().removeUI(ui);
        }
        if (marked) {
            refresh();
        }
    }

    @Override
    public final void onDestroy() {
        EventHub.getDefault().unregister(this);
        super.onDestroy();
    }

    public final void refresh() {
        itemIds.clear();
        adapter.clear();
        for (CategoryData.Category category : CategoryData.Instance().getCategories()) {
            for (CommonData data : category.getDatas()) {
                if (itemIds.contains(data.getItemId())) continue;
                itemIds.add(data.getItemId());
                PaintingStatusItem item = OilPaintDBHelper.queryPaintingItem(data.getItemId());
                String state = item == null || item.getState() == null ? getString(R.string.home_new)
                        : ("completed".equals(item.getState()) ? getString(R.string.home_completed)
                        : getString(R.string.home_in_progress, item.getPercent()));
                adapter.add(category.getName() + " · " + data.getItemId() + " · " + state);
            }
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String itemId = itemIds.get(position);
        PaintingStatusItem item = OilPaintDBHelper.queryPaintingItem(itemId);
        if (item == null || item.getState() == null) {
            openGame(itemId);
        } else {
            new MyArtDialog(this, itemId, "completed".equals(item.getState()), this).show();
        }
    }

    public final void openGame(String itemId) {
        Intent intent = new Intent(this, GameActivity.class);
        intent.putExtra("itemId", itemId);
        startActivityForResult(intent, 1111);
    }

    @Override
    public final void onDelete() {
        refresh();
    }

    @EventHandler(threadMode = ThreadMode.MAIN)
    public void onGoToPaint(UIGOToPaint event) {
        openGame(event.getItemId());
    }

    @EventHandler(threadMode = ThreadMode.MAIN)
    public void onGameFinish(UIGameFinish event) {
        ImageFileUtils.putString(this, "sp:year:month:day", j_2.J());
        new RateAppDialog(this).show();
    }

    @EventHandler(threadMode = ThreadMode.MAIN)
    public void onDataReceived(DataResponseEvent event) {
        if (event.isSuccess()) {
            refresh();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // MyArtDialog asks with 0 to save and 1 to share.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            EventHub.getDefault().post(new DataResponseEvent(requestCode == 0
                    ? "com.receive.request_permissions_result_download"
                    : "com.receive.request_permissions_result_share", null));
        }
    }
}
