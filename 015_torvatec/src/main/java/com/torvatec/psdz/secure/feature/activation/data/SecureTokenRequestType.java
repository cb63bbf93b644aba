/*
 * Four kinds of secure-token request, with no data attached.
 */
package com.torvatec.psdz.secure.feature.activation.data;

public enum SecureTokenRequestType {

    STORED,
    REBUILD,
    NEWEST,
    DIRECT;
}
