package com.torvatec.psdz.common.base.codes;

/**
 * Common interface for enums that define identifiers and messages for errors within the API.<br>
 */
public interface PSdZErrorCode extends PSdZCode {
    // marker interface
}
