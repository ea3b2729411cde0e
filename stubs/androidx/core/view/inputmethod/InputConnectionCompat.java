// Stand-in for androidx.core.view.inputmethod.InputConnectionCompat: hands content committed by an input method to a view.
package androidx.core.view.inputmethod;

import android.content.ClipData;
import android.os.Bundle;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.inputmethod.InputConnection;

public final class InputConnectionCompat {
    public interface OnCommitContentListener {
        boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts);
    }

    // True when the view took all of the content.
    public static boolean a(View view, InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
        if ((flags & InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                inputContentInfo.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
        }
        ClipData clip = new ClipData(inputContentInfo.getDescription(), new ClipData.Item(inputContentInfo.getContentUri()));
        ContentInfo payload = new ContentInfo.Builder(clip, ContentInfo.SOURCE_INPUT_METHOD)
                .setLinkUri(inputContentInfo.getLinkUri()).setExtras(opts).build();
        // This calls the platform method directly, so it needs API 31; the library goes through
        // ViewCompat, which also handles earlier levels.
        return view.performReceiveContent(payload) == null;
    }
}
