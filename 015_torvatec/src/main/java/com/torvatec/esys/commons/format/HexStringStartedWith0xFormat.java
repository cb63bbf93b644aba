package com.torvatec.esys.commons.format;

import com.torvatec.esys.commons.Messages;

/**
 * Format for hexadecimal strings starting with "0x".
 */
public class HexStringStartedWith0xFormat extends RegexFormat {

    /**
     * hex strings started with "0x".
     */
    private static final String HEX_PREFIX = "0x[a-fA-F0-9]+";

    /**
     * @param max the allowed max length
     */
    public HexStringStartedWith0xFormat(int max) {
        // The per-character class includes 'x' for the prefix. The full pattern needs "0x" and at
        // least one digit, so the shortest valid value is "0x0".
        super(HEX_PREFIX, "[xa-fA-F0-9]", 1, max);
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
            // The pattern only matches a lower-case "0x", so a typed upper-case X is changed to x.
            retVal = retVal.replaceAll("X", "x"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return retVal;
    }
}
