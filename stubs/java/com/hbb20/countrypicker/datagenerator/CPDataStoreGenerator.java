/*
 * STAND-IN for com.hbb20.countrypicker.datagenerator.CPDataStoreGenerator (hbb20 Kotlin country
 * picker, not served by the registry). The default reader builds the country list from
 * libphonenumber (regions and their calling codes) and java.util.Locale (country names in the
 * device language), sorted by name; generate() filters it by the given alpha-2 lists.
 */
package com.hbb20.countrypicker.datagenerator;

import android.content.Context;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.hbb20.countrypicker.models.CPCountry;
import com.hbb20.countrypicker.models.CPDataStore;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class CPDataStoreGenerator {

    public static final CPDataStoreGenerator INSTANCE = new CPDataStoreGenerator();

    private static final CountryFileReading DEFAULT_READER = new CountryFileReading() {
        @Override
        public List<CPCountry> readMasterDataFromFiles(Context context) {
            PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
            Locale locale = Locale.getDefault();
            List<CPCountry> countries = new ArrayList<>();
            for (String region : phoneNumberUtil.getSupportedRegions()) {
                String name = new Locale("", region).getDisplayCountry(locale);
                if (name == null || name.isEmpty()) {
                    name = region;
                }
                countries.add(new CPCountry(region, name, phoneNumberUtil.getCountryCodeForRegion(region)));
            }
            final Collator collator = Collator.getInstance(locale);
            Collections.sort(countries, (a, b) -> collator.compare(a.getName(), b.getName()));
            return countries;
        }
    };

    private final Map<String, CPDataStore> cache = new HashMap<>();

    private CPDataStoreGenerator() {
    }

    public CountryFileReading getDefaultCountryFileReader() {
        return DEFAULT_READER;
    }

    /**
     * customMasterCountries: comma separated alpha-2 codes to offer, "" for all.
     * excludedCountries: comma separated alpha-2 codes to leave out, "" for none.
     * useCache: reuse the store made earlier for the same lists and reader.
     */
    public synchronized CPDataStore generate(Context context, String customMasterCountries,
                                             String excludedCountries, CountryFileReading countryFileReader,
                                             boolean useCache) {
        String key = customMasterCountries + "|" + excludedCountries + "|" + System.identityHashCode(countryFileReader)
                + "|" + Locale.getDefault();
        if (useCache && cache.containsKey(key)) {
            return cache.get(key);
        }
        Set<String> only = codes(customMasterCountries);
        Set<String> excluded = codes(excludedCountries);
        List<CPCountry> countries = new ArrayList<>();
        for (CPCountry country : countryFileReader.readMasterDataFromFiles(context)) {
            String alpha2 = country.getAlpha2().toUpperCase(Locale.ROOT);
            if ((only.isEmpty() || only.contains(alpha2)) && !excluded.contains(alpha2)) {
                countries.add(country);
            }
        }
        CPDataStore store = new CPDataStore(countries);
        cache.put(key, store);
        return store;
    }

    private static Set<String> codes(String list) {
        Set<String> result = new HashSet<>();
        if (list != null) {
            for (String code : list.split(",")) {
                if (!code.trim().isEmpty()) {
                    result.add(code.trim().toUpperCase(Locale.ROOT));
                }
            }
        }
        return result;
    }
}
