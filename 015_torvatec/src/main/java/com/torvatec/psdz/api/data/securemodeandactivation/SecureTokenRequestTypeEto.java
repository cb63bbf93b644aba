package com.torvatec.psdz.api.data.securemodeandactivation;

import java.io.Serializable;

/**
 * Different ways of obtaining tokens for given FeatureIds.
 *
 */
public enum SecureTokenRequestTypeEto implements Comparable<SecureTokenRequestTypeEto>, Serializable {

    /**
     * Return the stored token.
     */
    STORED,

    /**
     * Rebuild the token.
     */
    REBUILD,

    /**
     * Get the newest token.
     */
    NEWEST,

    /**
     * Get the token directly.
     */
    DIRECT
}
