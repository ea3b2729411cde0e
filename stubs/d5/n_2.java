// Stand-in for ZXing's UPCAWriter (shrunk name d5.n_2): hands on to com.google.zxing.oned.UPCAWriter.
package d5;

import java.util.EnumMap;

public final class n_2 implements y4.g_2 {
    @Override
    public final a5.b_2 b(String contents, y4.a_2 format, EnumMap hints) throws y4.h_2 {
        return a5.b_2.encode(new com.google.zxing.oned.UPCAWriter(), contents, format, hints);
    }
}
