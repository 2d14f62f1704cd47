package com.zalnovio.tyjw.utils;

/**
 * Parses prices sent as text.
 */
public class NumberUtils {

    /** The number in the text; text that is not a number, null included, throws NumberFormatException. */
    public static double toDouble(String text) {
        // Null throws the same exception as bad text, so callers catch one type.
        if (text == null) {
            throw new NumberFormatException("null");
        }
        return Double.parseDouble(text);
    }
}
