/*
 * A bottom-anchored dialog shows one artwork by itemId and offers continue, restart, delete, save,
 * share and watermark removal. The constructor resolves categoryName for analytics, onCreate wires
 * the buttons and, for completed art, the watermark state and preview, and onClick routes each
 * button. Saving and sharing run through prepareAndSave, which reports each outcome as a message
 * code to ResultHandler; code 1001 ends in a toast, dismissal and, when fromShare is set, a
 * ShareHelper share. Permission results come back as EventHub events, and the watermark flag
 * persists through ImageFileUtils under itemId plus "_watermark".
 */
package app.paint;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.applovin.impl.privacy.a.m_2;
import com.bumptech.glide.Glide;
import com.facebook.share.internal.j_2;
import com.oblenia.coloringbook.GameActivity;
import com.oblenia.coloringbook.Views.OPImageViewS;
import com.oblenia.coloringbook.item.CategoryData;
import com.oblenia.coloringbook.item.CommonData;
import com.oblenia.coloringbook.item.DailyData;
import com.oblenia.coloringbook.item.DataResponseEvent;
import com.oblenia.coloringbook.item.UIRefreshContainer;
import com.oblenia.coloringbook.orm.OilPaintDBHelper;
import com.oblenia.coloringbook.orm.PaintingStatusItem;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Iterator;

import org.greenrobot.eventbus.ThreadMode;

import app.dialog.LoadingImageDialog;
import app.util.AdManager;
import app.util.AppUtils;
import app.util.ImageFileUtils;
import app.util.NetworkUtils;
import app.util.PaintingFileStore;
import app.util.PreviewCache;

import cache.GlideDiskCacheStrategy;
import bus.EventHub;
import bus.EventHandler;
import listeners.AutoPlayListener;
import listeners.MyArtDialogListener;
import config.NetworkStateChecker;
import share.ShareHelper;
import text.WatermarkNameUtils;

public final class MyArtDialog extends Dialog implements View.OnClickListener, AdManager.WatermarkCallback {
    /**
     * Request code passed to checkStoragePermission for saving; sharing passes 1 instead.
     */
    public static final int REQUEST_DOWNLOAD = 0;
    public final Activity activity;
    public final String itemId;
    public OPImageViewS pictureView;
    /**
     * Picks the dialog's mode: true gives save, share and watermark handling, while false makes
     * the action button continue painting and hides the share button.
     */
    public final boolean completed;
    /**
     * Starts true; passed to video generation, download and ShareHelper, and cleared by a granted
     * reward or when j_2.R returns true in onCreate.
     */
    public boolean watermarkEnabled = true;
    public final MyArtDialogListener listener;
    /**
     * When true, prepareAndSave rebuilds the video and downloads again even if the files exist;
     * set by the watermark reward and reset by handler codes 10011 and 1001.
     */
    public boolean needsRefresh = false;
    /**
     * Recorded by prepareAndSave so the 1001 handler case knows whether to follow the save with a
     * share.
     */
    public boolean fromShare = false;
    /**
     * Filled by loadPreview from the painting's database row and applied to pictureView when
     * message 6002 arrives.
     */
    public String filledIds = "";
    public String videoPath = "";
    public String videoCachePath = "";
    public final LoadingImageDialog progressDialog;
    public String categoryName = "";
    /**
     * Decremented before each attempt in loadPreview, so 3 allows three tries in total; it is
     * never reset, so once spent, later calls return at once.
     */
    public int retryCount = 3;
    @SuppressLint("HandlerLeak")
    public ResultHandler handler = new ResultHandler();
    public String sortColors;
    /**
     * Shown or hidden by the watermark state; clicking it offers the "no_water" rewarded ad.
     */
    public ImageView watermarkIcon;

