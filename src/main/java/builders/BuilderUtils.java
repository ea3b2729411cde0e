package builders;

public final class BuilderUtils {

    public static String appendAll(StringBuilder sb, int value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }
}
