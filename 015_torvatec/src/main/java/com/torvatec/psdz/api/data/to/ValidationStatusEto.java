package com.torvatec.psdz.api.data.to;

/**
 * Validation status of a feature token.
 */
public enum ValidationStatusEto {
    E_OK,
    E_UNCHECKED,
    E_MALFORMED,
    E_EMPTY,
    E_ERROR,
    E_SECURITY_ERROR,
    E_WRONG_LINKTOID,
    E_CHECK_RUNNING,
    E_TIMESTAMP,
    E_VERSION,
    E_FEATUREID,
    E_OTHER;
}
