/*
 * Runs the coloring screen for one picture item: it gets the item's packed data from a bundled
 * asset, a cached 2.data file or a download, unpacks and parses it into the palette and the
 * painting view, and then drives painting, rewards and saving on exit. Worker threads report
 * progress, completion and failures by posting message codes to PaintHandler, which onCreate
 * builds on the main thread, so those codes are handled there. While loading, the bar shows fake
 * ticks from 1 to 9, then copy progress above 10 from saveStreamToZip, and reaches 100 only when
 * rendering succeeds. mIsDestroy, mIsSvgRenderSuccess and the retry counter are shared by those
 * threads and the handler. onDestroy nulls most fields, so several callbacks check mIsDestroy or a
 * null view before acting.
 */
package com.oblenia.coloringbook;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.exoplayer2.a.h0_2;
import com.daasuu.bl.ArrowDirection;
import com.daasuu.bl.BubbleLayout;
import com.facebook.share.internal.j_2;
import com.oblenia.coloringbook.Views.OPImageViewS;
import com.oblenia.coloringbook.adapter.ColorPickAdapter;
import com.oblenia.coloringbook.animator.FadeItemAnimator;
import com.oblenia.coloringbook.animator.SmoothScrollLayoutManager;
import com.oblenia.coloringbook.http.RequestClientFactory;
import com.oblenia.coloringbook.item.AppConfig;
import com.oblenia.coloringbook.item.BannerData;
import com.oblenia.coloringbook.item.CanvasEvent;
import com.oblenia.coloringbook.item.UIRefreshContainer;
import com.oblenia.coloringbook.orm.OilPaintDBHelper;
import com.oblenia.coloringbook.orm.PaintingStatusItem;
import com.oblenia.coloringbook.orm.UserAssetsBox;
import com.oblenia.coloringbook.svg.SvgDataStore;
import com.oblenia.coloringbook.svg.SvgModel;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import banner.BannerLoader;
import bus.EventHandler;
import bus.EventHub;
import config.NetworkStateChecker;
import app.dialog.ConfirmDialog;
import dialog.AdDialog;
import app.dialog.ExitDialog;
import app.dialog.LoadingImageDialog;
import app.dialog.WinDialog;
import listener.ColorFinishedCallback;
import listener.ConfirmCallback;
import listener.ImageScaleCallback;
import listener.LoadingCallback;
import shop.ShopDialog;
import touch.ViewTouchHandler;
import ui.ViewUtils;
import app.util.AdManager;
import app.util.AppUtils;
import app.util.ImageFileUtils;
import app.util.PaintingFileStore;
import app.util.PreviewCache;
import util.SafeThread;

public class GameActivity extends AppCompatActivity implements LoadingCallback, View.OnClickListener {

    /**
     * Intent extras read in onCreate: KEY_ITEM_ID selects the item, KEY_FLAG_ID overrides the flag
     * id that NetworkStateChecker would otherwise supply, and EXTRA_SOURCE_KEY equal to
     * SOURCE_FROM_AD_VIDEO sets isSrcFromAdVideo.
     */
    public static final String KEY_FLAG_ID = "g_flag";
    /**
     * Category for which saveFinishedPicture marks refresh area 5 instead of area 1.
     */
    public static final String CATEGORY_DAILY = "Daily";
    public static final String KEY_ITEM_ID = "itemId";
    public static final String EXTRA_SOURCE_KEY = "src";
    public static final String SOURCE_FROM_AD_VIDEO = "src_ad_video";
    /**
     * Both gift-box delays are 20 000 ms. The first show comes 20 s after WHAT_START_AD_JOB, and
     * each later show comes 20 s after the box hides or after an ad result arrives.
     */
    private static final int GIFT_BOX_FIRST_DELAY = 20 * 1000;
    private static final int GIFT_BOX_REPEAT_DELAY = 20 * 1000;

    /**
     * Percent colored at or above which finishAdLoadTrigger runs; startAdTasks checks it once and
     * checkIsPaintFinished checks it after every deleted color.
     */
    private static final int AD_LOAD_TRIGGER_PERCENT = 80;

    public OPImageViewS mOPImageView;
    /**
     * Filled in loadPaintDataFile with the first unused palette color when it is empty, replaced
     * by applyColorScroll, and set to null by gcVariables.
     */
    private String mCurPickColor = "";// 当前选中颜色的id
    /**
     * Set in onCreate to the cache directory plus the item id; data.zip, 1.data and 2.data are
     * read and written here.
     */
    private String mFilePath;// 图片存放的文件目录
    private String mItemCategory = "";
    private String mItemId;// 唯一标识item
    private FrameLayout mPaintLoadingFL;// painting Loading
    private ProgressBar mFinishProgress;
    private ProgressBar mProgressBar;
    private ImageView btnBack;
    TextView tvBucketLabel;
    private LottieAnimationView mAddHelpLAV;

    public ColorPickAdapter mColorPickAdapter;
    private LoadingImageDialog progress;
    private ConfirmDialog mExitDialog;
    private RecyclerView mColorPickRV;
    private PaintHandler mPaintHandler;
    /**
     * Set in onCreate; WHAT_SVG_DATA_SUCCESS logs whole seconds since this time as the load time,
     * e.g. 7 400 ms is logged as "7".
     */
    private long mEnterTimeStamp = 0;
    private long mSvgDisplayTimeStamp = 0;
    /**
     * Copy thread started by writeStreamFile; recycleThread interrupts it and drops the reference.
     */
    private SafeThread mSafeThread = null;
    /**
     * Created by startAdTasks; it stays null before that runs or when startAdTasks returns early,
     * and onClick and AdDialog receive it as it is.
     */
    public AdRewardCallback adRewardLogic;
    private ImageView mResetImageView;
    /**
     * Latches true on the first finishAdLoadTrigger call, so the interstitial and the flags set
     * there happen at most once per activity instance.
     */
    private boolean finishAdLoadTrigger = false;
    /**
     * Counts loadPaintDataFile attempts across every retry path: a null cache stream, render
     * result -1, and unzip failures that come back through loadPaintData. The sixth attempt posts
     * WHAT_DOWNLOAD_DECRYPT_FAIL instead of loading.
     */
    private int mReInitPaintDrawableRetryCount = 0;
    /**
     * Counts WHAT_HINT3_SHOW ticks while the hint3 ad is disabled; on the second tick the hint3
     * flag is set and the count goes back to 0.
     */
    private int noAdHint3Count = 0;
    /**
     * True while the gift-box rewarded ad is open. It keeps WHAT_HINT3_HIDDEN from rescheduling
     * the box, and AdRewardCallback clears it when a hint3 result arrives.
     */
    private boolean mPauseHandMessage = false;
    private TextView tvLoadingTips;
    private TextView tvLoadingPer;
    /**
     * Visible range of the palette list, refreshed when its scroll state changes; applyColorScroll
     * picks a jump or a smooth scroll from these. The starting values 0 and 6 apply until the
     * first scroll-state change.
     */
    private int mFirstColorViewPos = 0;
    private int mLastColorViewPos = 6;
    /**
     * Set in onDestroy. The copy loop, loadPaintDataFile, onFinished, onProgress, DownloadCallback
     * and the render callback read it so they stop working on a destroyed screen.
     */
    public boolean mIsDestroy = false;
    /**
     * Set once setInputStream reports success; WHAT_EXIT saves progress only when it is true and
     * otherwise just closes the screen.
     */
    private boolean mIsSvgRenderSuccess = false;
    /**
     * Keys 0 and 1 map to the two loading tip strings and their drawables; initUILogic fills both
     * maps.
     */
    private Map<Integer, Integer> tipsText = new HashMap<>();
    private Map<Integer, Integer> tipsDrawable = new HashMap<>();
    TextView mFindMskTextView;
    private FrameLayout flFindMask;
    private FrameLayout flBucket;
    private FrameLayout mGameBG;
    private ImageView mProgressReward;// 进度奖励入口

    /**
     * Milestone event names not yet logged. checkIsPaintFinished removes each name as it logs it,
     * so each milestone is logged at most once per screen.
     */
    private final List<String> mPaintingDots = new ArrayList<>();

    /**
     * Static bridges like this one let code outside the class reach private methods; each one only
     * forwards to the instance method.
     */
    public static void callResetPosition(GameActivity activity) {
        activity.resetPosition();
    }

    /**
     * Message codes handled by PaintHandler. Senders put progress values and result codes in arg1,
     * and ad types or error text in obj.
     */
    private static final int WHAT_HINT3_SHOW = 3001;
    private static final int WHAT_HINT3_HIDDEN = 3002;
    private static final int WHAT_BUCKET_SHAKE_START = 3003;
    private static final int WHAT_RELOAD_REWARD = 4001;

    private static final int WHAT_PLAY_DOWNLOAD_RES = 7001;

    private static final int WHAT_DOWNLOAD_PROGRESS = 5001;
    private static final int WHAT_DOWNLOAD_FAIL = 5002;
    private static final int WHAT_DOWNLOAD_COMPLETED = 5003;
    private static final int WHAT_DOWNLOAD_FAKE_PROGRESS = 5004;
    private static final int WHAT_SVG_DATA_SUCCESS = 5005;

