package com.torvatec.psdz.api.data.securemodeandactivation;

/**
 * Class storing the informations about the Xml Parsing errors.
 *
 */
public class SfaParsingErrorEto {

    /**
     * The Name of the XML element at which the parsing error occurred.
     */
    private String mElementName;

    /**
     * The error message of parsing error.
     */
    private String mErrorMessage;

    /**
     * Constructor, create Instance of {@link SfaParsingErrorEto}
     *
     * @param pElementName The Name of the XML element at which the parsing error occurred.
     * @param pErrorMessage The error message of parsing error.
     */
    public SfaParsingErrorEto(String pElementName, String pErrorMessage) {
        // Either value may be null. The parser passes a null element name when it wraps an
        // exception. This class does not override equals or hashCode, so a HashSet of these errors
        // keeps every instance, even ones with the same name and message.
        mElementName = pElementName;
        mErrorMessage = pErrorMessage;
    }

    /**
     * Get the Name of the XML element at which the parsing error occurred.
     *
     * @return The {@link #mElementName}.
     */
    public String getElementName() {
        return mElementName;
    }

    /**
     * Get the error message.
     */
    public String getErrorMessage() {
        return mErrorMessage;
    }

}
