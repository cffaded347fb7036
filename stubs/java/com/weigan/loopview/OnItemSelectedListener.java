/*
 * A small replacement of the LoopView library's listener, written for this app from its caller
 * (SupportBankDialog): called with the index of the item the user picks.
 */
package com.weigan.loopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
