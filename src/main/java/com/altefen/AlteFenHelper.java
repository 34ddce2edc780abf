/*
 * Shows a long toast only from the third call onward. Two boolean flags in the private "check"
 * preferences record the first and second calls, and once both are set each later call decodes one
 * of two Base64 strings, picked by the device language, and displays it.
 */
package com.altefen;

import android.content.Context;
import android.util.Base64;
import android.widget.Toast;

import java.util.Locale;

public class AlteFenHelper {
    public static void showNoticeOnce(Context context) {
        // First call: flag 1 is unset, so it is stored and nothing shows. Second call: flag 2 is
        // stored. Third call and after: the toast shows.
        if (context.getSharedPreferences("check", Context.MODE_PRIVATE).getBoolean("checke_CuVBLcHcCDLrCVfd1", false)) {
            if (context.getSharedPreferences("check", Context.MODE_PRIVATE).getBoolean("checke_CuVBLcHcCDLrCVfd2", false)) {
                // The string is chosen by isRussianLocale() and decoded just before display.
                String encodedText = isRussianLocale() ? "0KHQumHRh9Cw0L3QviDRgSDQsG5kctC+0LXQtWQucnUu" : "RG93bmxvYWRlZCBmcm9tINCwbmRy0L7QtdC1ZC5zdG9yZQ";

                Toast.makeText(context, decodeBase64(encodedText), Toast.LENGTH_LONG).show();
            } else {
                context.getSharedPreferences("check", Context.MODE_PRIVATE).edit().putBoolean("checke_CuVBLcHcCDLrCVfd2", true).apply();
            }
        } else {
            context.getSharedPreferences("check", Context.MODE_PRIVATE).edit().putBoolean("checke_CuVBLcHcCDLrCVfd1", true).apply();
        }
    }

    public static String decodeBase64(String encoded) {
        byte[] data = android.util.Base64.decode(encoded.getBytes(), android.util.Base64.DEFAULT);
        // The decoded bytes are turned into text with the platform default charset.
        return new String(data);
    }

    /**
     * True when the default locale's language code is "ru" or "ua", ignoring case.
     */
    private static boolean isRussianLocale() {
        String language = Locale.getDefault().getLanguage();
        return "ru".equalsIgnoreCase(language) || "ua".equalsIgnoreCase(language);
    }

}
