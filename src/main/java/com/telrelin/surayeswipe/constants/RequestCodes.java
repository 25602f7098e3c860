/*
 * Distinct integer request codes, implicitly public static final as interface constants.
 */
package com.telrelin.surayeswipe.constants;

public interface RequestCodes {

    int _100 = 100;
    int _200 = 200;
    int _300 = 300;
    int _500 = 500;
    int _555 = 555;

}
