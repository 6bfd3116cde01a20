// Stand-in for Material Dialogs' ButtonCallback (obfuscated name com.afollestad.materialdialogs.n).
package com.afollestad.materialdialogs;

public class n {

    public void onPositive(h dialog) {
    }

    public void onNegative(h dialog) {
    }
}
