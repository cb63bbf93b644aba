package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbDiagTroubleCode;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;

import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;

/**
 * The base class for DTCs
 *
 * @see com.torvatec.prodias.mcd.db.DTC
 */
public class DiagTroubleCode extends AbstractDbObject
                             implements MCDDbDiagTroubleCode {

    /** required for serialization */
    private static final long serialVersionUID = 1L;

    /** The SDG */
    private MCDDbSpecialDataGroups mMCDDbSDGs;

    /** The display trouble code (like P1234) */
    private String                 mDisplayTroubleCode;

    /** The basic trouble code text */
    private String                 mDTCText;

    /** The level of the DTC */
    private long                   mLevel;

    /** The trouble code*/
    private long                   mTroubleCode;

    /**
     * Constructor
     * @param pDbObject the data object
     * @param pMCDDbSDGs the sdgs of the data
     * @param pDisplayTroubleCode the displayable string
     * @param pDTCText the standard text
     * @param pLevel the level of the DTC
     * @param pTroubleCode the basic trouble code
     */
    public DiagTroubleCode(      DbObject                   pDbObject,
                           final MCDDbSpecialDataGroups     pMCDDbSDGs,
                           final String                     pDisplayTroubleCode,
                           final String                     pDTCText,
                           final long                       pLevel,
                           final long                       pTroubleCode) {
        super(pDbObject);
        // SDGs and DTC text are required. Level and trouble code are taken as given, with no range
        // check.
        Precondition.notNull(pMCDDbSDGs, "MCDDbSDGs");
        // The display trouble code can be empty
        Precondition.notNull(pDTCText, "DTCText");
        mMCDDbSDGs = pMCDDbSDGs;
        mDisplayTroubleCode = pDisplayTroubleCode;
        mDTCText = pDTCText;
        mLevel = pLevel;
        mTroubleCode = pTroubleCode;
    }

    /** {@inheritDoc} */
    public MCDDbSpecialDataGroups getDbSDGs() throws MCDException {
        return mMCDDbSDGs;
    }

    /** {@inheritDoc} */
    public String getDisplayTroubleCode() throws MCDException {
        // Checked on read because the constructor accepts a null display code.
        MCDPrecondition.isAvailable(mDisplayTroubleCode);
        return mDisplayTroubleCode;
    }

    /** {@inheritDoc} */
    public String getDTCText() throws MCDException {
        return mDTCText;
    }

    /** {@inheritDoc} */
    public long getLevel() throws MCDException {
        MCDPrecondition.isAvailable(mLevel);
        return mLevel;
    }

    /** {@inheritDoc} */
    @Override
    public long getTroubleCode() throws MCDException {
        // Returned exactly as passed to the constructor.
        return mTroubleCode;
    }

    /** {@inheritDoc} */
    public int getObjectType() throws MCDException {
        return 1228;
    }

}
