package com.torvatec.psdz.api.data.tal.talfilter;

/**
 * How a TAL filter treats a category.
 */
public enum ActionValues {
    MUST_BE_TREATED,
    MUST_NOT_BE_TREATED,
    ALLOWED_TO_BE_TREATED,
    ONLY_TO_BE_TREATED_AND_BLOCK_CATEGORY_IN_ALL_ECU;
}
