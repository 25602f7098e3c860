/*
 * STAND-IN for com.hbb20.countrypicker.models.CPCountry (hbb20 Kotlin country picker, not served
 * by the registry): one country with its ISO alpha-2 code, display name, phone calling code and
 * flag emoji.
 */
package com.hbb20.countrypicker.models;

public class CPCountry {

    private final String alpha2;
    private final String name;
    private final int phoneCode;

    public CPCountry(String alpha2, String name, int phoneCode) {
        this.alpha2 = alpha2;
        this.name = name;
        this.phoneCode = phoneCode;
    }

    public String getAlpha2() {
        return alpha2;
    }

    public String getName() {
        return name;
    }

    public int getPhoneCode() {
        return phoneCode;
    }

    /** The flag as the pair of regional indicator symbols for the two letters of alpha2. */
    public String getFlagEmoji() {
        StringBuilder flag = new StringBuilder();
        for (char c : alpha2.toUpperCase(java.util.Locale.ROOT).toCharArray()) {
            if (c >= 'A' && c <= 'Z') {
                flag.appendCodePoint(0x1F1E6 + (c - 'A'));
            }
        }
        return flag.toString();
    }

    @Override
    public String toString() {
        return "CPCountry{" + alpha2 + ", " + name + ", +" + phoneCode + "}";
    }
}