    private static final int WHAT_LOADING_COMPLETED = 6003;
    private static final int WHAT_START_AD_JOB = 6004;
    private static final int WHAT_SAVE_PNG_START = 8001;
    private static final int WHAT_SAVE_PNG_END = 8002;
    private static final int WHAT_SELECT_NO_EXISTS_COLOR = 8003;
    private static final int WHAT_DOWNLOAD_UNZIP_FAIL = 8004;
    private static final int WHAT_DOWNLOAD_DECRYPT_FAIL = 8005;
    private static final int WHAT_EXIT = 8006;

    /**
     * Built in onCreate with the no-argument Handler constructor, so it uses the main looper and
     * every case below runs on the UI thread, whatever thread posted the message.
     */
    public final class PaintHandler extends Handler {
        @Override
        public final void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_HINT3_SHOW:
                    // With the hint3 ad enabled, the box shows only while the screen is displayed.
                    // Otherwise the missed show is kept in isMissShowGiftBox and onResume posts it
                    // again. A shown box is hidden again after 8 s.
                    if (AdManager.isEnabled("hint3")) {
                        if (!isUIDisplay) {
                            isMissShowGiftBox = true;
                        } else {
                            showGiftBox();
                            mAddHelpLAV.setClickable(true);
                            mPaintHandler.sendEmptyMessageDelayed(WHAT_HINT3_HIDDEN, 8 * 1000);
                            isMissShowGiftBox = false;
                        }
                    } else {
                        // While the ad is off, the box stays hidden and the check repeats every 20
                        // s; every second such check sets the hint3 flag through
                        // AdManager.setFlag.
                        noAdHint3Count++;
                        if (noAdHint3Count >= 2) {
                            AdManager.setFlag(0, GameActivity.this, "hint3", true);
                            noAdHint3Count = 0;
                        }
                        hiddenGiftBox();
                        mPaintHandler.sendEmptyMessageDelayed(WHAT_HINT3_SHOW, GIFT_BOX_REPEAT_DELAY);
                    }
                    break;
                case WHAT_HINT3_HIDDEN:
                    hiddenGiftBox();
                    // No reschedule while the rewarded ad is open; AdRewardCallback restarts the
                    // cycle from its result.
                    if (!mPauseHandMessage) {
                        mPaintHandler.sendEmptyMessageDelayed(WHAT_HINT3_SHOW, GIFT_BOX_REPEAT_DELAY);
                    }
                    break;

                case WHAT_RELOAD_REWARD:
                    doReloadReward(String.valueOf(msg.obj));
                    break;

                case WHAT_PLAY_DOWNLOAD_RES:
                    AppUtils.logEventWithInfo(getApplicationContext(), "play_download_res", mItemId);
                    break;

                case WHAT_DOWNLOAD_PROGRESS:
                    onProgress(msg.arg1);
                    break;
                // Records the item as loaded with the current BannerData version, then logs the
                // load time and the category and id of the loaded item.
                case WHAT_SVG_DATA_SUCCESS:
                    mSvgDisplayTimeStamp = System.currentTimeMillis();
                    OilPaintDBHelper.updatePaintingItem("loaded_data", mItemId, BannerData.Instance().getVersion());
                    AppUtils.logEventWithItem(getApplicationContext(), "pic_loading_time", mItemId,
                            "" + (System.currentTimeMillis() - mEnterTimeStamp) / 1000);
                    AppUtils.logEventWithInfo(getApplicationContext(),
                            "pic_loading_success", mItemCategory + "," + mItemId);
                    break;
                // Fake progress that initUILogic starts with arg1 1. Each tick shows arg1,
                // increments it and reposts after 100 ms, so the bar shows 1 through 9 and stops
                // when arg1 reaches 10, about 0.8 s later. Both real progress senders remove
                // pending ticks before they post.
                case WHAT_DOWNLOAD_FAKE_PROGRESS:
                    onProgress(msg.arg1);
                    if (++msg.arg1 < 10) {
                        Message message = Message.obtain();
                        message.what = WHAT_DOWNLOAD_FAKE_PROGRESS;
                        message.arg1 = msg.arg1;
                        mPaintHandler.sendMessageDelayed(message, 100);
                    } else {
                        removeMessages(WHAT_DOWNLOAD_FAKE_PROGRESS);
                    }
                    break;
                case WHAT_DOWNLOAD_FAIL:
                    onFailed(String.valueOf(msg.obj));
                    break;

                // Unzip failure: below five attempts the whole load starts again from
                // loadPaintData; at five or more only the error toast is shown.
                case WHAT_DOWNLOAD_UNZIP_FAIL:
                    if (mReInitPaintDrawableRetryCount >= 5) {
                        Toast.makeText(GameActivity.this, R.string.error_unzip, Toast.LENGTH_SHORT).show();
                    } else {
                        loadPaintData();
                    }
                    break;
                // Final failure once the retry limit is passed: logs the attempt count, shows the
                // toast, clears the item's preview cache and closes the screen.
                case WHAT_DOWNLOAD_DECRYPT_FAIL:
                    AppUtils.logEventWithInfo(getApplicationContext(), "play_fail_render", "retry max:" + mReInitPaintDrawableRetryCount);
                    Toast.makeText(GameActivity.this, R.string.error_no_decrypt, Toast.LENGTH_SHORT).show();
                    PreviewCache.clear(mFilePath);
                    finishEx();
                    break;
                case WHAT_DOWNLOAD_COMPLETED:
                    onFinished();
                    break;
                // Hides the loading overlay and frees the loading animation's frames, then binds
                // the bucket and hint buttons; those buttons get no touch handlers until this
                // message runs.
                case WHAT_LOADING_COMPLETED:
                    mPaintLoadingFL.setVisibility(View.GONE);
                    LottieAnimationView loadingLottie = findViewById(R.id.progressLottie);
                    if (loadingLottie != null) {
                        loadingLottie.cancelAnimation();
                        loadingLottie.setImageDrawable(null);
                        loadingLottie.setImageBitmap(null);
                    }
                    showTutorial();
                    initGameTipsJob();
                    break;
                // Sent 300 ms after a successful render; it starts the gift-box cycle 20 s later
                // and runs the other ad tasks at once.
                case WHAT_START_AD_JOB:
                    mPaintHandler.sendEmptyMessageDelayed(WHAT_HINT3_SHOW, GIFT_BOX_FIRST_DELAY);
                    startAdTasks();
                    break;

                // The loading dialog is created on first use and then reused for later saves.
                case WHAT_SAVE_PNG_START:
                    if (progress == null) {
                        progress = new LoadingImageDialog(GameActivity.this);
                    }
                    progress.show();
                    break;
                // saveFinishedPicture posts this after WHAT_SELECT_NO_EXISTS_COLOR, and messages
                // are handled in the order sent, so the preview file is written before the win
                // flow starts.
                case WHAT_SAVE_PNG_END:
                    if (progress != null && progress.isShowing()) {
                        progress.dismiss();
                    }
                    goToFinishActivity();
                    break;
                // Writes a preview JPEG of the painting while the view's pick color is briefly set
                // to a value absent from the palette, then restores the real pick color.
                case WHAT_SELECT_NO_EXISTS_COLOR:
                    String curColor = mOPImageView.getPickColor();
                    String randomRGB;
                    String colorData = PreviewCache.readText(PreviewCache.getCacheDirectory(
                            getApplicationContext()) + File.separator + mItemId + File.separator + "1.data");
                    do {
                        // Math.random() * 9 + 1 lies in [1, 10), so the product cast to int is a
                        // six-digit number from 100000 to 999999; e.g. 0.5 gives 550000. A number
                        // is drawn again while its text appears anywhere in 1.data.
                        randomRGB = "" + (int) (100000.0D * (Math.random() * 9.0D + 1.0D));
                    } while (colorData.contains(randomRGB));

