/*
 * ODX model versions the project factories handle; UNKNOWN marks unrecognized files.
 */
package com.torvatec.prodias.data.parser;

public enum OdxType {
    ODX_201, ODX_220, UNKNOWN;
}
