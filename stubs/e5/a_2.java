// Stand-in for ZXing's PDF417Writer (shrunk name e5.a_2): hands on to com.google.zxing.pdf417.PDF417Writer.
package e5;

import java.util.EnumMap;

public final class a_2 implements y4.g_2 {
    @Override
    public final a5.b_2 b(String contents, y4.a_2 format, EnumMap hints) throws y4.h_2 {
        return a5.b_2.encode(new com.google.zxing.pdf417.PDF417Writer(), contents, format, hints);
    }
}
