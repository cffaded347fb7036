/*
 * A small replacement of the country-picker library's listener, written for this app from its
 * callers: called with the country the user picks in the sheet.
 */
package com.mukesh.countrypicker.listeners;

import com.mukesh.countrypicker.Country;

public interface OnCountryPickerListener {
    void onSelectCountry(Country country);
}
