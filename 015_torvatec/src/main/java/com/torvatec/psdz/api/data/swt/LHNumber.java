/*
 * Represents an immutable three-part number made of document number, sub document number and
 * document version, written as "doc-sub-version". createLHNumberFromString turns such text into an
 * instance and getAsStringForXml writes the same form back, so the two round-trip. compareTo
 * orders by document number, then document version, while equals and hashCode use all three parts.
 * Two shared constants stand for "not available" (0-0-0) and for the version seven value.
 */
package com.torvatec.psdz.api.data.swt;

import com.torvatec.psdz.common.base.StringUtil;

import java.util.StringTokenizer;

import javax.annotation.concurrent.Immutable;

@Immutable
public final class LHNumber implements Comparable<LHNumber> {

    /**
     * Used both to split input and to join output; because it is "-", no part can carry a minus
     * sign in string form.
     */
    private static final String SEPARATOR = "-";

    private static final long DOC_NUMBER_FOR_VERSION_SERVEN = 10005271;
    private static final int SUB_DOC_NUMBER_FOR_VERSION_SERVEN = 0;
    private static final int DOC_VERSION_NUMBER_FOR_VERSION_SERVEN = 7;

    private static final int VERSION_NOT_AVAILABLE = 0;

    /**
     * Parsing "0-0-0" builds an equal but separate object, so compare results against this
     * constant with equals, not ==.
     */
    public static final LHNumber LH_NUMBER_NOT_AVAILABLE = new LHNumber(0, 0, 0);
    public static final LHNumber LH_NUMBER_IS_SEVEN = new LHNumber(DOC_NUMBER_FOR_VERSION_SERVEN,
                                                                                 SUB_DOC_NUMBER_FOR_VERSION_SERVEN,
                                                                                 DOC_VERSION_NUMBER_FOR_VERSION_SERVEN);

    private final long mDocNumber;
    private final int mSubDocNumber;
    private final int mDocVersionNumber;

    public LHNumber( long pDocNumber, int pSubDocNumber, int pDocVersionNumber )
    {
        mDocNumber = pDocNumber;
        mSubDocNumber = pSubDocNumber;
        mDocVersionNumber = pDocVersionNumber;
    }

    public static String getSeparator()
    {
        return SEPARATOR;
    }

    public long getDocNumber() {
        return mDocNumber;
    }

    public int getSubDocNumber() {
        return mSubDocNumber;
    }

    public int getDocVersionNumber() {
        return mDocVersionNumber;
    }

    public int hashCode() {
        int prime = 31;
        int result = 1;

        Long longMDocNumber = new Long(mDocNumber);
        // Long.hashCode folds the high and low halves of the 64-bit document number, so values
        // beyond the int range still affect the hash.
        result = 31 * result + longMDocNumber.hashCode();
        result = 31 * result + mDocVersionNumber;
        result = 31 * result + mSubDocNumber;

        return result;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (!(obj instanceof LHNumber)) {
            return false;
        }

        LHNumber other = (LHNumber) obj;
        if (mDocNumber != other.mDocNumber) {
            return false;
        }

        if (mSubDocNumber != other.mSubDocNumber) {
            return false;
        }

        if (mDocVersionNumber != other.mDocVersionNumber) {
            return false;
        }

        return true;
    }

    /**
     * Produces text such as "LHNumber [LHNumber= 5-0-7]"; createLHNumberFromString cannot read
     * that back, because its first token "LHNumber [LHNumber= 5" is not numeric and parseLong
     * throws.
     */
    public String toString() {
        return "LHNumber [" +
                "LHNumber= " + mDocNumber +

                SEPARATOR + mSubDocNumber +

                SEPARATOR + mDocVersionNumber +
                "]";
    }


    @Override
    public int compareTo(LHNumber pLHNumber) {
        Long longOfmDocNumber = new Long(mDocNumber);
        Long longOfmLHNumber = new Long(pLHNumber.getDocNumber());

        // Only the document number and then the document version take part; the sub document
        // number is skipped, so 5-0-7 and 5-3-7 compare as 0 although equals returns false for
        // them.
        int result = longOfmDocNumber.compareTo(longOfmLHNumber);
        if (result == 0) {

            Long longOfmDocVersionNumber = new Long(mDocVersionNumber);
            Long longOfpLHNumber = new Long(pLHNumber.getDocVersionNumber());

            result = longOfmDocVersionNumber.compareTo(longOfpLHNumber);
        } else {
            // Turns any nonzero document-number result into -1 or 1.
            result = result < 0 ? -1 : 1;
        }

        return result;
    }

    public static LHNumber createLHNumberFromString(String pLHNumberString)
    {
        LHNumber lhNumber = LH_NUMBER_NOT_AVAILABLE;

        // Null, empty or whitespace-only input skips tokenizing and returns
        // LH_NUMBER_NOT_AVAILABLE.
        if ( false == StringUtil.isNullEmptyOrOnlyWhitespace(pLHNumberString))
        {
            // StringTokenizer drops empty tokens, so "5--0-7" and "-5-0-7" both give three tokens
            // and parse as 5-0-7.
            StringTokenizer rootTokenizer = new StringTokenizer( pLHNumberString, SEPARATOR );
            int numberOfTokens = rootTokenizer.countTokens();
            // Any other count, such as "5-0" or "5-0-7-1", yields LH_NUMBER_NOT_AVAILABLE instead
            // of an exception.
            if ( 3 != numberOfTokens )
            {
                lhNumber = LH_NUMBER_NOT_AVAILABLE;
            }
            else
            {
                String docNumberStr = rootTokenizer.nextToken();
                String sumDocNumberStr = rootTokenizer.nextToken();
                String docVersionNumberStr = rootTokenizer.nextToken();

                // Tokens that are not plain decimal digits, including ones with spaces like "5-
                // 0-7", or values past the long or int range make parseLong or parseInt throw
                // NumberFormatException to the caller.
                lhNumber = new LHNumber(Long.parseLong(docNumberStr, 10),
                        Integer.parseInt(sumDocNumberStr, 10),
                        Integer.parseInt(docVersionNumberStr, 10));
            }
        }

        return lhNumber;
    }


    /**
     * For LH_NUMBER_IS_SEVEN this yields "10005271-0-7", which createLHNumberFromString reads back
     * into an equal object.
     */
    public String getAsStringForXml() {
        return mDocNumber + SEPARATOR + mSubDocNumber + SEPARATOR + mDocVersionNumber;
    }

}
