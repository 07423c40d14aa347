// Stand-in for the featherfly commons library, written from this project's callers.
package org.featherfly.commons.string;

/**
 * String checks.
 */
public final class WordUtil {

    private WordUtil() {
    }

    /**
     * @return true when the string is not null and has at least one character (spaces count)
     */
    public static boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }
}
