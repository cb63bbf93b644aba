package com.torvatec.psdz.api.data.to;

/**
 * Reset level of the feature activation.
 */
public enum SfaResetLevelEto {
    ERASE,
    REBUILD,
    REFRESH;
}
