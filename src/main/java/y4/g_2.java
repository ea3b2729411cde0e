package y4;

import java.util.EnumMap;

/**
 * Encodes contents in the given format.
 */
public interface g_2 {

    /**
     * Declared to throw the checked h_2, which every caller must handle or pass on.
     */
    a5.b_2 b(String contents,
             a_2 format,
             EnumMap hints) throws h_2;
}
