/*
 * STAND-IN for com.hbb20.countrypicker.config.CPRowConfig (hbb20 Kotlin country picker, not
 * served by the registry). The app only passes the default row settings through.
 */
package com.hbb20.countrypicker.config;

public class CPRowConfig {

    public CPRowConfig() {
    }
}
