// Stand-in for ZXing's BitMatrix (shrunk name a5.b_2): holds the matrix com.google.zxing:core encoded.
package a5;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

public final class b_2 {
    public final BitMatrix a;

    public b_2(BitMatrix a) {
        this.a = a;
    }

    // Encodes at the writer's own minimum size, as the shrunk calls pass no width or height.
    @SuppressWarnings("unchecked")
    public static b_2 encode(Writer writer, String contents, y4.a_2 format, EnumMap hints) throws y4.h_2 {
        try {
            return new b_2(writer.encode(contents, BarcodeFormat.valueOf(format.name()), 0, 0,
                    (Map<EncodeHintType, ?>) hints));
        } catch (WriterException e) {
            throw new y4.h_2(e);
        }
    }
}
