/*
 * Represents a database entry for a communication primitive. All of the descriptive data goes
 * unchanged to AbstractDiagService, with null as that constructor's last argument, and
 * getObjectType reports a fixed type code.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbDynIdDefineComPrimitive;
import asam.d.MCDDbFunctionalClasses;
import asam.d.MCDDbRequest;
import asam.d.MCDDbResponses;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;

import com.torvatec.prodias.util.DbObject;

public class DynIdDefineComPrimitive extends AbstractDiagService 
implements MCDDbDynIdDefineComPrimitive {

    private static final long serialVersionUID = 1L;

    public DynIdDefineComPrimitive(DbObject pDbObject,
            MCDDbFunctionalClasses pMCDDbFunctionalClasses,
            MCDDbRequest pMCDDbRequest, MCDDbResponses pMCDDbResponses,
            String pSemantic, boolean pApiExecutable,
            MCDDbSpecialDataGroups pMCDDbSDGs, boolean pContextDepended,
            int pRuntimeMode, 
            RequestParameters pMCDDbPrimitiveComParams) {
        // Every argument is forwarded in the order it was received. The trailing null fills the
        // final parameter of the shared AbstractDiagService constructor.
        super(pDbObject, pMCDDbFunctionalClasses, pMCDDbRequest, pMCDDbResponses,
                pSemantic, pApiExecutable, pMCDDbSDGs, pContextDepended, pRuntimeMode,
                pMCDDbPrimitiveComParams, null);
    }

    public int getObjectType() throws MCDException {
        return 3215;
    }
}
