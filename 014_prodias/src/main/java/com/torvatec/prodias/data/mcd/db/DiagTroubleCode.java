package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbDiagTroubleCode;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;

import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;

/**
 * Database trouble code entry. The special data groups and DTC text are required, while the
 * display trouble code may be absent.
 */
public class DiagTroubleCode extends AbstractDbObject implements MCDDbDiagTroubleCode {

    private MCDDbSpecialDataGroups mMCDDbSDGs;
    private String mDisplayTroubleCode;
    private String mDTCText;
    private long mLevel;
    private long mTroubleCode;

    public DiagTroubleCode(DbObject pDbObject,
                           MCDDbSpecialDataGroups pMCDDbSDGs,
                           String pDisplayTroubleCode,
                           String pDTCText,
                           long pLevel,
                           long pTroubleCode) {
        super(pDbObject);
        Precondition.notNull(pMCDDbSDGs, "MCDDbSDGs");
        Precondition.notNull(pDTCText, "DTCText");
        mMCDDbSDGs = pMCDDbSDGs;
        // The display trouble code is not checked here. It may be null, and getDisplayTroubleCode
        // guards it instead.
        mDisplayTroubleCode = pDisplayTroubleCode;
        mDTCText = pDTCText;
        mLevel = pLevel;
        mTroubleCode = pTroubleCode;
    }


    /* methods specified in interface MCDDbDiagTroubleCode */


    /**
     * Returns the related special data groups
     *
     * @return MCDDbSpecialDataGroups
     */
    public MCDDbSpecialDataGroups getDbSDGs() throws MCDException {
        return mMCDDbSDGs;
    }

    /**
     * Returns the display trouble code ("Anzeige Fehlercode")
     *
     * @return String
     */
    public String getDisplayTroubleCode() throws MCDException {
        MCDPrecondition.isAvailable(mDisplayTroubleCode);
        return mDisplayTroubleCode;
    }

    /**
     * Returns the clear text of trouble code ("DTC Text")
     *
     * @return String
     */
    public String getDTCText() throws MCDException {
        // Never null, since the constructor rejects a null text.
        return mDTCText;
    }

    /**
     * Returns the level of the trouble code
     *
     * @return long
     */
    public long getLevel() throws MCDException {
        MCDPrecondition.isAvailable(mLevel);
        return mLevel;
    }

    /**
     * Returns the trouble code identifier ("DTC")
     *
     * @return long
     */
    @Override
    public long getTroubleCode() throws MCDException {
        // Returned unchecked. Any long value, including 0, is accepted at construction.
        return mTroubleCode;
    }

    public int getObjectType() throws MCDException {
        return 1228;
    }

}
