package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbDiagTroubleCode;
import asam.d.MCDDbDiagTroubleCodes;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;
import com.torvatec.prodias.exceptions.mcd.ProgramViolationException;

/**
 * Implementation of {@link MCDDbDiagTroubleCodes}.
 *
 */
public class DiagTroubleCodes extends AbstractNamedCollection<MCDDbDiagTroubleCode> implements MCDDbDiagTroubleCodes {

    /** Static instance to be used if there are no DTCs to return. */
    public static final MCDDbDiagTroubleCodes NO_DTCS = new DiagTroubleCodes() {
        // Shared empty sentinel, built with the no-argument constructor. Adding throws
        // COLLECTION_WRONG_STATE so it stays empty for every caller.
        @Override
        public void addItem(MCDDbDiagTroubleCode pItem) throws MCDException {
            throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_WRONG_STATE);
        }
    };

    /**
     * Public constructor to create a new instance of {@link DiagTroubleCodes}.
     */
    public DiagTroubleCodes() {
        super();
    }

    /** {@inheritDoc} */
    @Override
    public int getObjectType() throws MCDException {
        // Same constant for every instance, whatever the collection holds.
        return 1229;
    }

}
