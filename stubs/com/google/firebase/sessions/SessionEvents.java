// Stand-in for Firebase Sessions' SessionEvents and its event encoder.
package com.google.firebase.sessions;

import java.io.IOException;
import java.io.Writer;

public final class SessionEvents {
    public interface Encoder {
        void encode(Writer writer, Object value) throws IOException;
    }

    public static final Encoder SESSION_EVENT_ENCODER = (writer, value) -> writer.write(String.valueOf(value));
}