    public MyArtDialog( Activity activity,  String itemId, boolean completed,  MyArtDialogListener listener) {
        super(activity, 2131952773);
        this.activity = activity;
        this.itemId = itemId;
        this.completed = completed;
        this.listener = listener;
        // Scans every category except "All"; break only leaves the inner loop, so a later matching
        // category overwrites an earlier one, for example an item in "Animals" and then "Birds"
        // ends up as "Birds".
        final Iterator<CategoryData.Category> i = CategoryData.Instance().getCategories().iterator();
        while (i.hasNext()) {
            CategoryData.Category category = i.next();
            if ("All".equalsIgnoreCase(category.getName())) continue;
            for (CommonData data : category.getDatas()) {
                if (data.getItemId().equalsIgnoreCase(itemId)) {
                    this.categoryName = category.getName();
                    break;
                }
            }
        }
        // Daily months are searched only when no category matched.
        if ("".equalsIgnoreCase(this.categoryName)) {
            for (DailyData.Months months : DailyData.Instance().getMonths()) {
                for (CommonData data : months.getDatas()) {
                    if (data.getItemId().equalsIgnoreCase(itemId)) {
                        this.categoryName = "Daily";
                        break;
                    }
                }
            }
        }
        // An item found in neither place is tagged "Explorer".
        if ("".equalsIgnoreCase(this.categoryName)) {
            this.categoryName = "Explorer";
        }
        this.progressDialog = new LoadingImageDialog(activity);
    }

    /**
     * Sends the event with category and item joined by a comma, for example "Daily,abc" for item
     * abc from the daily set.
     */
    public static void trackEvent(final MyArtDialog dialog, String event) {
        AppUtils.logEventWithInfo(dialog.getContext(), event, dialog.categoryName + "," + dialog.itemId);
    }

    @Override
    public final void onReward(int state, int rewardCount, String placement) {
        // Only a "no_water" reward with state == 1 counts. The stored itemId + "_watermark" flag is
        // read again by onCreate on the next open.
        if (placement.equalsIgnoreCase("no_water") && state == 1) {
            ImageFileUtils.putBoolean(this.activity, androidx.activity.result.a_2.j(new StringBuilder(), this.itemId, "_watermark"), false);
            this.watermarkEnabled = false;
            this.watermarkIcon.setVisibility(View.GONE);
        }
    }

    /**
     * With no interstitial allowed for "enter" or in ad-free mode, GameActivity starts at once;
     * otherwise it starts only when the ad callback reports 1, so any other result leaves the game
     * unopened.
     */
    public final void openGame() {
        if (!AdManager.canShowAd(this.getContext(), "enter") || NetworkUtils.isAdFree()) {
            Intent intent = new Intent(this.activity, GameActivity.class);
            intent.putExtra("itemId", this.itemId);
            this.activity.startActivityForResult(intent, 1111);
            return;
        }
        AdManager.showInterstitial(this.activity, "enter", new AdManager.AdCallback() {
            @Override
            public final void onResult(int n) {
                if (n == 1) {
                    AppUtils.logEvent(MyArtDialog.this.activity, "ad_interstitial_enter");
                    Intent intent = new Intent(MyArtDialog.this.activity, GameActivity.class);
                    intent.putExtra("itemId", MyArtDialog.this.itemId);
                    MyArtDialog.this.activity.startActivityForResult(intent, 1111);
                }
            }
        });
    }

    // Retries while the preview stream cannot be opened, up to retryCount times.
    public final void loadPreview() {
        // Trace with retryCount 3: tries run at 2, 1 and 0, and the fourth call drops it to -1 and
        // returns, so three failed opens end the chain without any message.
        --this.retryCount;
        if (this.retryCount < 0 || this.pictureView == null) {
            return;
        }
        String dataPath = j_2.F(this.getContext(), this.itemId);
        ByteArrayInputStream previewStream = PreviewCache.openCachedStream(this.getContext(), "pvw", this.itemId, dataPath);
        // A null stream counts as a failed try and recurses, using up one retry.
        if (previewStream == null) {
            this.loadPreview();
            return;
        }
        // Without a row, pickColor stays empty and filledIds and sortColors keep their current
        // values.
        PaintingStatusItem paintingItem = OilPaintDBHelper.queryPaintingItem("completed", this.itemId);
        String pickColor = "";
        if (paintingItem != null) {
            pickColor = paintingItem.getPickColor();
            this.filledIds = paintingItem.getFilledIds();
            this.sortColors = paintingItem.getAllSortColor();
        }
        // Filled ids and picked color go to the view with the stream; sortColors is applied later
        // by message 6002.
        this.pictureView.setInputStream(previewStream, true, this.filledIds, pickColor, new m_2(this, 4));
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // Balances the register in onCreate, so permission events stop reaching a closed dialog.
        EventHub.getDefault().unregister(this);
        // The null checks make a second dismiss skip this cleanup instead of failing.
        if (null != this.handler) {
            this.handler.removeMessages(0);
            // Removing 6001 stops its 200 ms self-reposting loop.
            this.handler.removeMessages(6001);
            this.handler.removeMessages(6002);
            this.handler = null;
        }
        if (this.pictureView != null) {
            // The view is cleared, its drawable layer recycled and the field nulled, so handler
            // cases and loadPreview that test for null leave it alone.
            this.pictureView.clear();
            this.pictureView.recycleDrawableLayer();
            this.pictureView = null;
        }
        System.gc();
    }

