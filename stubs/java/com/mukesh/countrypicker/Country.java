/*
 * A small replacement of the country-picker library's Country, written for this app from its
 * callers (PhoneFragment, RegisterActivity, LoginNewActivity): a country with its dial code,
 * which carries the leading "+".
 */
package com.mukesh.countrypicker;

public class Country {

    private final String name;
    private final String dialCode;

    public Country(String name, String dialCode) {
        this.name = name;
        this.dialCode = dialCode;
    }

    public String getDialCode() {
        return dialCode;
    }

    /** The row text in the sheet. */
    @Override
    public String toString() {
        return name + "  " + dialCode;
    }
}
