package com.torvatec.psdz.api.data.to;

/**
 * Overall status of an engine result.
 */
public enum PsdzResultStatusEto {
    FINISHED("Finished"),
    FINISHED_WITH_WARNINGS("FinishedWithWarnings"),
    FINISHED_WITH_ERROR("FinishedWithError");

    private final String mStringRepresentation;

    private PsdzResultStatusEto(String pString) {
        mStringRepresentation = pString;
    }

    public String getStringRepresentation() {
        return mStringRepresentation;
    }
}
