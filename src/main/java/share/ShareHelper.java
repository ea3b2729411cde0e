/*
 * activity, itemId and handler must be set before share is called. share builds a video/mp4 send
 * intent whose stream is a file Uri from j_2.I for this activity and item. It opens the system
 * chooser titled with the share string and sends 1002 to the handler. Any exception sends -1002
 * instead, with the exception message as obj.
 */
package share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.facebook.share.internal.j_2;

import java.io.File;

/**
 * Opens the share chooser for the item's saved replay video; reports 1002, or -1002 with the error.
 */
public final class ShareHelper {
    public Activity activity;
    public String itemId;
    public Handler handler;
    public boolean watermarkEnabled;

    public void share() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("video/mp4");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(j_2.I(activity, itemId))));
            activity.startActivity(Intent.createChooser(intent, activity.getString(com.oblenia.coloringbook.R.string.share)));
            // Sent as soon as the chooser has been started, not after the user finishes sharing.
            handler.sendEmptyMessage(1002);
        } catch (Exception e) {
            e.printStackTrace();
            // obj is the exception's message, which may be null.
            Message.obtain(handler, -1002, e.getMessage()).sendToTarget();
        }
    }
}
