package com.torvatec.psdz.coding.coding1.data;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.coding.coding1.data.caf.MemoryLayout;
import com.torvatec.psdz.coding.coding1.data.caf.NCD;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Node;

/**
 * Header data shared by the internal and external CAF forms.
 */
public abstract class AbstractCaf
{
    /**
     * Until setCafId is called, the id has process class PC_UNKNOWN_A with number and versions 0.
     */
    private SGBMID mCafId = new SGBMID(ProcessClass.PC_UNKNOWN_A, 0L, 0, 0, 0);
    private Node mCafSignature;
    private String mCjlInfoVersion = "";
    private String mComment;
    /**
     * Defaults to the time the object was built.
     */
    private Date mCreated = new Date();
    private String mCreatedBy;
    private int mDefaultValue;
    private Map<String, SGBMID> mFpIdsForMainSeries = new HashMap<String, SGBMID>();

    private MemoryLayout mMemoryLayout = MemoryLayout.ML_UNKNOWN;
    private int mNcdSignatureAddress;
    private int mNcdTlidAddress;
    private String mOBDCRC32;

    private String mStatus = "not set";
    private boolean mIsNcdCaf;

    /**
     * The result takes this CAF's layout, default value and addresses, with the content of pToCopy
     * merged into it; pToCopy itself is not returned.
     */
    public NCD copyWithCorrectMemoryLayout(com.torvatec.psdz.api.data.caf.NCD pToCopy)
    {
        NCD result = this.createEmptyNcd();
        result.merge(pToCopy);
        return result;
    }

    public NCD createEmptyNcd()
    {
        SGBMID cafIdent = getCafId();
        // The id and the three versions are joined with no separator, so field widths come only
        // from the SGBMID getters.
        String motorolaHeader = (cafIdent.getID()
                + cafIdent.getMainVersion()
                + cafIdent.getSubVersion()
                + cafIdent.getPatchVersion());
        NCD ncd = new NCD(motorolaHeader, getMemoryLayout(),
                getDefaultValue(), getNcdSignatureAddress(), getNcdTlidAddress());
        // The NCD is marked as signed exactly when this CAF is an NCD CAF.
        ncd.setIsSigned(isNcdCaf());
        return ncd;
    }

    public SGBMID getCafId()
    {
        return this.mCafId;
    }

    public Node getCafSignature()
    {
        return this.mCafSignature;
    }

    public String getCjlInfoVersion()
    {
        return this.mCjlInfoVersion;
    }

    public String getComment()
    {
        return this.mComment;
    }

    public Date getCreated()
    {
        return this.mCreated;
    }

    public String getCreatedBy()
    {
        return this.mCreatedBy;
    }

    /**
     * Returns the default value for NCD data for this caf.
     *
     * @return
     *         the default value for NCD data for this caf.
     */
    public int getDefaultValue()
    {
        return this.mDefaultValue;
    }

    /**
     * Returns the original FP id for a specific Main series.
     *
     * @param pMainSeries
     *        The main series name.
     * @return the original FP id for a specific Main series.
     */
    public SGBMID getFpIdForMainSeries(String pMainSeries)
    {
        return this.mFpIdsForMainSeries.get(pMainSeries);
    }

    /**
     * Returns The working map for the FP ids.
     *
     * @return The working map for the FP ids.
     */
    public Map<String, SGBMID> getFpIDForMainSeriesMap()
    {
        // Returns the live map, so changes to it change this CAF.
        return this.mFpIdsForMainSeries;
    }

    /**
     * Returns the main series with a predefined FP id.
     *
     * @return the main series with a predefined FP id.
     */
    public Set<String> getMainSeriesWithFpId()
    {
        // A copy, so changing it leaves the map untouched.
        return new HashSet<String>(this.mFpIdsForMainSeries.keySet());
    }

    public MemoryLayout getMemoryLayout()
    {
        return this.mMemoryLayout;
    }

