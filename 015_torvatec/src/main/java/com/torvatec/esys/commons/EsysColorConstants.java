package com.torvatec.esys.commons;

import java.awt.Color;

/**
 * Colors of E-Sys texts, as HTML value ("#RRGGBB") or as AWT color.
 */
public enum EsysColorConstants {
    BLACK(0x000000),
    WHITE(0xFFFFFF),
    RED(0xFF0000),
    GREEN(0x008000),
    BLUE(0x0000FF),
    ORANGE(0xFF8C00),
    TURQUOISE(0x40E0D0),
    GRAY(0x808080),
    LIGHT_GRAY(0xD3D3D3);

    private final int rgb;

    EsysColorConstants(int rgb) {
        this.rgb = rgb;
    }

    public String getAsString() {
        return String.format("#%06X", rgb);
    }

    public Color getAsColor() {
        return new Color(rgb);
    }
}