    public final void prepareAndSave(boolean share) {
        // Cancelable; ResultHandler closes it on whatever message arrives next.
        this.progressDialog.show();
        this.progressDialog.setCancelable(true);
        this.fromShare = share;
        this.videoPath = PaintingFileStore.getVideoPath(itemId);
        // The video is built with the current watermark setting when missing or when needsRefresh
        // asks for a rebuild.
        if (!new File(this.videoPath).exists() || this.needsRefresh) {
            PaintingFileStore.generateVideo(activity, this.videoPath, itemId, this.watermarkEnabled);
        }
        // Without a network the download is skipped and 1001 is sent directly, which still reports
        // success and may start a share.
        if (!NetworkStateChecker.isNetworkAvailable()) {
            this.handler.sendEmptyMessage(1001);
            return;
        }
        try {
            this.videoCachePath = PaintingFileStore.getPicPath(itemId);
            final String shareFile = j_2.I(activity, itemId);
            // An existing share file not marked stale is reused; the cached picture is created
            // from it if absent, then 1001 finishes the flow.
            if (new File(shareFile).exists() && !this.needsRefresh) {
                if (!new File(this.videoCachePath).exists()) {
                    PreviewCache.cache(activity, j_2.I(activity, itemId), itemId);
                }
                this.handler.sendEmptyMessage(1001);
                return;
            }
            // With pictureView gone after dismiss, the flow ends straight away with 1001.
            if (this.pictureView == null) {
                this.handler.sendEmptyMessage(1001);
                return;
            }
            // The view downloads into the share file path and reports progress and results as
            // messages on this.handler.
            this.pictureView.downloadVideo(activity.getApplication(), this.handler, itemId, j_2.I(activity, itemId), this.watermarkEnabled);
        } catch (Exception ex) {
            ex.printStackTrace();
            Message msg = Message.obtain();
            msg.what = -1001;
            msg.obj = ex.getMessage();
            this.handler.sendMessage(msg);
        }
    }