    /**
     * Returns the address that holds the signature data in the NCD.
     *
     * @return the address that holds the signature data in the NCD.
     */
    public int getNcdSignatureAddress()
    {
        return this.mNcdSignatureAddress;
    }

    public int getNcdTlidAddress()
    {
        return this.mNcdTlidAddress;
    }

    /**
     * Returns the OBD-CRC-32
     *
     * @return Returns the OBD-CRC-32.
     */
    public String getOBDCRC32()
    {
        return this.mOBDCRC32;
    }

    public String getStatus()
    {
        return this.mStatus;
    }

    /**
     * Returns true, if the CAF can be used for NCD building.
     *
     * @return
     *         Returns true, if the CAF can be used for NCD building.
     */
    public boolean isNcdCaf()
    {
        return this.mIsNcdCaf;
    }

    public void setIsNcdCaf(boolean pIsNcdCaf)
    {
        this.mIsNcdCaf = pIsNcdCaf;
    }

    public void setCafId(SGBMID pId)
    {
        Precondition.notNull(pId, "pId");
        this.mCafId = pId;
    }

    public void setCafSignature(Node pCafSignature)
    {
        Precondition.notNull(pCafSignature, "pCafSignature");
        this.mCafSignature = pCafSignature;
    }

    public void setCjlInfoVersion(String pCjlInfoVersion)
    {
        this.mCjlInfoVersion = pCjlInfoVersion;
    }

    public void setComment(String pComment)
    {
        this.mComment = pComment;
    }

    public void setCreated(Date pCreated)
    {
        Precondition.notNull(pCreated, "pCreated");
        this.mCreated = pCreated;
    }

    public void setCreatedBy(String pCreatedBy)
    {
        this.mCreatedBy = pCreatedBy;
    }

    public void setDefaultValue(int pDefaultValue)
    {
        // Range 0 to 65535 (16 bits). A value outside it throws and the current value is kept.
        if ((pDefaultValue < 0) || (pDefaultValue > 65535))
        {
            throw new PSdZArgumentException(PSdZErrorCodes.INVALID_DEFAULT_VALUE__, new Object[]
            {
                    pDefaultValue
            });
        }
        this.mDefaultValue = pDefaultValue;
    }

    /**
     * Sets the original FP ID for a specific main series.
     *
     * @param pMainSeries
     *        The main series name.
     * @param pFpId
     *        The FP id.
     */
    public void setFpIdForMainSeries(String pMainSeries, SGBMID pFpId)
    {
        // Replaces any earlier id stored for the same main series.
        this.mFpIdsForMainSeries.put(pMainSeries, pFpId);
    }

    /**
     * Sets the FP ID map.
     *
     * @param pToSet
     *        The FP ID map.
     */
    public void setFpIDForMainSeriesMap(Map<String, SGBMID> pToSet)
    {
        // Stores the given map itself, not a copy. Later changes by the caller show up here, and a
        // null map makes later lookups throw.
        this.mFpIdsForMainSeries = pToSet;
    }

    public void setMemoryLayout(MemoryLayout pMemoryLayout)
    {
        Precondition.notNull(pMemoryLayout, "pMemoryLayout");
        this.mMemoryLayout = pMemoryLayout;
    }

    public void setNcdSignatureAddress(int pNcdSignatureAddress)
    {
        this.mNcdSignatureAddress = pNcdSignatureAddress;
    }

    public void setNcdTlidAddress(int pNCDTesterLicenseId)
    {
        this.mNcdTlidAddress = pNCDTesterLicenseId;
    }

    /**
     * Sets the OBD-CRC-32.
     *
     * @param pOBDCRC32
     *        The OBD-CRC-32.
     */
    public void setOBDCRC32(String pOBDCRC32)
    {
        this.mOBDCRC32 = pOBDCRC32;
    }

    public void setStatus(String pStatus)
    {
        Precondition.notNull(pStatus, "pStatus");
        this.mStatus = pStatus;
    }
}
