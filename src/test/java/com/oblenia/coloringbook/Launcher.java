/*
 * Renders screens for a person to look at and asserts nothing. It resolves the launcher activity
 * from the package manager, builds it, gives it ten seconds of looper time, then draws its window
 * to a PNG and prints its visible texts. With an itemId property it does the same for the game
 * screen. show also writes the newest dialog when it is showing and differs from the one written
 * last, which is tracked in a static field.
 */
package com.oblenia.coloringbook;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app under Robolectric as a user would: the application from the manifest, then the
 * launcher activity and, with -DitemId=ID, that picture in GameActivity. Each screen is written to
 * target/screens/NAME.png and its visible texts are printed. Run it with the README's command; the
 * plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    /**
     * The dialog show saw last, so a dialog still showing from the launcher screen is not written
     * again for the game screen.
     */
    private static Dialog shownDialog;

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class comes from the launcher entry in the manifest, so the output name follows
        // whatever activity is declared there.
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        show(launcher.getSimpleName(), open(launcher, launch));

        String itemId = System.getProperty("itemId");
        // An absent or empty property skips the game screen.
        if (itemId != null && !itemId.isEmpty()) {
            Class<?> game = Class.forName("com.oblenia.coloringbook.GameActivity");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), game);
            intent.putExtra("itemId", itemId);
            show("GameActivity-" + itemId, open(game, intent));
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Class<?> type, Intent intent) throws InterruptedException {
        // The cast is unchecked: a type that is not an Activity subclass fails here at run time.
        Activity activity = Robolectric.buildActivity((Class<Activity>) type, intent).setup().get();
        // Lets loading threads work and the main looper's clock run on: ten seconds in all.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(200);
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        }
        // A last idle runs whatever is already due at the clock's current time.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void show(String name, Activity activity) throws Exception {
        write(name, activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Written only when the latest dialog is new and still showing; a dismissed or already
        // written dialog is skipped.
        if (dialog != null && dialog != shownDialog && dialog.isShowing()) {
            write(name + "-dialog", dialog.getWindow().getDecorView());
        }
        shownDialog = dialog;
    }

    private static void write(String name, View root) throws Exception {
        // A view not yet laid out has zero size, so a 1080 x 1920 bitmap is used and drawing still
        // gives an image.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens if needed; the path is relative to the test run's working
        // directory.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + name + " -> " + file.getPath());
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped together with all its children. Only non-empty texts
        // are printed, indented by two spaces.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
