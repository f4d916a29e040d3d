package pl.edu.sybeto.yadda.common.utils;

/**
 * Common string utilities.
 */
public class Utils {

    /**
     * Trims the string; null stays null.
     */
    public static String trim(String s) {
        return s == null ? null : s.trim();
    }
}
