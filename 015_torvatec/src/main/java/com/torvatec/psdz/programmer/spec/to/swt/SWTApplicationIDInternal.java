package com.torvatec.psdz.programmer.spec.to.swt;

/**
 * Represents the SW table application ID.
 */
public class SWTApplicationIDInternal
{
    /** Application number. */
    private int mApplicationNumber;
    /** Upgrade index. */
    private int mUpgradeIndex;

    /**
     * Default constructor.
     *
     */
    public SWTApplicationIDInternal()
    {
        // Both fields start at 0.
        this(0, 0);
    }

    /**
     * Constructor.
     *
     * @param pApplicationNumber
     *            application number.
     * @param pUpgradeIndex
     *            upgrade index.
     */
    public SWTApplicationIDInternal(final int pApplicationNumber, final int pUpgradeIndex)
    {
        mApplicationNumber = pApplicationNumber;
        mUpgradeIndex = pUpgradeIndex;
    }

    /**
     * Returns the application number.
     *
     * @return mApplicationNumber
     */
    public int getApplicationNumber()
    {
        return mApplicationNumber;
    }

    /**
     * Sets the application number.
     *
     * @param pApplicationNumber
     *            applicationNumber to set.
     */
    public void setApplicationNumber(final int pApplicationNumber)
    {
        mApplicationNumber = pApplicationNumber;
    }

    /**
     * Returns the upgradeIndex.
     *
     * @return mUpgradeIndex
     */
    public int getUpgradeIndex()
    {
        return mUpgradeIndex;
    }

    /**
     * Sets the upgrade index.
     *
     * @param pUpgradeIndex
     *            upgradeIndex to set.
     */
    public void setUpgradeIndex(final int pUpgradeIndex)
    {
        mUpgradeIndex = pUpgradeIndex;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(final Object pObject)
    {
        if (pObject == null)
        {
            return false;
        }
        if (! (pObject instanceof SWTApplicationIDInternal))
        {
            return false;
        }

        SWTApplicationIDInternal cmpId = (SWTApplicationIDInternal) pObject;
        // Equal only when both the application number and the upgrade index match.
        if ((cmpId.mUpgradeIndex == mUpgradeIndex) && (cmpId.mApplicationNumber == mApplicationNumber))
        {
            return true;
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode()
    {
        // Example: number 2 with index 1 gives 75. Distinct ids can share a hash: (0, 37) and (1,
        // 0) both give 37.
        return (37 * mApplicationNumber) + mUpgradeIndex;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        // The application number is printed in lower-case hex and the upgrade index in decimal.
        // Example: 255 with 3 gives "0xff/3".
        String hex = Integer.toHexString(mApplicationNumber);
        return new StringBuilder(32).append("0x").append(hex).append('/').append(mUpgradeIndex)
            .toString();
    }
}
