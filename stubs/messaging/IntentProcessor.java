// Stand-in for Firebase's Messaging's intent processor.
package messaging;

import android.content.Intent;

public class IntentProcessor {
    public static void process(Intent intent) { }
}
