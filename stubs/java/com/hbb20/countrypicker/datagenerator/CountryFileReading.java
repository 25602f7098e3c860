/*
 * STAND-IN for the country data reader of the hbb20 Kotlin country picker (not served by the
 * registry): produces the master list of countries that CPDataStoreGenerator filters.
 */
package com.hbb20.countrypicker.datagenerator;

import android.content.Context;

import com.hbb20.countrypicker.models.CPCountry;

import java.util.List;

public interface CountryFileReading {

    List<CPCountry> readMasterDataFromFiles(Context context);
}
