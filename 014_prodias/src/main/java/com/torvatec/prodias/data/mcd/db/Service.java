package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbAccessLevel;
import asam.d.MCDDbFunctionalClasses;
import asam.d.MCDDbRequest;
import asam.d.MCDDbResponses;
import asam.d.MCDDbService;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;

import com.torvatec.prodias.util.DbObject;

/**
 * Represents a service data primitive and its properties.
 * 
 *
 */
public class Service extends AbstractDiagService implements MCDDbService {

    /** The addressing mode of the service. */
    private int mAddressingMode;

    /***
     * Constructs a service data primitive.
     * 
     * @param pDbObject
     *            the object's properties.
     * @param pFunctionalClasses
     *            a list of functional classes.
     * @param pDbRequest
     *            the service's request .
     * @param pDbResponses
     *            diagnostic responses.
     * @param pSemantic
     *            functional semantic.
     * @param pApiExecutable
     *            API executability.
     * @param pDbAccessLevel
     *            access level.
     * @param pDbSpecialDataGroups
     *            special data groups.
     * @param pContextDepended
     *            <code>true</code> if the service is context depended. actual context must be considered.
     * @param pParameters
     *            a list of parameters for this service.
     * @param pAddressingMode
     *            the addressing mode; only the three supported modes are accepted.
     */
    public Service(DbObject pDbObject, MCDDbFunctionalClasses pFunctionalClasses, MCDDbRequest pDbRequest, MCDDbResponses pDbResponses,
            String pSemantic, boolean pApiExecutable, MCDDbAccessLevel pDbAccessLevel, MCDDbSpecialDataGroups pDbSpecialDataGroups,
            boolean pContextDepended, int pRuntimeMode, RequestParameters pParameters, int pAddressingMode) {
        // The base is built first with null as the last argument, so an unsupported addressing
        // mode throws the unchecked IllegalArgumentException only after the base constructor has
        // run.
        super(pDbObject, pFunctionalClasses, pDbRequest, pDbResponses, pSemantic, pApiExecutable, pDbAccessLevel, pDbSpecialDataGroups, pContextDepended,
                pRuntimeMode, pParameters, null);
        // Exactly these three addressing mode codes are allowed; every other value is rejected.
        if (pAddressingMode != 24578 && pAddressingMode != 24579
                && pAddressingMode != 24580) {
            throw new IllegalArgumentException("illegal addressing mode " + pAddressingMode + " detected");
        }
        this.mAddressingMode = pAddressingMode;
    }

    /**
     * Constructs a <code>Service</code> behaving exactly like a provided prototype with the exception that it provides other functional classes,
     * another request and other possible responses.
     * 
     * @param pDbService
     *            the service to take the replaceable properties from.
     * @param pFunctionalClasses
     *            the functional classes for the constructed <code>Service</code>.
     * @param pDBRequest
     *            the diagnostic request for the constructed <code>Service</code>.
     * @param pDbResponses
     *            the diagnostic responses for the constructed <code>Service</code>.
     * @throws MCDException
     *             if there is an MCD error.
     */
    public Service(Service pDbService, MCDDbFunctionalClasses pFunctionalClasses, MCDDbRequest pDBRequest, MCDDbResponses pDbResponses)
            throws MCDException {
        // Prototype copy. Every property except functional classes, request and responses comes
        // from the given service, including its related object. An MCDException from any prototype
        // getter propagates.
        super(pDbService.getDbObject(), pFunctionalClasses, pDBRequest, pDbResponses, pDbService.getSemanticUnchecked(),
                pDbService.isApiExecutable(), pDbService.getAccessLevel(), pDbService.getDbSDGs(), pDbService.isContextDepended(),
                pDbService.getRuntimeMode(), pDbService.getDbPrimitiveComParams(), pDbService.getRelated());
        // Read straight from the prototype's field without a new range check; the prototype
        // already passed it when it was built.
        mAddressingMode = pDbService.mAddressingMode;
    }

    @Override
    public int getObjectType() throws MCDException {
        // Fixed object type code for services; proxies report the same code.
        return 1177;
    }

    /**
     * {@inheritDoc}
     * 
     * @see MCDDbService#getAddressingMode()
     */
    public int getAddressingMode() throws MCDException {
        return mAddressingMode;
    }

}
