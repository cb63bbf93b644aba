package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbFunctionalClasses;
import asam.d.MCDDbRequest;
import asam.d.MCDDbResponses;
import asam.d.MCDDbService;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;

import com.torvatec.prodias.util.DbObject;

/**
 * Erzeugt ein Service (Anforderung mit Antworten).
 *
 */
public class Service extends AbstractDiagService implements MCDDbService {

    /**
     * Instances of this class report the fixed object type 1177. A ServiceProxy reports the same
     * value.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Holds one of the three codes that the standard constructor accepts. The cloning constructor
     * copies it unchecked from a source that was already validated.
     */
    private int mAddressingMode;

    /**
     * Standard Konstruktor.
     * 
     * @param pDbObject
     *            the wrapped rt gen object
     * @param pMCDDbFunctionalClasses
     *            the functional classes
     * @param pMCDDbRequest
     *            the request
     * @param pMCDDbResponses
     *            the responses
     * @param pSemantic
     *            the semantic
     * @param pApiExecutable
     *            whether the service is executable via the API
     * @param pMCDDbSDGs
     *            the special data groups
     * @param pContextDepended
     *            whether the service is context dependent
     * @param pRuntimeMode
     *            the runtime mode
     * @param pMCDDbPrimitiveComParams
     *            the primitive com params
     * @param pAddressingMode
     *            the addressing mode (24578, 24579 or 24580)
     */
    public Service(DbObject pDbObject,
                   MCDDbFunctionalClasses pMCDDbFunctionalClasses,
                   MCDDbRequest pMCDDbRequest,
                   MCDDbResponses pMCDDbResponses,
                   String pSemantic,
                   boolean pApiExecutable,
                   MCDDbSpecialDataGroups pMCDDbSDGs,
                   boolean pContextDepended,
                   int pRuntimeMode,
                   RequestParameters pMCDDbPrimitiveComParams,
                   int pAddressingMode) {
        // The base constructor runs first, so an invalid addressing mode is rejected only after
        // the base state is built. The related element is always null for a service built this
        // way.
        super(pDbObject,
              pMCDDbFunctionalClasses,
              pMCDDbRequest,
              pMCDDbResponses,
              pSemantic,
              pApiExecutable,
              pMCDDbSDGs,
              pContextDepended,
              pRuntimeMode,
              pMCDDbPrimitiveComParams,
              null);
        // Only 24578, 24579 and 24580 are accepted. Any other value, including 0, ends
        // construction with an IllegalArgumentException.
        if (pAddressingMode != 24578 && pAddressingMode != 24579
                && pAddressingMode != 24580) {
            throw new IllegalArgumentException("illegal addressing mode " + pAddressingMode + " detected");
        }
        mAddressingMode = pAddressingMode;
    }

    /**
     * Cloning Constructor which ensures that no new object is taken for the
     * parent or related elements in the according collections.
     * 
     * @param pDbService
     *            the original service
     * @param pDbFunctionalClasses
     *            the new collection
     * 
     * @param pMCDDbRequest
     *            the request
     * @param pMCDDbResponses
     *            the responses
     * @throws MCDException
     *             if related element cannot be retrieved
     */
    public Service(Service pDbService,
                   MCDDbFunctionalClasses pDbFunctionalClasses,
                   MCDDbRequest pMCDDbRequest,
                   MCDDbResponses pMCDDbResponses) throws MCDException {
        // Everything except the functional classes, request and responses is taken from the
        // source, including its related element. The clone therefore refers to the same related
        // object, not a new one.
        super(pDbService.getDbObject(),
              pDbFunctionalClasses,
              pMCDDbRequest,
              pMCDDbResponses,
              pDbService.getSemanticUnchecked(),
              pDbService.isApiExecutable(),
              pDbService.getDbSDGs(),
              pDbService.isContextDepended(),
              pDbService.getRuntimeMode(),
              pDbService.getDbPrimitiveComParams(),
              pDbService.getRelated());
        // This reads the private field of the source directly, and the range check is not
        // repeated.
        mAddressingMode = pDbService.mAddressingMode;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getObjectType() throws MCDException {
        return 1177;
    }

    /**
     * {@inheritDoc}
     */
    public int getAddressingMode() throws MCDException {
        return mAddressingMode;
    }
}
