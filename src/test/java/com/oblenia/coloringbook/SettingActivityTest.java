/*
 * Walks the settings screen's three entries. Rate opens the rating dialog, feedback sends a mailto
 * SENDTO intent, and privacy starts PrivacyActivity, whose dialog loads a page from the app's
 * assets and whose dismiss button finishes the page.
 */
package com.oblenia.coloringbook;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.dialog.PrivacyDialog;
import app.dialog.RateAppDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SettingActivityTest {

    @Test
    public void rateFeedbackAndPrivacy() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_rate).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateAppDialog);
        // Dismissed so it is no longer showing while the later steps run.
        ShadowDialog.getLatestDialog().dismiss();

        settings.findViewById(R.id.setting_feedback).performClick();
        Intent mail = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // With no mail app the tap leaves the settings screen as it is.
        shadowOf(settings.getApplication()).checkActivities(true);
        // With checking on, Robolectric refuses an intent no activity resolves, and the screen
        // records no start.
        settings.findViewById(R.id.setting_feedback).performClick();
        assertNull(shadowOf(settings).getNextStartedActivity());

        settings.findViewById(R.id.setting_privacy).performClick();
        Intent privacy = shadowOf(settings).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        // The page is built from the very intent the tap produced, so it starts as the settings
        // screen asked.
        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, privacy).setup().get();
        PrivacyDialog dialog = (PrivacyDialog) ShadowDialog.getLatestDialog();
        assertEquals("file:///android_asset/sites.google.com/index.html",
                shadowOf((android.webkit.WebView) dialog.findViewById(R.id.ult)).getLastLoadedUrl());
        dialog.findViewById(R.id.stn_dismiss).performClick();
        // The idle runs any work the dismiss queued before the finishing check.
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
    }
}
