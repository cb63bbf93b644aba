package com.torvatec.psdz.common.base.codes;

/**
 * Common interface for enums that define identifiers and messages for events within the API.<br>
 */
public interface PSdZEventCode extends PSdZCode {
    // marker interface
}
