/*
 * Concatenates an int between two strings to form a condition on a numeric column.
 */
package helpers;

public final class SqlHelper {

    /**
     * Joins a condition around an int value, e.g. ("musicID ='", 3, "'") gives "musicID ='3'".
     */
    public static String condition(String before, int value, String after) {
        return before + value + after;
    }
}
