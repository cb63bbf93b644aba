package com.torvatec.psdz.api.data;

/**
 * Version of the SVK to read.
 */
public enum SVKVersion {
    CURRENT;
}
