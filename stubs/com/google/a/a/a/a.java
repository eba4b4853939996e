/*
 * Stand-in for an unknown ad SDK's start call, which is not served here: it does nothing.
 */
package com.google.a.a.a;

import android.app.Activity;

public class a {
    public static void a(boolean first, boolean second, Activity activity) {
    }
}
