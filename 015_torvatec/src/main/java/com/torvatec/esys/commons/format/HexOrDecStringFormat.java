package com.torvatec.esys.commons.format;

import com.torvatec.esys.commons.Messages;

/**
 * Format for hexadecimal numbers starting with "0x" or decimal numbers.
 */
public class HexOrDecStringFormat extends RegexFormat {

    /**
     * hex numbers start with "0x", decimal numbers have no prefix.
     */
    private static final String HEX_OR_DEC_PREFIX = "(0x[a-fA-F0-9]+)|[0-9]+";

    /**
     * @param max the allowed max length
     */
    public HexOrDecStringFormat(int max) {
        // The per-character class includes 'x' so that the "0x" prefix can be typed. The full
        // pattern accepts either a hex number with a lower-case prefix or plain decimal digits.
        super(HEX_OR_DEC_PREFIX, "[xa-fA-F0-9]", 1, max);
    }

    /**
     * @return a human friendly description.
     */
    @Override
    public String getShortDescription() {
        return Messages.getString("format.prefixhexordecimal.description"); //$NON-NLS-1$
    }

    /**
     * calls the original method and replace a capital X with a small x.
     * 
     * @see com.torvatec.esys.commons.format.RegexFormat#insertString(java.lang.String)
     * @param str the string to be validate
     * @return <code>null</code> iff <code>str</code> is not valid, else the string with every "X" replaced by "x"
     */
    @Override
    public String insertString(String str) {
        String retVal = super.insertString(str);
        if (null != retVal) {
            // The full pattern only accepts a lower-case "0x", so upper-case X is mapped to x.
            retVal = retVal.replaceAll("X", "x"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return retVal;
    }
}
