/* Stand-in for the update checker library (an app-store check, not served here): it finds no update. */
package com.rampo.updatechecker.store;

public enum Store {
    GOOGLE_PLAY
}
