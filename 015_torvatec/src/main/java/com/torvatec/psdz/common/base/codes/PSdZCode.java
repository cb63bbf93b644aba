package com.torvatec.psdz.common.base.codes;

/**
 * Common interface for enums that define identifiers and messages within the API.<br>
 */
public interface PSdZCode {

    int getId();

    String getMessage();

    String name();
}
