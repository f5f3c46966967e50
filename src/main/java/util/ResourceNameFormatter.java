/*
 * Appends the number to the prefix with no separator, so 12 and "x" give "x12".
 */
package util;

public final class ResourceNameFormatter {

    /**
     * Builds a numbered resource name, e.g. (3, "LLSong") gives "LLSong3".
     */
    public static String format(int n, String prefix) {
        return prefix + n;
    }
}
