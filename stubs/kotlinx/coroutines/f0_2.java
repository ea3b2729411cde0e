// Stand-in for ZXing's AztecWriter (type 1) and DataMatrixWriter (type 2), one shrunk class (kotlinx.coroutines.f0_2).
package kotlinx.coroutines;

import com.google.zxing.aztec.AztecWriter;
import com.google.zxing.datamatrix.DataMatrixWriter;

import java.util.EnumMap;

public final class f0_2 implements y4.g_2 {
    public final int a;

    public f0_2(int a) {
        this.a = a;
    }

    @Override
    public final a5.b_2 b(String contents, y4.a_2 format, EnumMap hints) throws y4.h_2 {
        return a5.b_2.encode(a == 1 ? new AztecWriter() : new DataMatrixWriter(), contents, format, hints);
    }
}
