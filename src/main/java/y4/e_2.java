/*
 * Maps the format's ordinal to a new encoder instance, passes it the same contents, format and
 * hints, and returns its result unchanged. Ordinals 9, 12, 13 and anything above 15 have no
 * encoder and raise IllegalArgumentException.
 */
package y4;

import d5.j_2;
import d5.k_2;
import d5.l_2;
import d5.n_2;
import d5.r;

import java.util.EnumMap;

import kotlinx.coroutines.f0_2;

/**
 * Picks the encoder for the requested format and encodes with it.
 */
public final class e_2 implements g_2 {

    @Override
    public final a5.b_2 b(String contents, a_2 format, EnumMap hints)
            throws h_2 {
        g_2 encoder;
        // Because the choice is keyed on the ordinal, reordering the a_2 constants would change
        // which encoder each format gets.
        switch (format.ordinal()) {
            case 0:
                // Ordinals 0 and 5 both use f0_2 and differ only in the constructor argument, 1 or
                // 2.
                encoder = new f0_2(1);
                break;
            case 1:
                encoder = new d5.b_2();
                break;
            case 2:
                encoder = new d5.f_2();
                break;
            case 3:
                encoder = new d5.h_2();
                break;
            case 4:
                encoder = new d5.d_2();
                break;
            case 5:
                encoder = new f0_2(2);
                break;
            case 6:
                encoder = new k_2();
                break;
            case 7:
                encoder = new j_2();
                break;
            case 8:
                encoder = new l_2();
                break;
            case 10:
                encoder = new e5.a_2();
                break;
            case 11:
                encoder = new g5.a_2();
                break;
            case 14:
                encoder = new n_2();
                break;
            case 15:
                encoder = new r();
                break;
            default:
                throw new IllegalArgumentException("No encoder available for format " + format);
        }
        // A new encoder instance is used on each call, and any h_2 it throws propagates to the
        // caller.
        return encoder.b(contents, format, hints);
    }
}
