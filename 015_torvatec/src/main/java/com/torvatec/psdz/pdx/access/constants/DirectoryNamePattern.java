package com.torvatec.psdz.pdx.access.constants;

/**
 * Class holding the regular expression patterns of Directory Names
 */
public final class DirectoryNamePattern {

    // Constructor is hidden
    private DirectoryNamePattern() {
        // Nothing to do
    }

    /**
     * Four characters: an uppercase letter, then three uppercase letters or digits, e.g. "A1B2".
     */
    public static final String BRV_DIRECTORY_NAME_PATTERN = "[A-Z][A-Z0-9]{3}"; //$NON-NLS-1$
}
