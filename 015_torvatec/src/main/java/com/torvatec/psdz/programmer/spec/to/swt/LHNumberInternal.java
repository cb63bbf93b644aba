package com.torvatec.psdz.programmer.spec.to.swt;

/**
 * 
 * Container of LH numbers.
 * 
 *
 */
public final class LHNumberInternal implements Comparable<LHNumberInternal>
{

    /** Separator. */
    private static final String SEPARATOR = "-";

    /** Doc number for version seven. */
    private static final long DOC_NUMBER_FOR_VERSION_SERVEN = 10005271L;

    /** Sub Doc number for version seven. */
    private static final int SUB_DOC_NUMBER_FOR_VERSION_SERVEN = 0;

    /** Document version number for version seven. */
    private static final int DOC_VERSION_NUMBER_FOR_VERSION_SERVEN = 7;

    /** Version not available. */
    private static final int VERSION_NOT_AVAILABLE = 0;

    /** LH number not available. */
    public static final LHNumberInternal LH_NUMBER_NOT_AVAILABLE = new LHNumberInternal(
        VERSION_NOT_AVAILABLE, VERSION_NOT_AVAILABLE, VERSION_NOT_AVAILABLE);

    /** Doc number. */
    private long mDocNumber;
    /** Sub doc number. */
    private int mSubDocNumber;
    /** Doc version number. */
    private int mDocVersionNumber;

    /**
     * Constructor.
     * 
     */
    public LHNumberInternal()
    {
    }

    /**
     * Constructor.
     * 
     * 
     * @param pDocNumber
     *            Doc number.
     * @param pSubDocNumber
     *            Sub doc number.
     * @param pDocVersionNumber
     *            Doc version number.
     */
    public LHNumberInternal(final long pDocNumber, final int pSubDocNumber,
        final int pDocVersionNumber)
    {
        super();
        this.mDocNumber = pDocNumber;
        this.mSubDocNumber = pSubDocNumber;
        this.mDocVersionNumber = pDocVersionNumber;
    }

    /**
     * Get doc number.
     * 
     * @return Doc number.
     */
    public long getDocNumber()
    {
        return this.mDocNumber;
    }

    /**
     * Set doc number.
     * 
     * 
     * @param pDocNumber
     *            Doc number.
     */
    public void setDocNumber(final long pDocNumber)
    {
        this.mDocNumber = pDocNumber;
    }

    /**
     * Get sub doc number.
     * 
     * @return Sub doc number.
     */
    public int getSubDocNumber()
    {
        return this.mSubDocNumber;
    }

    /**
     * Set sub doc number.
     * 
     * 
     * @param pSubDocNumber
     *            Sub doc number.
     */
    public void setSubDocNumber(int pSubDocNumber)
    {
        this.mSubDocNumber = pSubDocNumber;
    }

    /**
     * Get document version number.
     * 
     * @return Document version number.
     */
    public int getDocVersionNumber()
    {
        return this.mDocVersionNumber;
    }

    /**
     * Set document version number.
     * 
     * 
     * @param pDocVersionNumber
     *            Document version number.
     */
    public void setDocVersionNumber(final int pDocVersionNumber)
    {
        this.mDocVersionNumber = pDocVersionNumber;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode()
    {
        // Combines the same three fields that equals compares, so equal LH numbers always hash
        // alike.
        int result = 1;
        result = 31 * result + Long.valueOf(this.mDocNumber).hashCode();
        result = 31 * result + this.mDocVersionNumber;
        result = 31 * result + this.mSubDocNumber;
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(final Object pObj)
    {
        if (this == pObj)
        {
            return true;
        }
        if (pObj == null)
        {
            return false;
        }
        if (! (pObj instanceof LHNumberInternal))
        {
            return false;
        }
        final LHNumberInternal other = (LHNumberInternal) pObj;
        if (this.mDocNumber != other.mDocNumber)
        {
            return false;
        }
        if (this.mSubDocNumber != other.mSubDocNumber)
        {
            return false;
        }
        if (this.mDocVersionNumber != other.mDocVersionNumber)
        {
            return false;
        }
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        // Example: doc 1234, sub doc 0, version 7 gives "LHNumber [LHNumber= 1234-0-7]".
        return new StringBuilder(128).append("LHNumber [LHNumber= ").append(this.mDocNumber)
            .append(SEPARATOR).append(this.mSubDocNumber).append(SEPARATOR)
            .append(this.mDocVersionNumber).append("]").toString();
    }

    /**
     * Compare this LH number with a LH number to be compared to.
     * 
     * @param pLHNumber
     *            LH number compared to.
     * @return the sign of the doc number comparison if the doc numbers differ; otherwise the
     *         comparison of the document version numbers.
     */
    @Override
    public int compareTo(final LHNumberInternal pLHNumber)
    {
        Long longOfmDocNumber = this.mDocNumber;
        Long longOfmLHNumber = pLHNumber.getDocNumber();

        // Long.compareTo orders the doc numbers without the overflow risk of subtracting two
        // longs.
        int result = longOfmDocNumber.compareTo(longOfmLHNumber);
        if (result == 0)
        {
            // When the doc numbers match, only the document version decides. The sub doc number is
            // not consulted, so 1234-0-7 and 1234-1-7 compare as 0.
            Long longOfmDocVersionNumber = Long.valueOf(this.mDocVersionNumber);
            Long longOfpLHNumber = Long.valueOf(pLHNumber.getDocVersionNumber());
            result = longOfmDocVersionNumber.compareTo(longOfpLHNumber);
        }
        else
        {
            // Example: doc numbers 5 and 9 give -1, and 9 and 5 give 1.
            result = Integer.signum(result);
        }

        return result;
    }

    /**
     * Get LH Number as string.
     * 
     * @return LH Number as string.
     */
    public String getAsStringForXml()
    {
        // Same three fields and separator as toString, without the wrapper. Example: 1234, 0, 7
        // gives "1234-0-7".
        return new StringBuilder().append(this.mDocNumber).append(SEPARATOR).append(this.mSubDocNumber)
            .append(SEPARATOR).append(this.mDocVersionNumber).toString();
    }
}