    @Override
    public final void onClick(View view) {
        // For completed art the action button saves once storage permission is held; if not,
        // nothing happens here and onDataConsumer starts the save when a download
        // permission-result event arrives. For unfinished art it closes the dialog and reopens the
        // game.
        if (view.getId() == 2131362412) {
            if (this.completed) {
                if (!AppUtils.checkStoragePermission(this.activity, REQUEST_DOWNLOAD)) {
                    return;
                }else{
                    this.prepareAndSave(false);
                }
            } else {
                AppUtils.logEvent(activity, "pic_click");
                AppUtils.logEvent(activity, "myart_continue");
                this.dismiss();
                this.openGame();
            }
        } else if (view.getId() == 2131362415) {
            // Restart deletes the stored artwork before opening the game for the same itemId.
            AppUtils.deleteArtwork(activity, this.itemId);
            AppUtils.logEvent(activity, "myart_restart");
            this.dismiss();
            AppUtils.logEvent(activity, "pic_click");
            this.openGame();
        } else if (view.getId() == 2131362416) {
            // Share checks permission with request code 1, then runs the same save path with
            // fromShare set.
            if (!AppUtils.checkStoragePermission(this.activity, 1)) {
                return;
            }else{
                this.prepareAndSave(true);
            }
        } else if (view.getId() == 2131362413) {
            // Delete removes the artwork, marks UI sections 1 to 5 for refresh, tells the listener
            // and starts a thread with a runnable built on this dialog; the dialog is not
            // dismissed here.
            AppUtils.deleteArtwork(activity, this.itemId);
            AppUtils.logEvent(activity, "myart_delete");
            Toast.makeText(activity, 2131886250, Toast.LENGTH_SHORT).show();
            UIRefreshContainer.get().addUI(1);
            UIRefreshContainer.get().addUI(2);
            UIRefreshContainer.get().addUI(3);
            UIRefreshContainer.get().addUI(4);
            UIRefreshContainer.get().addUI(5);
            if (this.listener != null) {
                this.listener.onDelete();
            }
            new Thread(new androidx.core.widget.a_2(this, 16)).start();
        }else if (view.getId() == 2131362417 && this.watermarkEnabled) {
            if (!AdManager.isAdReady("no_water")) {
                Toast.makeText(this.activity, 2131886507, Toast.LENGTH_SHORT).show();
                return;
            }
            // Unlike the class's own onReward, this callback also requires rewardCount above zero
            // and sets needsRefresh.
            AdManager.showAd(this.activity, new AdManager.WatermarkCallback() {
                @Override
                public final void onReward(int state, int rewardCount, String placement) {
                    // The watermark is removed only when state == 1 and rewardCount > 0. needsRefresh forces
                    // prepareAndSave to export again instead of reusing a file that still has the
                    // watermark.
                    if (state == 1 && rewardCount > 0) {
                        ImageFileUtils.putBoolean(MyArtDialog.this.activity, MyArtDialog.this.itemId + "_watermark", false);
                        MyArtDialog.this.watermarkEnabled = false;
                        MyArtDialog.this.needsRefresh = true;
                        MyArtDialog.this.watermarkIcon.setVisibility(View.GONE);
                        AppUtils.logEventWithInfo(MyArtDialog.this.activity, "watermark_remove_success", MyArtDialog.this.itemId);
                    }
                }
            }, "no_water");
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(2131558605);
        // Registered here and unregistered in dismiss, so onDataConsumer gets events only while
        // the dialog is open.
        EventHub.getDefault().register(this);
        this.pictureView = this.findViewById(2131362414);
        String previewPath = j_2.G(this.getContext(), this.itemId);
        Context context = this.getContext();
        // Glide loads the preview path from j_2.G into pictureView with the PREVIEW_STRATEGY disk
        // cache.
        Glide.c(context).f(context).j(previewPath).p(true).d(GlideDiskCacheStrategy.PREVIEW_STRATEGY).y(this.pictureView);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        this.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.x = -1;
        layoutParams.y = 0;
        window.setAttributes(layoutParams);
        // Full width with wrapped height, anchored to the bottom by Gravity.BOTTOM. This replaces
        // the MATCH_PARENT height set just above.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The icon gets its click listener later, and only when the watermark stays on.
        this.watermarkIcon = this.findViewById(2131362417);
        Button actionButton = this.findViewById(2131362412);
        actionButton.setOnClickListener(this);
        this.findViewById(2131362415).setOnClickListener(this);
        this.findViewById(2131362416).setOnClickListener(this);
        this.findViewById(2131362413).setOnClickListener(this);
        if (this.completed) {
            // The stored flag defaults to true, so art without a granted reward shows the
            // watermark icon.
            boolean hasWatermark = ImageFileUtils.getBoolean(this.activity, WatermarkNameUtils.concat(this.itemId, "_watermark"), true);
            if (hasWatermark) {
                this.watermarkEnabled = true;
                this.watermarkIcon.setVisibility(View.VISIBLE);
            } else {
                this.watermarkEnabled = false;
                this.watermarkIcon.setVisibility(View.GONE);
            }
            actionButton.setText(2131886268);
            // The animated preview is loaded only while a network is available.
            if (NetworkStateChecker.isNetworkAvailable()) {
                this.loadPreview();
            }
            // When j_2.R returns true the watermark is turned off whatever the stored flag says,
            // and the icon gets no click listener.
            if (j_2.R(this.getContext())) {
                this.watermarkEnabled = false;
                this.watermarkIcon.setVisibility(View.GONE);
            } else {
                if (this.watermarkEnabled && this.completed) {
                    this.watermarkIcon.setOnClickListener(this);
                }
            }
        } else {
            // Unfinished art has no share button; the watermark icon keeps its layout visibility
            // and has no listener.
            this.findViewById(2131362416).setVisibility(View.GONE);
        }
    }

    @EventHandler(threadMode = ThreadMode.MAIN)
    public void onDataConsumer(DataResponseEvent event) {
        String action = event.getAction();
        switch (action) {
            case "com.receive.request_permissions_result_share":
                this.prepareAndSave(true);
                break;
            case "com.receive.request_permissions_result_download":
                this.prepareAndSave(false);
                break;
        }
    }

    // Handles progress and result messages of saving and sharing.
    class ResultHandler extends Handler {
        @Override
        public final void handleMessage(@NonNull Message msg) {
            // Every message, even an unrecognized code, closes the progress dialog first.
            if (MyArtDialog.this.progressDialog != null && MyArtDialog.this.progressDialog.isShowing()) {
                MyArtDialog.this.progressDialog.dismiss();
            }
            switch (msg.what) {
                default: {
                    break;
                }
                case 10021: {
                    AppUtils.showRewardDialog(MyArtDialog.this.activity);
                    break;
                }
                case 10011: {
                    // 10011 marks the video saved, logs it and reposts 1001 so success is reported
                    // by the common path.
                    MyArtDialog.this.needsRefresh = false;
                    MyArtDialog.trackEvent(MyArtDialog.this, "pic_finish_save");
                    this.sendEmptyMessage(1001);
                    break;
                }
                case 6002: {
                    // 6002 applies the filled ids and colors from loadPreview and starts autoplay,
                    // making the view visible when playback ends; errors are only printed.
                    try {
                        if (MyArtDialog.this.pictureView != null) {
                            MyArtDialog.this.pictureView.setFilledIds(MyArtDialog.this.filledIds);
                            MyArtDialog.this.pictureView.setAllSortColors(MyArtDialog.this.sortColors);
                            MyArtDialog.this.pictureView.setAutoPlayListener(new AutoPlayListener() {
                                @Override
                                public final void onFinish() {
                                    if (MyArtDialog.this.pictureView != null) {
                                        MyArtDialog.this.pictureView.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                            MyArtDialog.this.pictureView.autoPlay(true);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                }
                case 6001: {
                    // 6001 polls every 200 ms until the "no_water" ad is ready, then shows the
                    // icon; dismiss removes any pending poll.
                    if (AdManager.isAdReady("no_water")) {
                        MyArtDialog.this.watermarkIcon.setVisibility(View.VISIBLE);
                        break;
                    }
                    this.sendEmptyMessageDelayed(6001, 200L);
                    break;
                }
                case 1002: {
                    MyArtDialog.trackEvent(MyArtDialog.this, "pic_finish_share");
                    break;
                }
                case -1002: {
                    // -1002 logs the share error and closes the dialog.
                    AppUtils.logEventWithInfo(MyArtDialog.this.getContext(), "unexpected", "MyArDetail share file error:" + msg.obj);
                    MyArtDialog.this.dismiss();
                    break;
                }
                case 1001: {
                    if (MyArtDialog.this.progressDialog != null && MyArtDialog.this.progressDialog.isShowing()) {
                        MyArtDialog.this.progressDialog.dismiss();
                    }
                    // 1001 is the success end: the refresh flag clears, a toast shows and the
                    // dialog closes before an optional share.
                    MyArtDialog.this.needsRefresh = false;
                    Toast.makeText(MyArtDialog.this.getContext(), 2131886465, Toast.LENGTH_SHORT).show();
                    MyArtDialog.this.dismiss();
                    if (MyArtDialog.this.fromShare) {
                        ShareHelper shareHelper = new ShareHelper();
                        shareHelper.activity = MyArtDialog.this.activity;
                        shareHelper.itemId = MyArtDialog.this.itemId;
                        // ShareHelper gets this handler object, which remains a live Handler after
                        // dismiss nulls the dialog's reference to it.
                        shareHelper.handler = this;
                        shareHelper.watermarkEnabled = MyArtDialog.this.watermarkEnabled;
                        shareHelper.share();
                        break;
                    }
                    break;
                }
                case -1001: {
                    if (MyArtDialog.this.progressDialog != null && MyArtDialog.this.progressDialog.isShowing()) {
                        MyArtDialog.this.progressDialog.dismiss();
                    }
                    // A failed save is only logged, and the dialog stays open.
                    AppUtils.logEventWithInfo(MyArtDialog.this.getContext(), "pic_finish_save_error", "MyArtView WHAT_SAVE_FAIL:" + msg.obj);
                    break;
                }
                case -10011: {
                    AppUtils.logEventWithInfo(MyArtDialog.this.getContext(), "pic_finish_save_error", "MyArtView WHAT_SAVE_VIDEO_ERROR:" + msg.obj);
                    // Like a failed save, a video error is only logged, and the dialog stays open.
                    break;
                }
                case 0: {
                    MyArtDialog.this.dismiss();
                    break;
                }
            }
        }
    }
}
