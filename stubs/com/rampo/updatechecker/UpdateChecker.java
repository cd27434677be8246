/* Stand-in for the update checker library (an app-store check, not served here): it finds no update. */
package com.rampo.updatechecker;

import android.app.Activity;

import com.rampo.updatechecker.store.Store;

public class UpdateChecker {
    public UpdateChecker(Activity activity) {
    }

    public static void setStore(Store store) {
    }

    public static void start() {
    }
}
