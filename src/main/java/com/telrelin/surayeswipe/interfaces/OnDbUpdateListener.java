/*
 * Declares one callback, OnDbUpdate, which takes no arguments and returns nothing.
 */
package com.telrelin.surayeswipe.interfaces;

public interface OnDbUpdateListener {

    void OnDbUpdate();
}
