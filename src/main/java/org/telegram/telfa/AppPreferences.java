/*
 * Opens the private "telfa_prefs" SharedPreferences from a static Context that init must set
 * before any getPrefs call.
 */
package org.telegram.telfa;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static SharedPreferences getPrefs() {
        return context.getSharedPreferences("telfa_prefs", Context.MODE_PRIVATE);
    }
}
