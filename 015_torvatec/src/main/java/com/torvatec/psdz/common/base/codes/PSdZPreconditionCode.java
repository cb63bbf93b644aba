package com.torvatec.psdz.common.base.codes;

/**
 * Common interface for enums that define identifiers and messages for failed preconditions within the API.<br>
 */
public interface PSdZPreconditionCode extends PSdZCode {
    // marker interface
}
