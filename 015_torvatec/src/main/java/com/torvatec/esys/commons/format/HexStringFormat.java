package com.torvatec.esys.commons.format;

import com.torvatec.esys.commons.Messages;

/**
 * Format for hexadecimal strings without prefix.
 */
public class HexStringFormat extends RegexFormat {

    /**
     * hex strings without any prefix.
     */
    private static final String HEX_PREFIX = "[a-fA-F0-9]+";

    /**
     * @param max the allowed max length
     */
    public HexStringFormat(int max) {
        // Hex digits only, no prefix, with at least one character required by the pattern.
        super(HEX_PREFIX, "[a-fA-F0-9]", 1, max);
    }

    /**
     * @param min the allowed min length
     * @param max the allowed max length
     */
    public HexStringFormat(int min, int max) {
        // The same as the other constructor, but with a minimum length as well.
        super(HEX_PREFIX, "[a-fA-F0-9]", 1, min, max);
    }

    /**
     * @return a hex friendly description.
     */
    @Override
    public String getShortDescription() {
        return Messages.getString("format.prefixhex.description"); //$NON-NLS-1$
    }

    /**
     * calls the original method and replace a capital X with a small x.
     * 
     * @see com.torvatec.esys.commons.format.RegexFormat#insertString(java.lang.String)
     * @param str the string to be validate
     * @return <code>null</code> iff <code>str</code> is not a valid hex, else the string with every "X" replaced by
     *         "x"
     */
    @Override
    public String insertString(String str) {
        String retVal = super.insertString(str);
        if (null != retVal) {
            // This mirrors the other hex formats.
            retVal = retVal.replaceAll("X", "x"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return retVal;
    }
}
