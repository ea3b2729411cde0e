/*
 * Dispatches a view click to one of five handlers chosen by an integer fixed at construction, and
 * casts the stored target to the type that branch expects. Four branches forward the click to a
 * static method on another class. The feedback branch builds an e-mail intent itself. A target of
 * the wrong type raises ClassCastException on the first click.
 */
package com.applovin.impl.mediation.debugger.ui.a;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.media.session.f_2;
import android.view.View;

import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.ironsource.sdk.mediation.R;
import com.oblenia.coloringbook.CompletedActivity;
import com.oblenia.coloringbook.SettingActivity;
import com.yandex.div.core.view2.errors.ErrorView;

import java.util.Locale;

import app.util.ImageFileUtils;
import app.util.AppUtils;
import util.UserIdUtils;
import text.WatermarkNameUtils;
import builders.BuilderUtils;

/**
 * Click listener whose handler is chosen by {@code type}; one handler opens a feedback
 * e-mail prefilled with device and app details.
 */
public final class j_2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0 to 3 takes the default case, so target
     * must then be an ErrorView.
     */
    public final int type;
    public final Object target;

    public j_2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                e_2.a((e_2) target, view);
                return;
            case 1:
                MaxNativeAdView.b((MaxNativeAd) target, view);
                return;
            case 2:
                CompletedActivity.onDownloadClick((CompletedActivity) target, view);
                return;
            case 3:
                // Here the target serves only as a Context, used for resources, version lookup,
                // user id, stored install time and starting the activity.
                Context context = (SettingActivity) target;
                // ACTION_SENDTO with a mailto URI limits handlers to e-mail apps.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:feedback@mail.example"));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                // The body opens with blank lines for the user's message, followed by a delimited
                // block of Label:value lines in this order: app name, platform, SDK level, device
                // model under Brand, version name, user id, language and install time. Install
                // time falls back to "notime" when nothing is stored.
                intent.putExtra(Intent.EXTRA_TEXT, f_2.j(f_2.j(f_2.j(f_2.j(androidx.activity.result.a_2.j(f_2.j(BuilderUtils.appendAll(f_2.j(WatermarkNameUtils.concat("\n\n\n\n\n-----------please\u00A0don't\u00A0delete\u00A0this\u00A0text below-----------\nAppName:" + context.getResources().getString(R.string.app_name) + "\n", "Platform:Android\n"), "System Version:"), Build.VERSION.SDK_INT, "\n"), "Brand:"), Build.MODEL, "\n"), "AppVersion:").append(AppUtils.getVersionName(context)).append("\n").toString(), "UserId:").append(UserIdUtils.getUserId(context)).append("\n").toString(), "Language:").append(Locale.getDefault().getLanguage()).append("\n").toString(), "InstallData:").append(ImageFileUtils.getString(context, "p_app_install_time", "notime")).append("\n").toString() + "-----------please\u00A0don't\u00A0delete\u00A0this\u00A0text above-----------\n");
                // If no mail app is installed, startActivity throws ActivityNotFoundException,
                // which is caught and printed, so the click does nothing instead of crashing.
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return;
            default:
                ErrorView.a((ErrorView) target, view);
                return;
        }
    }
}
