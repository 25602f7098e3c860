/*
 * Pairs an icon resource id with a label for one settings row; the constructor sets both and the
 * getters return them unchanged.
 */
package com.telrelin.surayeswipe.pojos;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * A row of the settings list: icon resource id and label.
 */
public class Settings {

    private int drawableLeft;
    private String name;

    public Settings(int drawableLeft, String name) {
        this.drawableLeft = drawableLeft;
        this.name = name;
    }

    public int getDrawableLeft() {
        return drawableLeft;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("drawableLeft", drawableLeft).append("name", name).toString();
    }
}
