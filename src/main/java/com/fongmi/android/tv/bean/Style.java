/*
 * isLand is true only for ratios above 1, so 1.0 is not land. isOval is false for a null type.
 */
package com.fongmi.android.tv.bean;

/**
 * How a grid shows its items: the shape type and the width to height ratio.
 */
public class Style {
    private String type;
    private float ratio;

    public Style(String type, float ratio) {
        this.type = type;
        this.ratio = ratio;
    }

    public boolean isOval() {
        return "oval".equals(type);
    }

    public boolean isLand() {
        return ratio > 1;
    }

    public float getRatio() {
        return ratio;
    }
}
