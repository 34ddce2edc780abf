package com.netflix.mediaclient.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import java.nio.charset.Charset;
import java.util.Locale;

public final class StringUtils {
    /**
     * Resolved once, so decoding never has to look the charset up by name.
     */
    private static Charset UTF8 = Charset.forName("UTF-8");
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * @return New string with all whitespace replaced and null strings converted to empty strings
     */
    public static String replaceWhitespace(String str, String replace, boolean trim) {
        if (str == null) {
            return "";
        }
        // "\\s" matches each single whitespace character, so "a  b" with "_" becomes "a__b". The
        // trim flag is not read here.
        return str.replaceAll("\\s", replace);
    }

    public static String toUtf8String(byte[] bytes) {
        return new String(bytes, UTF8);
    }

    public static boolean isNotEmpty(String result) {
        return !isEmpty(result);
    }

    public static Spanned toSpanned(String str) {
        if (str == null) {
            return null;
        }
        // Html.fromHtml(String, int) exists only from API 24; older versions use the
        // single-argument form. Flag 0 is legacy mode.
        if (Build.VERSION.SDK_INT >= 24) {
            return Html.fromHtml(str, 0);
        }
        return Html.fromHtml(str);
    }

    public static boolean isEmpty(String result) {
        // Whitespace-only strings count as empty, so isNotEmpty("  ") is false.
        return result == null || "".equals(result.trim());
    }

    /**
     * Same as {@link String#equals(Object)} except that if both objects are null, this method will return {@code true}.
     */
    public static boolean safeEquals(String str1, String str2) {
        return (str1 == null) ? (str2 == null) : str1.equals(str2);
    }

    public static String replaceWhitespaceTrim(String str, String replace) {
        if (str == null) {
            return "";
        }
        // Trims before replacing, so surrounding whitespace is removed instead of replaced: " a b
        // " with "_" becomes "a_b".
        return str.trim().replaceAll("\\s", replace);
    }

    public static String format(String format, Object... items) {
        // With no arguments the pattern is returned as is, so a literal '%' in it is not parsed.
        if ((items == null) || (items.length == 0)) {
            return format;
        }
        // Locale.US keeps number formatting stable, for example a '.' decimal point, whatever the
        // device locale is.
        return String.format(Locale.US, format, items);
    }
}
