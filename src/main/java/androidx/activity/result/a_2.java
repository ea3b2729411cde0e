/*
 * Appends value then suffix to sb and returns the whole text.
 */
package androidx.activity.result;

public final class a_2 {

    public static String j(StringBuilder sb, String value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }
}
