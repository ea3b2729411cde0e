/*
 * Starts a StringBuilder holding text, then suffix, for more appends.
 */
package android.support.v4.media.session;

public final class f_2 {

    public static StringBuilder j(String text, String suffix) {
        return new StringBuilder(text).append(suffix);
    }
}
