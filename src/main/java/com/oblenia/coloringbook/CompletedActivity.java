/*
 * Shows a finished painting and lets the user save it, share it or move on to the next picture.
 * onCreate reads the item and category from the intent and shows a static preview; when online, it
 * schedules loadPaintPng, which loads SVG data on a worker thread, retries on failure and then
 * replays the painting in the SVG view. Download and share clicks run savePicVideo after a
 * storage-permission check. Its outcome and most other follow-up work arrive as messages on
 * mHandler, which dismisses the progress dialog before handling each one. A watermark flag, stored
 * per item and cleared by a rewarded ad, decides whether saved media must be regenerated.
 */
package com.oblenia.coloringbook;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.facebook.share.internal.j_2;
import com.oblenia.coloringbook.Views.OPImageViewS;
import com.oblenia.coloringbook.item.CategoryData;
import com.oblenia.coloringbook.item.CommonData;
import com.oblenia.coloringbook.item.UIGOToPaint;
import com.oblenia.coloringbook.item.UIGameFinish;
import com.oblenia.coloringbook.item.UIRefreshContainer;
import com.oblenia.coloringbook.orm.OilPaintDBHelper;
import com.oblenia.coloringbook.orm.PaintingStatusItem;

import config.NetworkStateChecker;
import da.b_2;
import dialog.ClaimDialog;
import app.dialog.LoadingImageDialog;
import gesture.GestureHelper;
import cache.GlideDiskCacheStrategy;
import share.ShareHelper;
import app.util.AdManager;
import app.util.AppUtils;
import app.util.ImageFileUtils;
import app.util.PaintingFileStore;
import app.util.PreviewCache;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CompletedActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Message codes for mHandler; each failure code is the negative of a success code, e.g.
     * WHAT_SAVE_FAIL is -1001 against WHAT_SAVE_SUCCESS 1001.
     */
    private static final int WHAT_LOAD_SVG = 1;
    private static final int WHAT_SAVE_SUCCESS = 1001;
    private static final int WHAT_SAVE_FAIL = -1001;
    private static final int WHAT_SHARE_SUCCESS = 1002;
    private static final int WHAT_SHARE_FAIL = -1002;
    private static final int WHAT_COMPLETED = 1003;
    private static final int WHAT_SHOW_SHARE_BUBBLE = 1004;
    private static final int WHAT_BUTTON_CONTINUE = 1005;
    private static final int WHAT_SHOW_REWARD = 1006;
    private static final int WHAT_SAVE_VIDEO_FINISH = 10011;
    private static final int WHAT_SHARE_REWARD = 10021;
    private static final int WHAT_SAVE_VIDEO_ERROR = -10011;

    /**
     * Taken from the intent's itemId extra; it keys the preview, the completed-painting row, the
     * file paths and the per-item watermark preference.
     */
    private String mItemId;
    /**
     * Set only by initListView; null means no uncompleted picture follows this one in its
     * category.
     */
    private String mNextItemId;
    private String mCurrentFlagId;
    private String mNextFlagId;
    private String mItemCategory;

    private ImageView btnBack;
    private ImageView mPreView;
    private TextView tvShare;
    private RelativeLayout btnClaim;
    private RelativeLayout btnDoubleBucket;
    private RelativeLayout btnDoubleHint;

    private TextView tvQuestion;
    private TextView tvDownload;
    private TextView tvWaterMark;

    private OPImageViewS mPreviewSVG;
    private ImageView mReplayImageView;

    /**
     * Passed to video generation, download and sharing; onCreate takes its final value from the
     * per-item preference.
     */
    private boolean mIsNeedAddWaterMark = true;
    /**
     * Set true when a rewarded ad removes the watermark, which makes savePicVideo rebuild the
     * video and skip the existing share file; a successful save sets it back to false.
     */
    private boolean isWaterStatusChanged = false;
    /**
     * Remembers whether the last save came from the share button, so WHAT_SAVE_SUCCESS opens the
     * share dialog only in that case.
     */
    private boolean isDownloadSrcShare = false;
    private boolean isDoubleClaimed = false;
    private boolean isFreeClaimed = false;

    private LoadingImageDialog progress;

    private final CompletedHandler mHandler = new CompletedHandler();

    /**
     * Never reset, and loadSvgData decrements it before checking, so starting from 3 only two load
     * attempts run in total: 3 to 2 runs, 2 to 1 runs, 1 to 0 stops. Null-stream retries and -1
     * results draw on the same count.
     */
    private int mLoadSvgDataRetryCount = 3;

    /**
     * True while the watermark ad is showing; nextStep refuses to leave then and sets
     * shouldContinue instead, and the ad callback clears both flags.
     */
    boolean hasAdRewardOpened = false;
    boolean shouldContinue = false;

    /**
     * Built with the no-argument Handler constructor in a field initialiser, so it runs on the
     * looper of the main thread, where the activity is constructed.
     */
    public final class CompletedHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Any message dismisses the progress dialog before its case runs, whatever its code;
            // the isShowing checks in the save and share cases repeat this.
            if (progress != null) {
                progress.dismiss();
            }

            switch (msg.what) {
                case WHAT_LOAD_SVG:
                    loadPaintPng();
                    break;
                case WHAT_SAVE_SUCCESS:
                    if (progress != null && progress.isShowing()) {
                        progress.dismiss();
                    }

                    isWaterStatusChanged = false;
                    Toast.makeText(CompletedActivity.this, R.string.s_toast_export_success, Toast.LENGTH_SHORT).show();
                    // The share button saves first, and the share dialog opens only after a
                    // successful save.
                    if (isDownloadSrcShare) {
                        openShareDialog();
                    }
                    break;
                case WHAT_SHARE_SUCCESS:
                    logEvent("pic_finish_share");
                    break;
                case WHAT_SHARE_REWARD:
                    AppUtils.showRewardDialog(CompletedActivity.this);
                    break;
                // Failures are only logged: no success toast and no share dialog follow.
                case WHAT_SAVE_FAIL:
                    if (progress != null && progress.isShowing()) {
                        progress.dismiss();
                    }
                    AppUtils.logEventWithInfo(CompletedActivity.this, "pic_finish_save_error", "OilFinish download file error:" + msg.obj);
                    break;
                case WHAT_SHARE_FAIL:
                    if (progress != null && progress.isShowing()) {
                        progress.dismiss();
                    }
                    AppUtils.logEventWithInfo(CompletedActivity.this, "unexpected", "OilFinishActivity share file error:" + msg.obj);
                    break;
                case WHAT_COMPLETED:
                    logEvent("pic_finish");
                    break;
                case WHAT_BUTTON_CONTINUE:
                    sendSelectLibBroadcast();
                    break;
                case WHAT_SHOW_SHARE_BUBBLE:
                    // Stores "1" under the key whose absence showClaimDialog's listener checks
                    // before scheduling this message.
                    ImageFileUtils.putString(CompletedActivity.this, "sp:share:tip", "1");
                    showNewFunctionBubble(findViewById(R.id.btn_video_share), R.string.share);
                    break;
                case WHAT_SHOW_REWARD:
                    showClaimDialog();
                    break;
                // Clears the watermark change and reuses the WHAT_SAVE_SUCCESS path for the toast
                // and the optional share dialog.
                case WHAT_SAVE_VIDEO_FINISH:
                    isWaterStatusChanged = false;
                    logEvent("pic_finish_save");
                    mHandler.sendEmptyMessage(WHAT_SAVE_SUCCESS);
                    break;
                case WHAT_SAVE_VIDEO_ERROR:
                    AppUtils.logEventWithInfo(CompletedActivity.this, "pic_finish_save_error", "OilFinish ArtView WHAT_SAVE_VIDEO_ERROR:" + msg.obj);
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completed);

        findViews();

        progress = new LoadingImageDialog(this);

        // g_flag is parsed by initListView as a category index; K_CATEGORY is used in event info
        // and chooses the refresh codes in sendSelectLibBroadcast.
        Intent intent = getIntent();
        if (intent != null) {
            mItemId = intent.getStringExtra("itemId");
            mCurrentFlagId = intent.getStringExtra("g_flag");
            mItemCategory = intent.getStringExtra("K_CATEGORY");

            com.bumptech.glide.b_2.c(this)
                    .g(this)
                    .j(j_2.G(this, mItemId))
                    .p(true)
                    .d(GlideDiskCacheStrategy.PREVIEW_STRATEGY)
                    .y(mPreView);

            // SVG loading starts one second later, and only when a network is available; offline,
            // the static preview stays in view.
            if (NetworkStateChecker.isNetworkAvailable()) {
                mHandler.sendEmptyMessageDelayed(WHAT_LOAD_SVG, 1000L);
            }
        }
        // When j_2.R returns true, the double claim is marked done and no reward dialog is
        // scheduled; otherwise showClaimDialog runs 5 ms later through WHAT_SHOW_REWARD.
        if (j_2.R(this)) {
            mIsNeedAddWaterMark = false;
            tvWaterMark.setVisibility(View.GONE);
            isDoubleClaimed = true;
        } else {
            mHandler.sendEmptyMessageDelayed(WHAT_SHOW_REWARD, 5L);
        }

        mHandler.sendEmptyMessage(WHAT_COMPLETED);

        bindListeners();

        // Read after the branch above, so this preference decides the final watermark flag and
        // label visibility; a missing value counts as true and shows the watermark.
        boolean show = ImageFileUtils.getBoolean(this, mItemId + "_watermark", true);
        if (show) {
            tvWaterMark.setVisibility(View.VISIBLE);
            mIsNeedAddWaterMark = true;
        } else {
            tvWaterMark.setVisibility(View.GONE);
            mIsNeedAddWaterMark = false;
        }
        // Failures here, such as a null or non-numeric g_flag, are ignored, and the screen is left
        // without a next picture.
        try {
            initListView();
        } catch (Exception ignore) {
        }
    }

    // The next picture is the first after this one in its category that is not completed. An
    // unknown flag throws here, and onCreate's catch leaves both next fields null.
    private void initListView() {
        List<CommonData> datas = CategoryData.Instance().getCategories().get(Integer.parseInt(mCurrentFlagId)).getDatas();
        int i = 0;
        // Case-insensitive linear search; if the item is absent, i stops at datas.size() and the
        // following loop does not run.
        while (i < datas.size() && !datas.get(i).getItemId().equalsIgnoreCase(mItemId)) {
            i++;
        }
        // Example: with ids a, b, c, d, current item b and c completed, the loop skips c and picks
        // d.
        for (int j = i + 1; j < datas.size(); j++) {
            if (OilPaintDBHelper.queryPaintingItem("completed", datas.get(j).getItemId()) == null) {
                mNextItemId = datas.get(j).getItemId();
                mNextFlagId = mCurrentFlagId;
                return;
            }
        }
    }

    private void bindListeners() {
        tvWaterMark.setOnClickListener(this);

        mReplayImageView.setOnClickListener(this);

        LinearLayout llNextLayout = findViewById(R.id.container_next);
        // The next container responds through GestureHelper rather than a click listener, and this
        // callback is the only caller of nextStep.
        new GestureHelper().attach(llNextLayout, () -> nextStep());

        tvDownload.setOnClickListener(this::onDownloadClick);
        tvShare.setOnClickListener(this::onShareClick);
    }

    private void findViews() {
        mPreviewSVG = findViewById(R.id.web_preview);

        mPreView = findViewById(R.id.img_preview);

        tvDownload = findViewById(R.id.img_download);
        tvShare = findViewById(R.id.btn_video_share);
        tvWaterMark = findViewById(R.id.tv_watermask);
        mReplayImageView = findViewById(R.id.ic_replay);
    }

    private void onDownloadClick(View view) {
        // Request code 0 marks a download; when the check fails the click ends here, and
        // onRequestPermissionsResult runs savePicVideo(false) once permission is granted.
        if (!AppUtils.checkStoragePermission(this, 0)) {
            return;
        }
        savePicVideo(false);
    }

    /**
     * Static forwarders let code outside the class reach these private methods through an activity
     * instance.
     */
    public static void onDownloadClick(CompletedActivity activity, View view) {
        activity.onDownloadClick(view);
    }

    public static void showReplayButton(CompletedActivity activity) {
        activity.showReplayButton();
    }

    private void onShareClick(View view) {
        try {
            // Puts back the share button's ic_share_main_n top icon in place of the
            // ic_share_main_p icon set by showNewFunctionBubble; a failure here is only printed
            // and sharing still proceeds.
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_share_main_n, null);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvShare.setCompoundDrawables(null, drawable, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Request code 1 marks a share, matching the branch in onRequestPermissionsResult.
        if (!AppUtils.checkStoragePermission(this, 1)) {
            return;
        }
        savePicVideo(true);
    }

    private void showReplayButton() {
        mReplayImageView.setVisibility(View.VISIBLE);
    }

    private void applySvgData(String filledIds, String allSortColors) {
        // The field is null after onDestroy, so a delayed call that arrives late does nothing;
        // otherwise the static image is swapped for the SVG view and auto-play starts, with the
        // replay button shown at once.
        if (mPreviewSVG != null) {
            mPreviewSVG.setFilledIds(filledIds);
            mPreviewSVG.setAllSortColors(allSortColors);
            mPreviewSVG.setAutoPlayListener(() -> showReplayButton());
            mReplayImageView.setVisibility(View.VISIBLE);
            mPreviewSVG.setVisibility(View.VISIBLE);
            mPreView.setVisibility(View.GONE);
            mPreviewSVG.autoPlay(false);
        }
    }

    /**
     * Each path either posts a save message or hands mHandler to downloadVideo, and the share
     * argument decides whether the success case opens the share dialog.
     */
    private void savePicVideo(final boolean share) {
        progress.show();
        progress.setCancelable(true);
        isDownloadSrcShare = share;

        String videoPath = PaintingFileStore.getVideoPath(mItemId);
        File videoFile = new File(videoPath);
        // The video is rebuilt when missing or after the watermark was removed, using the current
        // watermark flag.
        if (!videoFile.exists() || isWaterStatusChanged) {
            PaintingFileStore.generateVideo(this, videoPath, mItemId, mIsNeedAddWaterMark);
        }

        // Offline, the save is reported as successful right after the local video step, without
        // touching the share file.
        if (!NetworkStateChecker.isNetworkAvailable()) {
            mHandler.sendEmptyMessage(WHAT_SAVE_SUCCESS);
            return;
        }

        try {
            String path = PaintingFileStore.getPicPath(mItemId);
            File file = new File(path);

            String shareFile = j_2.I(this, mItemId);
            File shareFilePath = new File(shareFile);
            // An existing share file is reused only while the watermark is unchanged, and the
            // picture cache is filled from it when the picture file is missing.
            if (shareFilePath.exists() && !isWaterStatusChanged) {
                if (!file.exists()) {
                    PreviewCache.cache(this, shareFile, mItemId);
                }
                mHandler.sendEmptyMessage(WHAT_SAVE_SUCCESS);
            } else {
                if (mPreviewSVG == null) {
                    mHandler.sendEmptyMessage(WHAT_SAVE_SUCCESS);
                    return;
                }
                // Otherwise the SVG view's downloadVideo receives the application, mHandler, the
                // item id, the same j_2.I path and the watermark flag.
                mPreviewSVG.downloadVideo(getApplication(), mHandler, mItemId, j_2.I(this, mItemId), mIsNeedAddWaterMark);
            }
        } catch (Exception e) {
            e.printStackTrace();

            // The exception text travels in obj and ends up in the logged save-error info.
            Message msg = Message.obtain();
            msg.what = WHAT_SAVE_FAIL;
            msg.obj = e.getMessage();
            mHandler.sendMessage(msg);
        }
    }

    private void loadPaintPng() {
        // Runs loadSvgData off the main thread. A new single-thread pool is created on each call
        // and shut down once its task is queued, so its thread ends with the task.
        ExecutorService executorService = Executors.newFixedThreadPool(1);
        executorService.submit(() -> {
            try {
                loadSvgData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        executorService.shutdown();
    }

    private void loadSvgData() {
        mLoadSvgDataRetryCount--;
        if (mLoadSvgDataRetryCount <= 0) {
            return;
        }
        String dataPath = j_2.F(this, mItemId);
        ByteArrayInputStream inputStream = PreviewCache.openCachedStream(this, "pvf", mItemId, dataPath);
        // A null stream uses up one attempt and recurses at once, with no delay.
        if (inputStream == null) {
            loadSvgData();
            return;
        }

        // Without a completed row the three values stay empty strings, and the SVG is loaded with
        // no saved fill.
        PaintingStatusItem item = OilPaintDBHelper.queryPaintingItem("completed", mItemId);
        String pickColor = "";
        String filledIds = "";
        String allSortColor = "";

        if (item != null) {
            pickColor = item.getPickColor();
            allSortColor = item.getAllSortColor();
            filledIds = item.getFilledIds();
        }

        // Effectively final copies, so that the lambda below can capture them.
        String finalFilledIds = filledIds;
        String finalAllSortColor = allSortColor;
        mPreviewSVG.setInputStream(inputStream, true, filledIds, pickColor, (result, otherIds) -> {
            onSvgLoadResult(finalFilledIds, finalAllSortColor, result, otherIds);
        });
    }

    private void onSvgLoadResult(String filledIds, String allSortColor, int result, String otherIds) {
        // A -1 result retries through loadSvgData under the shared attempt count, and a null view
        // after onDestroy stops the retry; -2 ends loading with nothing applied; any other result
        // applies the saved data after 500 ms.
        if (result == -1) {
            if (mPreviewSVG != null) {
                loadSvgData();
            }
        } else if (result != -2) {
            new Handler().postDelayed(() -> applySvgData(filledIds, allSortColor), 500);
        }
    }

    private void logEvent(String event) {
        // Example: category Daily and item id p1 give "Daily,p1"; a null category is concatenated
        // as "null".
        String info = mItemCategory + "," + mItemId;
        AppUtils.logEventWithInfo(this, event, info);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 64207 with RESULT_OK is examined; a share counts as successful when
        // RESULT_ARGS reports didComplete true and has no completionGesture key.
        if (requestCode == 64207 && resultCode == Activity.RESULT_OK) {
            // 接受返回结果，判断是否分享成功
            if (data == null || data.getExtras() == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle.containsKey("com.facebook.platform.protocol.RESULT_ARGS")) {
                Bundle resultBundle = bundle.getBundle("com.facebook.platform.protocol.RESULT_ARGS");
                if (resultBundle.containsKey("didComplete") && resultBundle.getBoolean("didComplete")) {
                    if (!resultBundle.containsKey("completionGesture")) {
                        mHandler.sendEmptyMessage(WHAT_SHARE_SUCCESS);
                    }
                }
            }
        }
    }

    private void nextStep() {
        // While the watermark ad is open, leaving is refused with a toast; the ad callback later
        // clears shouldContinue without continuing.
        if (hasAdRewardOpened) {
            shouldContinue = true;
            Toast.makeText(this, R.string.ad_loading_tips, Toast.LENGTH_SHORT).show();
            return;
        }

        // The OK result is set before finish is called in sendSelectLibBroadcast, which runs 100
        // ms later through WHAT_BUTTON_CONTINUE.
        setResult(Activity.RESULT_OK, new Intent());
        mHandler.sendEmptyMessageDelayed(WHAT_BUTTON_CONTINUE, 100);
    }

    private void openShareDialog() {
        // ShareHelper takes its inputs through public fields, so all of them must be set before
        // share() is called.
        ShareHelper shareHelper = new ShareHelper();
        shareHelper.activity = this;
        shareHelper.itemId = mItemId;
        shareHelper.handler = mHandler;
        shareHelper.watermarkEnabled = mIsNeedAddWaterMark;
        shareHelper.share();
    }

    private void sendSelectLibBroadcast() {
        try {
            logEvent("pic_finish_continue");
            // UIGameFinish(1) is passed to b_2.b().e only when no rate-us value is stored, the
            // stored day differs from j_2.J() and no next picture exists.
            String rateUs = ImageFileUtils.getString(this, "sp:rate:us");
            boolean neverRateUs = rateUs != null;
            if (!neverRateUs) {
                String yearMonthDay = ImageFileUtils.getString(this, "sp:year:month:day");
                boolean isSameDay = yearMonthDay != null && yearMonthDay.equalsIgnoreCase(j_2.J());
                if (!isSameDay && mNextItemId == null) {
                    b_2.b().e(new UIGameFinish(1));
                }
            }

            // Refresh codes are 5 for Daily, 4 for Explorer and 1 for any other category, followed
            // by 3 in every case.
            if ("Daily".equals(mItemCategory)) {
                UIRefreshContainer.get().addUI(5);
            } else if ("Explorer".equals(mItemCategory)) {
                UIRefreshContainer.get().addUI(4);
            } else {
                UIRefreshContainer.get().addUI(1);
            }
            UIRefreshContainer.get().addUI(3);
            // Drops all pending messages, such as a delayed share bubble or reward dialog, so that
            // none runs after finish.
            mHandler.removeCallbacksAndMessages(null);

            if (mPreviewSVG != null) {
                mPreviewSVG.clear();
            }

            // UIGOToPaint with the next id and flag is sent just before finishing; finish also
            // runs when any step above throws.
            if (mNextItemId != null) {
                b_2.b().e(new UIGOToPaint(mNextItemId, mNextFlagId));
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Only swaps the share button's top icon to ic_share_main_p; onShareClick restores
     * ic_share_main_n.
     */
    private void showNewFunctionBubble(View view, int textRes) {
        if (view == null)
            return;
        try {
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_share_main_p, null);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvShare.setCompoundDrawables(null, drawable, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the field after releasing the view lets the null checks in applySvgData,
        // onSvgLoadResult and sendSelectLibBroadcast ignore late callbacks.
        if (mPreviewSVG != null) {
            mPreviewSVG.recycleDrawableLayer();
            mPreviewSVG.clear();
            mPreviewSVG = null;
        }

        // progress is nulled, so handler messages that arrive later skip their dismiss calls.
        progress.dismiss();
        progress = null;
        System.gc();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; code 0 reruns a download and code 1 a share,
        // matching the click handlers.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 0) {
                savePicVideo(false);
            } else if (requestCode == 1) {
                savePicVideo(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.ic_replay) {
            // Restarts auto-play and hides the button; the listener set in applySvgData shows it
            // again.
            mPreviewSVG.autoPlay(false);
            mReplayImageView.setVisibility(View.GONE);
        } else if (id == R.id.tv_watermask) {
            AppUtils.logEventWithInfo(this, "video_click", "no_water");
            final String placement = "no_water";
            // Without a ready ad, only a toast and a failure event follow, and the watermark
            // stays.
            if (AdManager.isAdReady(placement)) {
                hasAdRewardOpened = true;
                AdManager.showAd(this, new AdManager.WatermarkCallback() {
                    @Override
                    public void onReward(int reward, int show, String msg) {
                        CompletedActivity activity = CompletedActivity.this;
                        activity.shouldContinue = false;
                        activity.hasAdRewardOpened = false;
                        // reward 1 with show above 0 removes the watermark: onCreate reads the
                        // stored false value next time, and isWaterStatusChanged makes the next
                        // save rebuild the media; reward 2 logs an impression, and any other value
                        // logs a failure.
                        if (reward == 1) {
                            if (show > 0) {
                                ImageFileUtils.putBoolean(activity, activity.mItemId + "_watermark", false);
                                activity.mIsNeedAddWaterMark = false;
                                activity.isWaterStatusChanged = true;
                                activity.tvWaterMark.setVisibility(View.GONE);
                                AppUtils.logEventWithInfo(activity, "watermark_remove_success", activity.mItemId);
                            } else {
                                AppUtils.logEventWithInfo(activity, "video_cancel", placement);
                            }
                        } else if (reward == 2) {
                            AppUtils.logEventWithInfo(activity, "video_impression", placement);
                        } else {
                            AppUtils.logEventWithInfo(activity, "video_fail", "ad can not be show:" + placement);
                        }
                    }
                }, placement);
            } else {
                Toast.makeText(this, R.string.ad_loading_tips, Toast.LENGTH_SHORT).show();
                AppUtils.logEventWithInfo(this, "video_fail", "ad load failed:" + placement);
            }
        }
    }

    private void showTutorial() {

    }

    /**
     * Once the claim dialog reports back, the share bubble follows 500 ms later unless the share
     * tip key is already stored.
     */
    private void showClaimDialog() {
        try {
            ClaimDialog claimDialog = new ClaimDialog(this);
            claimDialog.listener = (type, isSuccess) -> {
                String shareTip = ImageFileUtils.getString(this, "sp:share:tip");
                boolean tipShown = shareTip != null;
                if (!tipShown) {
                    mHandler.sendEmptyMessageDelayed(WHAT_SHOW_SHARE_BUBBLE, 500);
                }
            };
            claimDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Since super is not called, the back key does nothing, and the screen closes only through
     * nextStep's continue path.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }
}
