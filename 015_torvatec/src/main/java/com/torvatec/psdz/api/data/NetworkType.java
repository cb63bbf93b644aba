package com.torvatec.psdz.api.data;

/**
 * Network a vehicle is reached through.
 */
public enum NetworkType {
    ETHERNET,
    WAP;
}
