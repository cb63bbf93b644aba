package com.torvatec.psdz.api.data.to;

/**
 * Strategy of a secure token calculation.
 */
public enum CalculationStrategyEto {
    UPDATE_WITHOUT_DELETE,
    UPDATE,
    BEFORE_CERTIFICATES,
    AFTER_CERTIFICATES,
    END_OF_LINE;
}
