/*
 * Joins two strings with +, so a null argument becomes the text "null".
 */
package text;

public final class WatermarkNameUtils {

    public static String concat(String first, String second) {
        return first + second;
    }
}