                    String newColor = "#" + randomRGB;
                    mOPImageView.switchPickColor(newColor);
                    // Preview width is the screen width less 6 dp. A write failure is only
                    // printed, and the previous pick color is still restored.
                    int previewWidth = ViewUtils.getScreenWidth(GameActivity.this)
                            - AppUtils.dpToPx(GameActivity.this, 6.0F);
                    Context previewContext = getApplicationContext();
                    Drawable previewDrawable = mOPImageView.getMyDrawable();
                    try {
                        Bitmap previewBitmap = PaintingFileStore.toBitmap(previewDrawable, previewWidth);
                        File previewFile = new File(j_2.G(previewContext, mItemId));
                        FileOutputStream previewStream = new FileOutputStream(previewFile);
                        previewBitmap.compress(Bitmap.CompressFormat.JPEG, 100, previewStream);
                        previewStream.close();
                        previewBitmap.recycle();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mOPImageView.switchPickColor(curColor);
                    break;
                // arg1 holds the result code: 1100 without an ad, 1101 after the exit
                // interstitial. After a successful render the painting is saved as completed when
                // the view reports 100 %, and as in progress otherwise; without a render the
                // screen just closes.
                case WHAT_EXIT:
                    setResult(msg.arg1, new Intent());
                    AppUtils.logEvent(getApplicationContext(), "exit_confirm");
                    if (mIsSvgRenderSuccess) {
                        if (mOPImageView != null) {
                            doSaveProgress(false, mOPImageView.getColorPercent() == 100);
                        } else {
                            doSaveProgress(false, false);
                        }
                    } else {
                        finishEx();
                    }
                    break;

            }
        }
    }

    public class HomeWatcherReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            // ACTION_CLOSE_SYSTEM_DIALOGS is broadcast when system dialogs close, e.g. on the Home
            // key. This save passes isFinishOK true, which keeps the screen open after saving.
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                doSaveProgress(true, false);
            }
        }
    }

    private void doReloadReward(String adType) {

    }

    /**
     * With no filled ids, nothing is stored and the screen closes. Otherwise the database row gets
     * the completed or inprogress status with filled ids, pick color, sort order and percent, and
     * savePaintPicture continues on a worker thread, receiving isFinishOK as its isSaveAlbum
     * argument.
     */
    private void doSaveProgress(boolean isFinishOK, boolean isPainted) {
        String filledIds = mOPImageView.getFilledIds();
        if (filledIds != null && !filledIds.equalsIgnoreCase("")) {
            OilPaintDBHelper.updatePaintingItem(
                    isPainted ? "completed" : "inprogress",
                    mItemId, mOPImageView.getFilledIds(), mOPImageView.getPickColor(),
                    mOPImageView.getAllSortColor(), mOPImageView.getColorPercent());
            this.savePaintPicture(isFinishOK, isPainted);
        } else {
            this.finishEx();
        }
    }

    /**
     * Exit always goes through WHAT_EXIT. When the exit interstitial may be shown, the exit
     * message is sent only if the ad callback reports 1.
     */
    public final void exitGamePlayUI() {
        if (AppConfig.getIns().getExit() != AppConfig.AD_STATUS_CLOSE &&
                AdManager.canShowAd(getApplicationContext(), "exit")) {
            AdManager.showInterstitial(GameActivity.this, "exit", new AdManager.AdCallback() {
                @Override
                public void onResult(int result) {
                    if (result == 1) {
                        AppUtils.logEvent(GameActivity.this, "ad_interstitial_exit");
                        Message message = Message.obtain();
                        message.arg1 = 1101;
                        message.what = WHAT_EXIT;
                        mPaintHandler.sendMessage(message);
                    }
                }
            });
        } else {
            Message msg = Message.obtain();
            msg.arg1 = 1100;
            msg.what = WHAT_EXIT;
            mPaintHandler.sendMessage(msg);
        }
    }

    private void finishEx() {
        finish();
    }

    /**
     * Returning true marks any touch as handled.
     */
    public static boolean consumeTouch(View view, MotionEvent event) {
        return true;
    }

    /**
     * findMask is passed on to AdDialog: the hint button passes true and the bucket button passes
     * false. Errors while building or showing the dialog are only printed.
     */
    private void showExchange(boolean findMask) {
        try {
            AdDialog dialog = new AdDialog(GameActivity.this, findMask, adRewardLogic);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the item stream into mFilePath/data.zip and reports percentages to PaintHandler. The
     * loop stops early once mIsDestroy is set, and the finally block closes both streams however
     * the copy ends.
     */
    private void saveStreamToZip(final InputStream srcFileInputStream, final long totalLength) {

        FileOutputStream zipOutputStream = null;
        try {

            File zipFile = new File(mFilePath, "data.zip");
            zipFile.deleteOnExit();
            zipOutputStream = new FileOutputStream(zipFile);
            long writtenLength = 0;
            byte[] buffer = new byte[4090];
            int preProgress = 0;
            while (true) {
                int length = srcFileInputStream.read(buffer);
                if (length == -1 || mIsDestroy) {
                    break;
                }
                zipOutputStream.write(buffer, 0, length);
                writtenLength += length;
                // Percent of totalLength written so far, e.g. 51 200 of 204 800 bytes gives 25.
                // Values up to 10 are left to the fake ticks, and a value equal to the last one
                // sent is not sent again.
                int progress = (int) ((float) writtenLength / totalLength * 100f);
                if (progress > 10 && preProgress != progress) {
                    preProgress = progress;
                    // The first real value cancels pending fake ticks so none can overwrite it.
                    if (mPaintHandler.hasMessages(WHAT_DOWNLOAD_FAKE_PROGRESS)) {
                        mPaintHandler.removeMessages(WHAT_DOWNLOAD_FAKE_PROGRESS);
                    }
                    Message progressMsg = Message.obtain();
                    progressMsg.what = WHAT_DOWNLOAD_PROGRESS;
                    progressMsg.arg1 = progress;
                    // 100 is shown as 99, so the bar reaches 100 only when rendering succeeds in
                    // loadPaintDataFile.
                    if (progress == 100) {
                        progressMsg.arg1 = 99;
                    }
                    mPaintHandler.sendMessage(progressMsg);
                }
            }
            // Completion is posted only when exactly totalLength bytes were copied and the screen
            // is still alive; its handler calls onFinished, which unzips and loads the data.
            if (totalLength == writtenLength && !mIsDestroy) {
                Message successMsg = Message.obtain();
                successMsg.what = WHAT_DOWNLOAD_COMPLETED;
                mPaintHandler.sendMessage(successMsg);
            }
        } catch (Exception e) {
            // Any copy failure posts WHAT_DOWNLOAD_FAIL, whose handler shows the loading error and
            // closes the screen.
            e.printStackTrace();
            Message message = Message.obtain();
            message.what = WHAT_DOWNLOAD_FAIL;
            message.obj = getString(R.string.loading_error);
            mPaintHandler.sendMessage(message);
        } finally {
            try {
                if (srcFileInputStream != null) {
                    srcFileInputStream.close();
                }
                if (zipOutputStream != null) {
                    zipOutputStream.flush();
                    zipOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The callback spends one hint and logs hint_use, so a hint is taken only when the view's
     * findMsk invokes it.
     */
    private void findMsk() {
        mOPImageView.findMsk((point) -> {
            addHelpCount(-1);
            AppUtils.logEvent(getApplicationContext(), "hint_use");
        });
    }

    /**
     * A negative count spends hints; the label is then refreshed from j_2.y.
     */
    private void addHelpCount(int count) {
        UserAssetsBox.updateHint(count);
        this.mFindMskTextView.setText(j_2.y(this.getApplicationContext()));
    }

    private void addRewardHint3() {
        addPropsAnimation(1, 3);
    }

    /**
     * Wires the gift box to onClick, the back and reset buttons through ViewTouchHandler, and a
     * touch listener on the loading bar.
     */
    private void bindListeners() {

        mAddHelpLAV.setOnClickListener(this);

        ViewTouchHandler backTouchHandler = new ViewTouchHandler();
        backTouchHandler.bind(btnBack, new BackClickListener(this));

        ViewTouchHandler resetTouchHandler = new ViewTouchHandler();
        resetTouchHandler.bind(mResetImageView, new h0_2(this));

        mProgressBar.setOnTouchListener(new com.applovin.impl.adview.activity.a.e_2(1));
    }

    public static void callAfterColorDeleted(GameActivity activity, String colorHex) {
        activity.onColorDeleted(colorHex);
    }

    /**
     * RecyclerView adds up the offsets of every decoration, so the old one is removed before a 4
     * px top offset replaces the 210 px that onColorFinished set. After that the adapter drops the
     * color and the completion and milestone checks run.
     */
    private void onColorDeleted(String colorHex) {
        mColorPickAdapter.notifyDataSetChanged();

        if (mColorPickRV.getItemDecorationCount() > 0) {
            mColorPickRV.removeItemDecorationAt(0);
        }

        HashMap<String, Integer> params = new HashMap<>();
        params.put("top_decoration", 4);
        DecorationItemDecoration decoration = new DecorationItemDecoration(params);
        mColorPickRV.addItemDecoration(decoration);

        mColorPickAdapter.realDeletePickColor(colorHex);
        checkIsPaintFinished();
    }

    /**
     * When NetworkStateChecker.enabled is set, the native ad frame and the reset button get bottom
     * margins of 160 dp and 170 dp. The finish bar counts paths, with all paths as its max and
     * painted paths as its progress, and the progress reward icon stays visible only while less
     * than half are painted.
     */
    private void initProgressBar() {
        if (NetworkStateChecker.enabled) {
            View adNativeView = findViewById(R.id.ad_native_fra);
            View resetView = findViewById(R.id.reset_imageView);

            FrameLayout.LayoutParams adNativeParams = (FrameLayout.LayoutParams) adNativeView.getLayoutParams();
            adNativeParams.setMargins(0, 0, 0, AppUtils.dpToPx(GameActivity.this, 160.0F));

            FrameLayout.LayoutParams resetParams = (FrameLayout.LayoutParams) resetView.getLayoutParams();
            resetParams.setMargins(0, 0, 0, AppUtils.dpToPx(GameActivity.this, 170.0F));
        }

        mFinishProgress = findViewById(R.id.finish_progressbar);
        mFinishProgress.setVisibility(View.VISIBLE);
        final int allPathCount = mOPImageView.getAllPathCount();
        final int paintedPathCount = mOPImageView.getPaintedPathCount();
        if ((double) paintedPathCount / allPathCount >= 0.5d) {
            mProgressReward.setVisibility(View.INVISIBLE);
        } else {
            mProgressReward.setVisibility(View.VISIBLE);
        }
        mFinishProgress.setMax(allPathCount);
        mFinishProgress.setProgress(paintedPathCount);
        // The listener receives the number of newly painted paths and adds it to the bar. Reaching
        // half opens the reward once, because the icon is hidden in the same step; e.g. with 200
        // paths, 99 painted plus 1 gives 100 / 200 = 0.5 and triggers it.
        mOPImageView.setPaintProgressListener(paintedCount -> {
            int newProgress = mFinishProgress.getProgress() + paintedCount;
            // A bar still at 0 before this update means no path had been painted, including paths
            // restored from the database, so pic_painting_first is logged only for a fresh
            // picture.
            if (mFinishProgress.getProgress() == 0) {
                logEvent("pic_painting_first");
            }
            mFinishProgress.setProgress(newProgress);
            if ((double) newProgress / allPathCount >= 0.5d) {
                if (mProgressReward.getVisibility() == View.VISIBLE) {
                    mProgressReward.setVisibility(View.INVISIBLE);
                    getProgressReward();
                    AppUtils.logEventWithInfo(getApplicationContext(), "progress_reward", mItemId);
                }
            }
        });
    }

    /**
     * Returns early when the view is gone or j_2.R returns true. Otherwise it creates the reward
     * callback, runs finishAdLoadTrigger if the picture is already at 80 % or more, sets the
     * bucket flag and posts two delayed runnables at 1 s and 2 s.
     */
    private void startAdTasks() {
        if (mOPImageView == null) {
            return;
        }
        if (j_2.R(getApplicationContext())) {
            return;
        }
        this.adRewardLogic = new AdRewardCallback();
        if (mOPImageView.getColorPercent() >= AD_LOAD_TRIGGER_PERCENT) {
            finishAdLoadTrigger();
        }
        AdManager.setFlag(0, this, "bucket", true);
        mPaintHandler.postDelayed(new androidx.core.widget.b_2(this, 20), 1000L);
        mPaintHandler.postDelayed(new androidx.core.widget.c_2(this, 11), 2000L);
    }

    /**
     * The double_claim flag is set even when j_2.R returns true; only the interstitial and the
     * no_water flag are skipped in that case.
     */
    private void finishAdLoadTrigger() {
        if (finishAdLoadTrigger) {
            return;
        }
        finishAdLoadTrigger = true;
        if (!AdManager.isEnabled("double_claim")) {
            AdManager.setFlag(0, this, "double_claim", true);
        }
        if (j_2.R(this)) {
            return;
        }
        AdManager.showInterstitial(GameActivity.this, "ad_inter_others", null);
        if (!AdManager.isEnabled("no_water")) {
            AdManager.setFlag(0, this, "no_water", true);
        }
    }

    /**
     * Item ids found in the literal list load data.zip from the app assets under items/<id>; the
     * test is a plain substring search of the whole literal. Any other item is handled on a
     * one-thread executor: an existing 2.data skips the download, and otherwise the data is
     * fetched and downloaded through DownloadCallback.
     */
    private void loadPaintData() {
        if (("['c4ca41', 'd3d9410', '6512b11', 'c20ad12', 'c51ce13', 'aab3214', " +
                "'9bf3115', 'c74d916', '70efd17', '6f49218', '1f0e319', 'c81e72', " +
                "'98f1320', '3c59d21', 'b6d7622', '3769323', '1ff1d24', '8e29625', " +
                "'4e73226', '02e7427', '33e7528', '6ea9a29', 'eccbc3', '3417330', " +
                "'c16a531', '6364d32', '182be33', 'e369834', '1c38335', '19ca136', " +
                "'a5bfc37', 'a577138', 'd67d839', 'a87ff4', 'd645940', 'e4da35', '167906', " +
                "'8f14e7', 'c9f0f8', '45c489']").contains(mItemId)) {
            try {
                // openFd supplies the asset length used as totalLength for progress, and
                // writeStreamFile runs the copy on its own thread. An IOException here is only
                // printed.
                String assetPath = "items/" + mItemId + "/data.zip";
                InputStream assetStream = getResources().getAssets().open(assetPath);
                AssetFileDescriptor assetDescriptor = getAssets().openFd(assetPath);
                writeStreamFile(assetStream, assetDescriptor.getLength(), this);
                assetDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // shutdown lets the submitted task finish and then ends the pool's thread, so each
            // call uses one short-lived thread.
            ExecutorService service = Executors.newFixedThreadPool(1);
            service.submit(() -> {
                // Only 2.data is checked; loadPaintDataFile(false) then reads 1.data and 2.data
                // without unzipping.
                if (hasLocalData()) {
                    this.loadPaintDataFile(false);
                } else {
                    String data = RequestClientFactory.getData(mItemId);
                    mPaintHandler.sendEmptyMessage(WHAT_PLAY_DOWNLOAD_RES);
                    RequestClientFactory.loadPaintData(data, new DownloadCallback(this));
                }
            });
            service.shutdown();
        }
    }

    private boolean hasLocalData() {
        return new File(mFilePath + File.separator + "2.data").exists();
    }

    /**
     * Optionally unzips, builds the palette from 1.data, opens the painting stream for 2.data
     * through PreviewCache, and hands it to the view along with the saved state. The counter rises
     * on every call, retries included: calls one to five go on, and the sixth posts the final
     * failure.
     */
    private void loadPaintDataFile(boolean needUnzip) {

        mReInitPaintDrawableRetryCount++;
        if (mReInitPaintDrawableRetryCount > 5) {
            mPaintHandler.sendEmptyMessage(WHAT_DOWNLOAD_DECRYPT_FAIL);
            return;
        }

        if (needUnzip) {
            String zipSrcPath = new File(mFilePath, "data.zip").getPath();
            String unzipDir = mFilePath;
            boolean success = true;
            ZipInputStream zipInputStream = null;
            FileOutputStream outStream = null;
            try {
                File unzipDirFile = new File(unzipDir);
                if (!unzipDirFile.exists()) {
                    unzipDirFile.mkdirs();
                }

                zipInputStream = new ZipInputStream(new FileInputStream(zipSrcPath));
                ZipEntry entry = zipInputStream.getNextEntry();
                // 1 MiB copy buffer reused for every entry.
                byte[] buffer = new byte[1048576];

                while (entry != null) {
                    if (!entry.isDirectory()) {
                        String entryName = entry.getName();
                        // Only the name after the last slash is kept, so every file lands directly
                        // in mFilePath.
                        String fileName = entryName.substring(entryName.lastIndexOf("/") + 1);
                        File outFile = new File(unzipDir + File.separator + fileName);
                        String canonicalPath = outFile.getCanonicalPath();
                        if (!canonicalPath.startsWith(unzipDir)) {
                            // skip entries that would land outside the target directory
                            entry = zipInputStream.getNextEntry();
                            continue;
                        }

                        outStream = new FileOutputStream(outFile);

                        int readLength;
                        while ((readLength = zipInputStream.read(buffer)) > 0) {
                            outStream.write(buffer, 0, readLength);
                        }

                        outStream.close();
                    }

                    entry = zipInputStream.getNextEntry();
                }

                zipInputStream.close();
            } catch (Exception e) {
                success = false;
                e.printStackTrace();
                AppUtils.logEventWithInfo(this, "play_fail_unzip", e.getMessage() + ":" +
                        AppUtils.getStackTraceString(e));
            } finally {
                // Closes what an error left open; closing again after a clean run does nothing.
                try {
                    if (outStream != null) {
                        outStream.close();
                    }
                    if (zipInputStream != null) {
                        zipInputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // A failed unzip goes through WHAT_DOWNLOAD_UNZIP_FAIL, which restarts loading or
            // stops at five attempts.
            if (!success) {
                mPaintHandler.sendEmptyMessage(WHAT_DOWNLOAD_UNZIP_FAIL);
                return;
            }
        }

        String colorDataPath = mFilePath + File.separator + "1.data";
        String paintDataPath = mFilePath + File.separator + "2.data";

        // The screen may have been torn down while the worker ran; in that case loading stops and
        // the activity is closed.
        if (mIsDestroy || mOPImageView == null) {
            AppUtils.logEventWithInfo(getApplicationContext(), "unexpected", "loadPaintDataFile:mOPImageView is NULL.");
            finishEx();
            return;
        }
        // A null stream retries the whole method with the same unzip flag, which uses up one
        // attempt.
        ByteArrayInputStream stream = PreviewCache.openCachedStream(
                this, "pl", mItemId, paintDataPath);
        if (stream == null) {
            loadPaintDataFile(needUnzip);
            return;
        }

        // The shared SvgDataStore lists are cleared and refilled with the same ColorItem objects,
        // so colors and orderedColors both start in file order. Each JSON string becomes an item
        // with a 1-based index and a lower-cased #hex value, e.g. ["FF0000","00ff00"] gives
        // #ff0000 at 1 and #00ff00 at 2; a parse error keeps the items added before it.
        SvgDataStore dataStore = SvgDataStore.getInstance();
        String colorJson = PreviewCache.readText(colorDataPath);
        ArrayList<SvgModel.ColorItem> colors = dataStore.colors;
        colors.clear();
        ArrayList<SvgModel.ColorItem> orderedColors = dataStore.orderedColors;
        orderedColors.clear();
        try {
            JSONArray colorArray = new JSONArray(colorJson);
            for (int colorIndex = 0; colorIndex < colorArray.length(); colorIndex++) {
                SvgModel.ColorItem colorItem = new SvgModel.ColorItem();
                colorItem.index = colorIndex + 1;
                colorItem.selected = false;
                colorItem.hexColor = "#" + colorArray.optString(colorIndex).toLowerCase();
                colors.add(colorItem);
                orderedColors.add(colorItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no pick color yet, the first palette item whose used flag is false is chosen; if
        // every item is used, the pick color stays empty.
        if (mCurPickColor == null || mCurPickColor.equalsIgnoreCase("")) {
            SvgDataStore store = SvgDataStore.getInstance();
            mCurPickColor = "";
            for (int colorIndex = 0; colorIndex < store.colors.size(); colorIndex++) {
                if (store.colors.get(colorIndex).used) {
                    continue;
                }
                mCurPickColor = store.colors.get(colorIndex).hexColor;
                break;
            }
        }

        mColorPickAdapter.initColorList(SvgDataStore.getInstance().colors);

        String needFillIds = "";
        String curPickColor = "";
        String sortColors = "";
        // Saved filled ids, pick color and sort order come from the database row; without a row
        // all three stay empty strings.
        PaintingStatusItem item = OilPaintDBHelper.queryPaintingItem(mItemId);
        if (item != null) {
            needFillIds = item.getFilledIds();
            curPickColor = item.getPickColor();
            sortColors = item.getAllSortColor();
        }
        // Effectively final copy for use inside the lambda below.
        final String initialSortColors = sortColors;

        // Result -1 retries, -2 closes the screen, and any other value counts as success. On
        // success the bar is set to 100, PreviewCache.clear runs for mFilePath, and the palette
        // and view are synced to the saved sort order and mCurPickColor; then success logging,
        // overlay removal after 200 ms and the ad job after 300 ms follow.
        mOPImageView.setInputStream(stream,
                false, needFillIds, curPickColor, (result, message) -> {

                    if (mIsDestroy || mOPImageView == null) {
                        return;
                    }
                    if (result == -1) {
                        AppUtils.logEventWithInfo(getApplicationContext(), "unexpected", "setInputStream retry:" + mReInitPaintDrawableRetryCount);
                        loadPaintDataFile(needUnzip);
                    } else if (result == -2) {
                        finishEx();
                    } else {
                        // Pending fake ticks are dropped so none can overwrite the 100 sent next.
                        if (mPaintHandler.hasMessages(WHAT_DOWNLOAD_FAKE_PROGRESS)) {
                            mPaintHandler.removeMessages(WHAT_DOWNLOAD_FAKE_PROGRESS);
                        }
                        Message msg = Message.obtain();
                        msg.what = WHAT_DOWNLOAD_PROGRESS;
                        msg.arg1 = 100;
                        mPaintHandler.sendMessage(msg);
                        mIsSvgRenderSuccess = true;
                        PreviewCache.clear(mFilePath);

                        mColorPickAdapter.notifyDataSetChanged();
                        mOPImageView.setAllSortColors(initialSortColors);
                        // The view ends up with mCurPickColor, the palette choice made above, even
                        // though setInputStream received the saved pick color.
                        mOPImageView.switchPickColor(mCurPickColor);
                        initProgressBar();
                        mColorPickAdapter.pickColor(mCurPickColor);
                        mPaintHandler.sendEmptyMessage(WHAT_SVG_DATA_SUCCESS);
                        mPaintHandler.sendEmptyMessageDelayed(WHAT_LOADING_COMPLETED, 200L);
                        if (!j_2.R(getApplicationContext())) {
                            mPaintHandler.sendEmptyMessageDelayed(WHAT_START_AD_JOB, 300L);
                        }
                    }
                });
    }

    /**
     * Clears every queued handler message, which also stops the gift-box and fake-progress loops,
     * and unregisters the home receiver so a later ACTION_CLOSE_SYSTEM_DIALOGS cannot start
     * another save. Then a 1080-wide JPEG of the drawable is written to the path from j_2.x and
     * WinDialog opens; a write failure is only printed and the dialog still shows.
     */
    private void goToFinishActivity() {

        mPaintHandler.removeCallbacksAndMessages(null);
        if (mHomeWatcherReceiver != null) {
            unregisterReceiver(mHomeWatcherReceiver);
            mHomeWatcherReceiver = null;
        }
        Context applicationContext = getApplicationContext();
        Drawable myDrawable = mOPImageView.getMyDrawable();
        try {
            Bitmap bitmap = PaintingFileStore.toBitmap(myDrawable, 1080);
            File file = new File(j_2.x(applicationContext, mItemId));
            FileOutputStream imageStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, imageStream);
            imageStream.close();
            bitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        WinDialog dialog = new WinDialog(GameActivity.this, mItemId, mItemCategory, mFlagId);
        dialog.show();
    }

    /**
     * Opened once, when painting first crosses half; the dialog reports back through a
     * ColorPickListener.
     */
    private void getProgressReward() {
        ExitDialog dialog = new ExitDialog(GameActivity.this);
        dialog.listener = new ColorPickListener(this);
        dialog.show();
    }

    /**
     * Logs the message with the item id, shows it as a long toast and closes the screen.
     */
    public void onFailed(String message) {
        AppUtils.logEventWithItem(this, "play_fail_download", mItemId, message);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        finishEx();
    }

    /**
     * Runs on WHAT_DOWNLOAD_COMPLETED; a copied zip is always unpacked here, unlike the cached
     * 2.data path.
     */
    public void onFinished() {
        if (mIsDestroy || mOPImageView == null) {
            AppUtils.logEventWithInfo(getApplicationContext(), "unexpected", "onFinished:mOPImageView is NULL.");
            return;
        }
        this.loadPaintDataFile(true);
    }

    /**
     * Shared by real and fake progress, e.g. 42 shows "42 % ". Calls after onDestroy are ignored.
     */
    public void onProgress(int percent) {
        if (mIsDestroy) {
            return;
        }
        mProgressBar.setProgress(percent);
        tvLoadingPer.setText(percent + " % ");
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onClick(View view) {
        // The box is hidden and unclickable while the hint3 rewarded ad runs, and
        // mPauseHandMessage stops the cycle until AdRewardCallback restarts it.
        if (view.getId() == R.id.giftBox) {
            mAddHelpLAV.setClickable(false);
            hiddenGiftBox();
            mPauseHandMessage = true;
            AdManager.showAd(GameActivity.this, adRewardLogic, "hint3");
        }
    }

    /**
     * Removing the listeners keeps showGiftBox from stacking another end listener on each show.
     */
    private void hiddenGiftBox() {
        mAddHelpLAV.cancelAnimation();
        mAddHelpLAV.removeAllAnimatorListeners();
        mAddHelpLAV.setVisibility(View.GONE);
    }

    /**
     * The box also hides itself when its animation ends, which can be before the 8 s hide message
     * arrives.
     */
    private void showGiftBox() {
        mAddHelpLAV.setVisibility(View.VISIBLE);
        mAddHelpLAV.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                hiddenGiftBox();
            }

            @Override
            public final void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
            }
        });
        mAddHelpLAV.playAnimation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If the layout cannot be set, the method returns with every view field null. Most setup
        // sits in one try block, so an exception partway leaves the rest unbound.
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.activity_game_play);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            try {
                supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } catch (Exception e) {
            }

            // Created before findViews and loading start, because the loading code posts to it.
            mPaintHandler = new PaintHandler();

            // Registration lets onDataConsumer receive CanvasEvent; onDestroy unregisters.
            EventHub.getDefault().register(this);
            findViews();
            mColorPickAdapter = new ColorPickAdapter(getApplicationContext());
            registerReceiver();
            mEnterTimeStamp = System.currentTimeMillis();
            Intent intent = getIntent();
            if (intent != null) {
                mItemId = intent.getStringExtra(KEY_ITEM_ID);
                if (intent.hasExtra(KEY_FLAG_ID)) {
                    mFlagId = intent.getStringExtra(KEY_FLAG_ID);
                } else {
                    // Without the extra, the flag id is looked up from the item id.
                    mFlagId = NetworkStateChecker.getFlagId(mItemId);
                }
                mItemCategory = NetworkStateChecker.getCategory(mItemId);

                if (intent.hasExtra(EXTRA_SOURCE_KEY)
                        && SOURCE_FROM_AD_VIDEO.equals(intent.getStringExtra(EXTRA_SOURCE_KEY))) {
                    isSrcFromAdVideo = true;
                }

                // Item directory under the cache directory, created if missing; it holds data.zip,
                // 1.data and 2.data.
                mFilePath = PreviewCache.getCacheDirectory(GameActivity.this) + File.separator + mItemId;
                File itemDir = new File(mFilePath);
                if (!itemDir.exists()) {
                    itemDir.mkdirs();
                }

                // Loading starts before the palette listeners and initUILogic are set up; its
                // results arrive later through worker threads and the handler.
                loadPaintData();
            }

            mOPImageView.setImageViewScaleListener(new ImageScaleListener());
            mOPImageView.setColorFinishedListener(new ColorFinishedCallback() {
                @Override
                public final void onColorFinished(String hexColor) {
                    // A finished color gives every palette item a 210 px top offset, replacing the
                    // previous decoration, before the adapter marks the color; onColorDeleted
                    // later sets the offset back to 4 px.
                    if (mColorPickRV.getItemDecorationCount() > 0) {
                        mColorPickRV.removeItemDecorationAt(0);
                    }

                    HashMap<String, Integer> params = new HashMap<>();
                    params.put("top_decoration", 210);
                    DecorationItemDecoration decoration = new DecorationItemDecoration(params);
                    mColorPickRV.addItemDecoration(decoration);

                    mColorPickAdapter.finishedColor(hexColor);
                }
            });
            mColorPickAdapter.addColorPickListener(new ColorPickListener(this));
            mColorPickAdapter.addColorPickFinishedListener(new BackClickListener(this));
            mColorPickRV.setAdapter(mColorPickAdapter);
            mColorPickRV.setLayoutManager(new SmoothScrollLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            mColorPickRV.setItemAnimator(new FadeItemAnimator());
            // Visible positions are refreshed only when the scroll state changes, not on each
            // scrolled pixel; they go to the adapter and are also kept for applyColorScroll.
            mColorPickRV.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        mFirstColorViewPos = linearLayoutManager.findFirstVisibleItemPosition();
                        mLastColorViewPos = linearLayoutManager.findLastVisibleItemPosition();
                        mColorPickAdapter.setFirstLastPosition(mFirstColorViewPos, mLastColorViewPos);
                    }

                }

                @Override
                public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
            mColorPickAdapter.notifyDataSetChanged();

            bindListeners();

            initUILogic();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies any pixel offsets stored under top_decoration, left_decoration, right_decoration and
     * bottom_decoration to every item. RecyclerView passes a zeroed rect, so a missing key gives
     * no offset on that side.
     */
    public static final class DecorationItemDecoration extends RecyclerView.ItemDecoration {
        public final HashMap<String, Integer> decorations;

        public DecorationItemDecoration(HashMap<String, Integer> decorations) {
            this.decorations = decorations;
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (decorations.get("top_decoration") != null) {
                outRect.top = decorations.get("top_decoration");
            }

            if (decorations.get("left_decoration") != null) {
                outRect.left = decorations.get("left_decoration");
            }

            if (decorations.get("right_decoration") != null) {
                outRect.right = decorations.get("right_decoration");
            }

            if (decorations.get("bottom_decoration") != null) {
                outRect.bottom = decorations.get("bottom_decoration");
            }

        }
    }


    /**
     * Runs on the main thread for each posted CanvasEvent. The drawable is rendered at the event's
     * size and saved to its path with or without a watermark, the path is stored for the event's
     * item, and a media-scan broadcast makes the file visible to gallery apps. Failures are only
     * printed, and nothing happens once the view is gone.
     */
    @EventHandler(threadMode = ThreadMode.MAIN)
    public void onDataConsumer(CanvasEvent event) {
        if (mOPImageView != null) {
            Context applicationContext = getApplicationContext();
            Drawable myDrawable = mOPImageView.getMyDrawable();
            String filePath = event.getPath();
            String itemId = event.getItemId();
            int saveSize = event.getSize();
            boolean watermark = event.isWatermark();
            try {
                PaintingFileStore.saveBitmap(applicationContext,
                        PaintingFileStore.toBitmap(myDrawable, saveSize), filePath, watermark);
                OilPaintDBHelper.updatePaintingItem(itemId, filePath);
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                scanIntent.setData(Uri.fromFile(new File(filePath)));
                applicationContext.sendBroadcast(scanIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventHub.getDefault().unregister(this);

        // Set before the fields are nulled, so guarded background callbacks stop. The receiver is
        // unregistered only if goToFinishActivity has not already done so, since unregistering
        // twice throws.
        this.mIsDestroy = true;

        try {
            if (mHomeWatcherReceiver != null) {
                unregisterReceiver(mHomeWatcherReceiver);
                mHomeWatcherReceiver = null;
            }

            // The copy thread is interrupted and the handler cleared before views and strings are
            // nulled.
            recycleThread();
            gcVariables();
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logEvent(String eventName) {

        AppUtils.logEventWithInfo(getApplicationContext(), eventName, mItemCategory + "," + mItemId);
    }

    private final boolean isFinisAdDisplay = false;
    /**
     * Set when WHAT_HINT3_SHOW arrives while paused, so onResume can post it again.
     */
    private boolean isMissShowGiftBox = false;
    /**
     * Cleared in onPause and set in onResume; the gift box shows only while it is true.
     */
    private boolean isUIDisplay = true;
    private boolean isSrcFromAdVideo;
    private String mFlagId;

    /**
     * Must run after findViews. It builds the exit dialog, fills the hint and bucket labels,
     * starts the fake progress at 1, picks a loading tip and fills the milestone list.
     */
    private void initUILogic() {
        mExitDialog = new ConfirmDialog(GameActivity.this);
        this.mFindMskTextView.setText(j_2.y(this.getApplicationContext()));
        this.tvBucketLabel.setText(j_2.w(this.getApplicationContext()));
        Message msg = Message.obtain();
        msg.what = WHAT_DOWNLOAD_FAKE_PROGRESS;
        msg.arg1 = 1;
        mPaintHandler.sendMessage(msg);
        tipsText.put(0, R.string.game_tips_1);
        tipsText.put(1, R.string.game_tips_2);
        tipsDrawable.put(0, R.drawable.n);
        tipsDrawable.put(1, R.drawable.t);
        // The stored index is read and its opposite written back, so launches alternate: a stored
        // 0 shows tip 0 and stores 1, and the next launch shows tip 1 and stores 0.
        int tipIndex = ImageFileUtils.getInt(this, 0, "sp:loading:tips");
        ImageFileUtils.putInt(GameActivity.this, tipIndex == 0 ? 1 : 0,
                "sp:loading:tips");
        tvLoadingTips.setText(tipsText.get(tipIndex));
        tvLoadingTips.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                0, tipsDrawable.get(tipIndex));
        mPaintingDots.add("pic_painting_10");
        mPaintingDots.add("pic_painting_20");
        mPaintingDots.add("pic_painting_40");
        mPaintingDots.add("pic_painting_60");
        mPaintingDots.add("pic_painting_80");
    }


    /**
     * Handles rewarded ad states: 2 is an impression that schedules a reload after 1 s, -1 a
     * failure that schedules one after 500 ms, and 1 a finished ad. The amount granted depends on
     * the ad type, not on rewardCount beyond its being positive: hint1 gives 1 hint, bucket 1
     * bucket, hint3 3 hints. For hint3, every outcome except an impression clears
     * mPauseHandMessage and restarts the gift box after 20 s.
     */
    public final class AdRewardCallback implements AdManager.WatermarkCallback {
        @Override
        public final void onReward(int state, int rewardCount, String adType) {
            switch (state) {
                case 2:
                    AppUtils.logEventWithInfo(GameActivity.this.getApplicationContext(),
                            "video_impression", adType);
                    Message msg = Message.obtain();
                    msg.what = WHAT_RELOAD_REWARD;
                    msg.obj = adType;
                    mPaintHandler.sendMessageDelayed(msg, 1000);
                    break;
                case -1:
                    AppUtils.logEventWithInfo(GameActivity.this.getApplicationContext(),
                            "video_fail", "ad can not be show:" + adType);
                    Message failMsg = Message.obtain();
                    failMsg.what = WHAT_RELOAD_REWARD;
                    failMsg.obj = adType;
                    mPaintHandler.sendMessageDelayed(failMsg, 500);
                    if (adType.equals("hint3")) {
                        mPauseHandMessage = false;
                        mPaintHandler.sendEmptyMessageDelayed(WHAT_HINT3_SHOW, GIFT_BOX_REPEAT_DELAY);
                    }
                    break;
                case 1:
                    if (rewardCount > 0) {
                        switch (adType) {
                            case "hint1":
                                addPropsAnimation(1, 1);
                                break;
                            case "bucket":
                                addPropsAnimation(2, 1);
                                break;
                            case "hint3":
                                addPropsAnimation(1, 3);
                                mPauseHandMessage = false;
                                mPaintHandler.sendEmptyMessageDelayed(WHAT_HINT3_SHOW, GIFT_BOX_REPEAT_DELAY);
                                break;
                            default:
                                break;
                        }
                    } else {
                        AppUtils.logEventWithInfo(GameActivity.this.getApplicationContext(),
                                "pic_video_cancel", adType);
                        if (adType.equals("hint3")) {
                            mPauseHandMessage = false;
                            mPaintHandler.sendEmptyMessageDelayed(WHAT_HINT3_SHOW, GIFT_BOX_REPEAT_DELAY);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public final class ImageScaleListener implements ImageScaleCallback {

    }

    /**
     * Download listener; outer and activity both hold the same activity. fail posts the loading
     * error unless the screen is gone.
     */
    public final class DownloadCallback implements RequestClientFactory.PaintListener {
        public final GameActivity outer;
        public final LoadingCallback activity;

        public DownloadCallback(GameActivity activity) {
            this.outer = activity;
            this.activity = activity;
        }

        public final void fail() {
            if (!mIsDestroy && mOPImageView != null) {
                Message message = Message.obtain();
                message.what = WHAT_DOWNLOAD_FAIL;
                message.obj = getString(R.string.loading_error);
                mPaintHandler.sendMessage(message);
            }
        }
    }

    /**
     * Builds a one-shot Lottie view from n.json and posts a PropsRunnable 50 ms later; type 1 adds
     * hints and type 2 buckets. new Handler() binds to the calling thread's looper, so the calling
     * thread must have one.
     */
    public void addPropsAnimation(int type, int count) {
        LottieAnimationView lottieAnimationView = new LottieAnimationView(GameActivity.this);
        lottieAnimationView.setAnimation("n.json");
        lottieAnimationView.setImageAssetsFolder("images");
        lottieAnimationView.setRepeatCount(0);
        new Handler().postDelayed(new PropsRunnable(GameActivity.this, count, lottieAnimationView, type), 50L);
    }

    private void showExitDialog() {
        // A null dialog, before initUILogic or after gcVariables, closes the screen directly.
        if (mExitDialog == null) {
            finishEx();
        } else {
            mExitDialog.listener = new ExitDialogListener(this);
            mExitDialog.show();
        }
    }

    /**
     * The exit confirmation's listener; its buttons reach the activity through this$0.
     */
    public static final class ExitDialogListener implements ConfirmCallback {
        public final GameActivity this$0;

        public ExitDialogListener(GameActivity activity) {
            this.this$0 = activity;
        }
    }

    /**
     * A result of 1 marks refresh areas 1 and 2 through UIRefreshContainer and reloads both
     * labels.
     */
    private void openShopDialog() {
        AppUtils.logEvent(this, "shop_open_from_game");
        ShopDialog dialog = new ShopDialog(this);
        dialog.setCancelable(true);
        dialog.listener = new ShopDialog.ResultListener() {
            @Override
            public void callback(int result, String message) {
                if (result == 1) {
                    UIRefreshContainer.get().addUI(1);
                    UIRefreshContainer.get().addUI(2);
                    GameActivity.this.setAssetLabel();
                }

            }
        };
        dialog.show();
    }

    private void setAssetLabel() {
        this.tvBucketLabel.setText(j_2.w(this.getApplicationContext()));
        this.mFindMskTextView.setText(j_2.y(this.getApplicationContext()));
    }

    /**
     * A target more than six places from either visible edge is jumped to without animation.
     * Otherwise a target at most one place before the last visible item scrolls smoothly to one
     * past it, and a target at or before the first visible item scrolls to the item before it.
     * E.g. with 0..6 visible, target 9 jumps, target 5 or 6 scrolls to 7, and target 3 does not
     * scroll.
     */
    private void applyColorScroll(String targetColor, int targetPos, boolean scrollToCenter) {
        mCurPickColor = targetColor;
        mOPImageView.switchPickColor(mCurPickColor);
        // 定位位置的处理，这个位置处理很细节
        final int VISIBLE_ITEM_THRESHOLD = 6;
        final int MAX_BACKWARD_SCROLL = 1;

        if (Math.abs(targetPos - mFirstColorViewPos) > VISIBLE_ITEM_THRESHOLD ||
                Math.abs(targetPos - mLastColorViewPos) > VISIBLE_ITEM_THRESHOLD) {
            mColorPickRV.scrollToPosition(targetPos);
            return;
        }

        if (mLastColorViewPos - targetPos <= MAX_BACKWARD_SCROLL) {
            mColorPickRV.smoothScrollToPosition(mLastColorViewPos + 1);
        } else if (targetPos - mFirstColorViewPos < MAX_BACKWARD_SCROLL) {
            int previousPos = targetPos - 1;
            // Target 0 has no item before it, so nothing scrolls.
            if (previousPos < 0) {
                return;
            } else {
                mColorPickRV.smoothScrollToPosition(previousPos);
            }
        }
    }

    private void resetPosition() {
        this.mOPImageView.resetPositon();
    }

    private void registerReceiver() {
        // Paired with the unregister in goToFinishActivity or onDestroy, whichever runs first;
        // both set the field to null.
        mHomeWatcherReceiver = new HomeWatcherReceiver();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(mHomeWatcherReceiver, intentFilter);
    }

    private HomeWatcherReceiver mHomeWatcherReceiver = null;

    /**
     * With no colors left, the item is stored as completed at 100 % and the finished save runs.
     * Each call logs at most one milestone, the one for the bracket holding the current percent,
     * if it is not yet logged. A jump past a whole bracket skips that event: going from 15 %
     * straight to 45 % logs pic_painting_40, and pic_painting_20 is not logged.
     */
    private void checkIsPaintFinished() {
        if (mOPImageView.getColorsNotPaint() <= 0) {
            j_2.o0(this, 400L);
            OilPaintDBHelper.updatePaintingItem("completed", mItemId,
                    mOPImageView.getFilledIds(), mOPImageView.getPickColor(),
                    mOPImageView.getAllSortColor(), 100);
            savePaintPicture(false, true);
        }
        int colorPercent = mOPImageView.getColorPercent();
        if (colorPercent >= AD_LOAD_TRIGGER_PERCENT) {
            finishAdLoadTrigger();
        }
        if (colorPercent >= 10 && colorPercent < 20 && mPaintingDots.contains("pic_painting_10")) {
            logEvent("pic_painting_10");
            mPaintingDots.remove("pic_painting_10");
        } else if (colorPercent >= 20 && colorPercent < 40 && mPaintingDots.contains("pic_painting_20")) {
            logEvent("pic_painting_20");
            mPaintingDots.remove("pic_painting_20");
        } else if (colorPercent >= 40 && colorPercent < 60 && mPaintingDots.contains("pic_painting_40")) {
            logEvent("pic_painting_40");
            mPaintingDots.remove("pic_painting_40");
        } else if (colorPercent >= 60 && colorPercent < 80 && mPaintingDots.contains("pic_painting_60")) {
            logEvent("pic_painting_60");
            mPaintingDots.remove("pic_painting_60");
        } else if (colorPercent >= 80 && colorPercent < 100 && mPaintingDots.contains("pic_painting_80")) {
            logEvent("pic_painting_80");
            mPaintingDots.remove("pic_painting_80");
        }
    }

    /**
     * Runs saveFinishedPicture on a one-thread executor that shuts down after the task.
     */
    private void savePaintPicture(boolean isSaveAlbum, final boolean isComplete) {
        ExecutorService executorService = Executors.newFixedThreadPool(1);
        executorService.submit(() -> saveFinishedPicture(isSaveAlbum, isComplete));
        executorService.shutdown();
    }

    /**
     * The posted messages are handled in the order sent: the loading dialog (finished saves only),
     * the preview JPEG, then dismissal and the win dialog (finished saves only). Area 5 is marked
     * for daily items and area 1 otherwise, plus 4 and 3. The screen closes only for an unfinished
     * save that did not come from the home receiver.
     */
    private void saveFinishedPicture(boolean isSaveAlbum, boolean isFinished) {
        try {
            if (isFinished) {
                mPaintHandler.sendEmptyMessage(WHAT_SAVE_PNG_START);
            }
            mPaintHandler.sendEmptyMessage(WHAT_SELECT_NO_EXISTS_COLOR);
            if (isFinished) {
                mPaintHandler.sendEmptyMessage(WHAT_SAVE_PNG_END);
            }
            if (CATEGORY_DAILY.equals(mItemCategory)) {
                UIRefreshContainer.get().addUI(5);
            } else {
                UIRefreshContainer.get().addUI(1);
            }
            UIRefreshContainer.get().addUI(4);
            UIRefreshContainer.get().addUI(3);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!isSaveAlbum && !isFinished) {
            finishEx();
        }
    }

    /**
     * Interrupts the copy thread; saveStreamToZip also stops on its own once it sees mIsDestroy.
     */
    private void recycleThread() {
        if (mSafeThread != null) {
            mSafeThread.interrupt();
            mSafeThread = null;
        }
    }

    /**
     * The handler is cleared first so no queued message runs against the views nulled below; the
     * painting view releases its drawable layers before it is dropped.
     */
    private void gcVariables() {
        if (mPaintHandler != null) {
            mPaintHandler.removeCallbacksAndMessages(null);
            mPaintHandler = null;
        }
        if (mOPImageView != null) {
            mOPImageView.recycleDrawableLayer();
            mOPImageView.setImageDrawable(null);
            mOPImageView.clear();
            mOPImageView = null;
        }
        if (mAddHelpLAV != null) {
            mAddHelpLAV.setImageDrawable(null);
            mAddHelpLAV = null;
        }
        if (mColorPickRV != null) {
            mColorPickRV.setLayoutManager(null);
            mColorPickRV.setAdapter(null);
            mColorPickRV.removeAllViews();
            mColorPickRV = null;
        }
        if (mColorPickAdapter != null) {
            mColorPickAdapter.clear();
            mColorPickAdapter = null;
        }

        mExitDialog = null;
        mFindMskTextView = null;
        mFinishProgress = null;
        if (mPaintLoadingFL != null) {
            mPaintLoadingFL.removeAllViews();
            mPaintLoadingFL = null;
        }
        mProgressBar = null;
        mResetImageView = null;
        tvLoadingTips = null;
        tvBucketLabel = null;
        tvLoadingPer = null;
        flFindMask = null;
        flBucket = null;
        btnBack = null;
        tipsDrawable = null;
        tipsText = null;
        mCurPickColor = null;
        mFilePath = null;
        mItemCategory = null;
        mItemId = null;
        adRewardLogic = null;
        mGameBG = null;
        mPaintingDots.clear();
    }

    /**
     * The bucket and hint buttons share one rule: with stock left, or when j_2.R returns true,
     * they act if a color is picked or p_auto_switch_color is on (default true), and show the
     * pick-color bubble otherwise; with no stock they open AdDialog. A bucket use colors through
     * drawColor, spends one bucket and updates the label; a hint use goes through findMsk.
     */
    private void initGameTipsJob() {

        ViewTouchHandler flBucketTouchHandler = new ViewTouchHandler();
        ViewTouchHandler.OnTapAction bucketAction = new ViewTouchHandler.OnTapAction() {

            @Override
            public final void onTap() {
                if (UserAssetsBox.getUserAssets().getBucket() > 0 ||
                        j_2.R(getApplicationContext())) {
                    if (GameActivity.this.mOPImageView == null) {
                        return;
                    }

                    if (GameActivity.this.mOPImageView.hasPickColor() ||
                            ImageFileUtils.getBoolean(getApplicationContext(), "p_auto_switch_color", true)) {
                        GameActivity.this.mOPImageView.drawColor();
                        AppUtils.logEvent(GameActivity.this.getApplicationContext(), "brush_use");
                        UserAssetsBox.updateBucket(-1);
                        tvBucketLabel.setText(j_2.w(getApplicationContext()));
                    } else {
                        GameActivity.this.showPickColorBubble();
                    }
                } else {
                    GameActivity.this.showExchange(false);
                }
            }
        };
        flBucketTouchHandler.view = flBucket;
        flBucketTouchHandler.action = bucketAction;
        flBucket.setOnTouchListener(flBucketTouchHandler);

        ViewTouchHandler flFindMaskTouchHandler = new ViewTouchHandler();
        ViewTouchHandler.OnTapAction findMaskAction = new ViewTouchHandler.OnTapAction() {

            @Override
            public final void onTap() {
                if (UserAssetsBox.getUserAssets().getHint() > 0 ||
                        j_2.R(getApplicationContext())) {
                    if (mOPImageView.hasPickColor()
                            || ImageFileUtils.getBoolean(getApplicationContext(),
                            "p_auto_switch_color", true)) {
                        findMsk();
                    } else {
                        showPickColorBubble();
                    }
                } else {
                    showExchange(true);
                }
            }
        };
        flFindMaskTouchHandler.view = flFindMask;
        flFindMaskTouchHandler.action = findMaskAction;
        flFindMask.setOnTouchListener(flFindMaskTouchHandler);
    }

    /**
     * Shows the hint popup above bubbleTarget: x is half the anchor's window x, and y is the
     * anchor's top minus its height, e.g. an anchor at (400, 1500) that is 100 px tall gives (200,
     * 1400). The arrow points down, 20 dp along the bubble. Without an anchor no bubble is shown.
     */
    private void showPickColorBubble() {
        View anchorView = findViewById(R.id.bubbleTarget);
        if (anchorView == null) {
            return;
        }

        BubbleLayout bubbleLayout = (BubbleLayout) LayoutInflater.from(this).inflate(
                R.layout.bubble_layout, null);
        TextView bubbleTextView = bubbleLayout.findViewById(R.id.bubble_target);
        bubbleTextView.setText(getString(R.string.color_des));

        PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setContentView(bubbleLayout);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bubble_popup_bg));

        int[] location = new int[2];
        anchorView.getLocationInWindow(location);

        float arrowOffset = AppUtils.dpToPx(getApplicationContext(), 20.0F);
        bubbleLayout.setArrowPosition(arrowOffset);

        bubbleLayout.setArrowDirection(ArrowDirection.BOTTOM);

        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY,
                location[0] / 2, location[1] - anchorView.getHeight());
    }

    /**
     * Looks up every view field and must run before any code that uses them. The palette list is
     * pinned to the bottom with an 80 dp margin on tablets and 65 dp on phones, the background
     * follows the sp:protect:eye setting, and the shop button opens the shop dialog.
     */
    private void findViews() {
        mPaintLoadingFL = findViewById(R.id.paint_loadingFL);
        mPaintLoadingFL.setVisibility(View.VISIBLE);
        mProgressBar = findViewById(R.id.progressbar);
        mOPImageView = findViewById(R.id.paintImage);
        mColorPickRV = findViewById(R.id.colorpickrv);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        float bottomMinMargin = AppUtils.isTablet(this) ? 80.0F : 65.0F;
        params.setMargins(0, 0, 0, AppUtils.dpToPx(GameActivity.this, bottomMinMargin));
        mColorPickRV.setLayoutParams(params);
        flFindMask = findViewById(R.id.fl_find_mask);
        mFindMskTextView = findViewById(R.id.user_hints);
        mResetImageView = findViewById(R.id.reset_imageView);
        flBucket = findViewById(R.id.fl_props);
        tvBucketLabel = findViewById(R.id.user_props);
        mAddHelpLAV = findViewById(R.id.giftBox);// lottie
        btnBack = findViewById(R.id.back_btn);
        tvLoadingPer = findViewById(R.id.tvLoadingProgress);
        tvLoadingTips = findViewById(R.id.tvLoadingTips);
        mProgressReward = findViewById(R.id.progress_reward);
        mGameBG = findViewById(R.id.game_bg);
        mGameBG.setBackgroundColor(getResources().getColor(
                (ImageFileUtils.getBoolean(GameActivity.this,
                        "sp:protect:eye", false)) ?
                        R.color.protect_bg : R.color.protect_bg_destroy));
        findViewById(R.id.bt_shop_bucket).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameActivity.this.openShopDialog();
            }
        });
    }

    @Override
    public void onResume() {
        // Reposts a gift-box show missed while paused, 2 s after return, unless j_2.R returns
        // true.
        super.onResume();
        try {
            isUIDisplay = true;
            if (!j_2.R(getApplicationContext()) && isMissShowGiftBox) {
                mPaintHandler.sendEmptyMessageDelayed(WHAT_HINT3_SHOW, 2000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // From here until onResume, WHAT_HINT3_SHOW only records a missed show.
        isUIDisplay = false;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void showTutorial() {
        ImageFileUtils.markShown(GameActivity.this, "sp:tutorial:play");
    }

    public static void callInterstitialAd(GameActivity activity) {
        activity.showInterstitialAd();
    }

    public static void callBannerAdTask(GameActivity activity) {
        activity.startBannerAd();
    }

    public static void callScrollToColor(GameActivity activity, String targetColor, int targetPos, boolean scrollToCenter) {
        activity.applyColorScroll(targetColor, targetPos, scrollToCenter);
    }

    public static void callProgressRewardTrigger(GameActivity activity, int rewardType, boolean useHighValue) {
        activity.onProgressRewardResult(rewardType, useHighValue);
    }

    /**
     * -1 means no reward; otherwise 3 hints, or 6 when useHighValue is set, are added through the
     * hint animation.
     */
    private void onProgressRewardResult(int rewardType, boolean useHighValue) {
        if (rewardType == -1) return;
        addPropsAnimation(1, useHighValue ? 6 : 3);
    }

    public static void callShowExitDialog(GameActivity activity) {
        activity.showExitDialog();
    }

    public static void callSaveStreamToZip(GameActivity activity, InputStream srcFileInputStream, long totalLength) {
        activity.saveStreamToZip(srcFileInputStream, totalLength);
    }

    /**
     * Unless j_2.K returns true, the banner container is shown and filled: when
     * GameApplication.isInitialized is set, with a Yandex sticky banner sized to the screen width
     * in dp, otherwise with a BannerLoader placed in the view named ads_banner. The hint3 flag is
     * set in every case.
     */
    private void startBannerAd() {
        if (!j_2.K(getApplicationContext())) {
            View bannerContainer = findViewById(R.id.ads_banner_layout);
            if (bannerContainer != null) {
                if (bannerContainer.getVisibility() != View.VISIBLE) {
                    bannerContainer.setVisibility(View.VISIBLE);
                }
                if (GameApplication.isInitialized) {
                    BannerAdView bannerAdView = new BannerAdView(this);
                    ((ViewGroup) findViewById(R.id.ads_banner_layout)).addView(bannerAdView);
                    bannerAdView.setAdUnitId(AdManager.bannerUnitId);
                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                    // Width in dp is pixels divided by density and rounded, e.g. 1080 / 2.75 =
                    // 392.7 gives 393.
                    bannerAdView.setAdSize(BannerAdSize.stickySize(this,
                            Math.round(displayMetrics.widthPixels / displayMetrics.density)));
                    AdRequest request = new AdRequest.Builder().build();
                    bannerAdView.setBannerAdEventListener(new com.lemon.is.md.yandex.YandexBannerListener());
                    bannerAdView.loadAd(request);
                } else {
                    BannerLoader bannerLoader = new BannerLoader();
                    bannerLoader.activity = this;
                    bannerLoader.adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
                    bannerLoader.container = findViewById(ViewUtils.getResourceId(this, "id", "ads_banner"));
                    bannerLoader.load();
                }
            }
        }
        AdManager.setFlag(0, this, "hint3", true);
    }


    /**
     * The thread is kept in mSafeThread so onDestroy can interrupt it; the task receives this
     * activity, the stream and its length.
     */
    public final void writeStreamFile(InputStream inputStream, long totalLength, LoadingCallback loadingCallback) {
        mSafeThread = new SafeThread(new WriteStreamTask(this, inputStream, totalLength));
        mSafeThread.start();
    }

    private void showInterstitialAd() {
        // Shows the same ad_inter_others interstitial that finishAdLoadTrigger uses, with no
        // result callback.
        AdManager.showInterstitial(GameActivity.this, "ad_inter_others", null);
    }

    /**
     * For request 1, RESULT_OK closes. RESULT_CANCELED reopens CompletedActivity with request 1,
     * so it keeps coming back until another code is returned.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                finish();
            } else if (resultCode == RESULT_CANCELED) {
                Intent intent = new Intent(GameActivity.this, CompletedActivity.class);
                intent.putExtra("itemId", mItemId);
                intent.putExtra("K_CATEGORY", mItemCategory);
                startActivityForResult(intent, 1);
            }
        }
    }
}
