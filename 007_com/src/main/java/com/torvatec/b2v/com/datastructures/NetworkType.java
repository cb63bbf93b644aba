package com.torvatec.b2v.com.datastructures;

/**
 * Type of network a vehicle is connected over.
 */
public enum NetworkType
{
    ETHERNET,
    WAP
}
