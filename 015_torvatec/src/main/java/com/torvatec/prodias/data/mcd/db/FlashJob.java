/*
 * Represents a flash job database entry. It forwards the diagnostic service data, version and
 * programming information to AbstractJob, adds null as the last constructor argument, and reports
 * a fixed type code.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbFlashJob;
import asam.d.MCDDbFunctionalClasses;
import asam.d.MCDDbRequest;
import asam.d.MCDDbResponses;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;
import asam.d.MCDVersion;

import com.torvatec.prodias.data.mcd.util.ProgInformation;
import com.torvatec.prodias.util.DbObject;

public class FlashJob extends AbstractJob implements MCDDbFlashJob {

    private static final long serialVersionUID = 1L;
 
    public FlashJob(DbObject pDbObject, 
            MCDDbFunctionalClasses pMCDDbFunctionalClasses, 
            MCDDbRequest pMCDDbRequest,
            MCDDbResponses pMCDDbResponses, 
            String pSemantic,
            boolean pApiExecutable, 
            MCDDbSpecialDataGroups pMCDDbSDGs, 
            boolean pContextDepended,
            MCDVersion pVersion, 
            ProgInformation pProgInformation) {
        // Arguments are passed through in their received order. The trailing null fills the final
        // AbstractJob constructor parameter.
        super(pDbObject, pMCDDbFunctionalClasses, pMCDDbRequest, pMCDDbResponses, 
                pSemantic, pApiExecutable, pMCDDbSDGs, pContextDepended, pVersion, 
                pProgInformation,null);
    }

    public int getObjectType() throws MCDException {
        return 1216;
    }
}
