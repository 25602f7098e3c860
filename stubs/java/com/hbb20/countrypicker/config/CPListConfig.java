/*
 * STAND-IN for com.hbb20.countrypicker.config.CPListConfig (hbb20 Kotlin country picker, not
 * served by the registry). The app only passes the default list settings through.
 */
package com.hbb20.countrypicker.config;

public class CPListConfig {

    public CPListConfig() {
    }
}
