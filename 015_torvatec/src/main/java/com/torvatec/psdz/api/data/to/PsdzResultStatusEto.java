package com.torvatec.psdz.api.data.to;

/**
 * Overall status of an engine result.
 */
public enum PsdzResultStatusEto {
    FINISHED,
    FINISHED_WITH_WARNINGS,
    FINISHED_WITH_ERROR;
}
