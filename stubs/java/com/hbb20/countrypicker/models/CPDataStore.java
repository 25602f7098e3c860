/*
 * STAND-IN for com.hbb20.countrypicker.models.CPDataStore (hbb20 Kotlin country picker, not
 * served by the registry): the list of countries a picker offers.
 */
package com.hbb20.countrypicker.models;

import java.util.List;

public class CPDataStore {

    private final List<CPCountry> countryList;

    public CPDataStore(List<CPCountry> countryList) {
        this.countryList = countryList;
    }

    public List<CPCountry> getCountryList() {
        return countryList;
    }
}
