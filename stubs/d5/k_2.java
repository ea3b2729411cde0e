// Stand-in for ZXing's EAN8Writer (shrunk name d5.k_2): hands on to com.google.zxing.oned.EAN8Writer.
package d5;

import java.util.EnumMap;

public final class k_2 implements y4.g_2 {
    @Override
    public final a5.b_2 b(String contents, y4.a_2 format, EnumMap hints) throws y4.h_2 {
        return a5.b_2.encode(new com.google.zxing.oned.EAN8Writer(), contents, format, hints);
    }
}
