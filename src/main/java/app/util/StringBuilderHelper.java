package app.util;

/**
 * The small string-building steps that many classes share: a builder started from some parts,
 * parts appended to a given builder, and parts joined into one string. A part may be any value;
 * it is appended as StringBuilder.append(Object) would (null gives "null").
 */
public final class StringBuilderHelper {

    private StringBuilderHelper() {
    }

    private static StringBuilder appendAll(StringBuilder builder, Object... parts) {
        if (parts != null) {
            for (Object part : parts) {
                builder.append(part);
            }
        }
        return builder;
    }

    /** A new builder that holds the given parts in order. */
    public static StringBuilder newBuilder(Object... parts) {
        return appendAll(new StringBuilder(), parts);
    }

    public static StringBuilder create(Object... parts) {
        return newBuilder(parts);
    }

    public static StringBuilder of(Object... parts) {
        return newBuilder(parts);
    }

    public static StringBuilder newStringBuilder(Object... parts) {
        return newBuilder(parts);
    }

    public static StringBuilder createBuilder(Object... parts) {
        return newBuilder(parts);
    }

    public static StringBuilder builderOf(Object... parts) {
        return newBuilder(parts);
    }

    public static StringBuilder withKey(Object... parts) {
        return newBuilder(parts);
    }

    public static StringBuilder ensureLeadingSlash(Object... parts) {
        return newBuilder(parts);
    }

    /** The parts joined into one string. */
    public static String concat(Object... parts) {
        return newBuilder(parts).toString();
    }

    public static String join(Object... parts) {
        return concat(parts);
    }

    /** Appends the parts to builder and returns the same builder. */
    public static StringBuilder append(StringBuilder builder, Object... parts) {
        return appendAll(builder, parts);
    }

    public static StringBuilder appendQuoted(StringBuilder builder, Object... parts) {
        return appendAll(builder, parts);
    }

    public static StringBuilder appendParts(StringBuilder builder, Object... parts) {
        return appendAll(builder, parts);
    }

    /** Appends the parts to builder and returns its whole text. */
    public static String appendTo(StringBuilder builder, Object... parts) {
        return appendAll(builder, parts).toString();
    }

    public static String format(String format, Object... args) {
        return String.format(format, args);
    }

    /** E.g. "1.2.0(120)". */
    public static String formatVersion(String versionName, int versionCode) {
        return newBuilder(versionName, "(", versionCode, ")").toString();
    }
}
