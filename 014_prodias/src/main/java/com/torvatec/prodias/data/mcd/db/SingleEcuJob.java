package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbAccessLevel;
import asam.d.MCDDbFunctionalClasses;
import asam.d.MCDDbRequest;
import asam.d.MCDDbResponses;
import asam.d.MCDDbSingleEcuJob;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;
import asam.d.MCDVersion;

import com.torvatec.prodias.data.mcd.util.ProgInformation;
import com.torvatec.prodias.util.DbObject;

/**
 * Represents a single ecu job data primitive and its properties.
 * 
 *
 */
public class SingleEcuJob extends AbstractJob implements MCDDbSingleEcuJob {

    /**
     * Constructs a single ecu job data primitive.
     * 
     * @param pDbObject
     *            the object's properties.
     * @param pFunctionalClasses
     *            functional classes.
     * @param pDbRequest
     *            diagnostic request.
     * @param pDbResponses
     *            diagnostic responses.
     * @param pSemantic
     *            functional semantic.
     * @param pApiExecutable
     *            <code>true</code> if the diagnostic service is executable with one single api-call.
     * @param pDbAccessLevel
     *            the access level to be used.
     * @param pDbSpecialDataGroups
     *            special data groups.
     * @param pContextDepended
     *            <code>true</code> if the service is context depended. actual context must be considered.
     * @param pParameters
     *            a list of parameters for this service.
     * @param pVersion
     *            version of the interface.
     * @param pReducedResultEnabled
     *            <code>true</code> if reduced result is enabled.
     * @param pProgInformation
     *            programming information.
     */
    public SingleEcuJob(DbObject pDbObject, MCDDbFunctionalClasses pFunctionalClasses, MCDDbRequest pDbRequest, MCDDbResponses pDbResponses,
            String pSemantic, boolean pApiExecutable, MCDDbAccessLevel pDbAccessLevel, MCDDbSpecialDataGroups pDbSpecialDataGroups,
            boolean pContextDepended, RequestParameters pParameters, MCDVersion pVersion, boolean pReducedResultEnabled, ProgInformation pProgInformation) {
        // The related object is null for a newly built job; only the prototype constructor carries
        // one over.
        super(pDbObject, pFunctionalClasses, pDbRequest, pDbResponses, pSemantic, pApiExecutable, pDbAccessLevel, pDbSpecialDataGroups,
                pContextDepended, pParameters, pVersion, pReducedResultEnabled, pProgInformation, null);
    }

    /**
     * Constructs a <code>SingleEcuJob</code> behaving exactly like a provided prototype with the exception that it provides
     * other functional classes, another request and other possible responses.
     * 
     * @param pDbSingleEcuJob
     *            the <code>SingleEcuJob</code> to take the replaceable properties from.
     * @param pFunctionalClasses
     *            the functional classes for the constructed <code>SingleEcuJob</code>.
     * @param pDBRequest
     *            the diagnostic request for the constructed <code>SingleEcuJob</code>.
     * @param pDbResponses
     *            the diagnostic responses for the constructed <code>SingleEcuJob</code>.
     * @throws MCDException
     *             if there is an MCD error.
     */
    public SingleEcuJob(SingleEcuJob pDbSingleEcuJob, MCDDbFunctionalClasses pFunctionalClasses, MCDDbRequest pDBRequest, MCDDbResponses pDbResponses)
            throws MCDException {
        // Prototype copy. Object properties, semantic, executability, access level, special data
        // groups, context flag, com params, version, reduced-result flag, programming information
        // and the related object all come from the given job. Only functional classes, request and
        // responses are replaced. An MCDException from a prototype getter propagates.
        super(pDbSingleEcuJob.getDbObject(), pFunctionalClasses, pDBRequest, pDbResponses, pDbSingleEcuJob.getSemanticUnchecked(),
                pDbSingleEcuJob.isApiExecutable(), pDbSingleEcuJob.getAccessLevel(), pDbSingleEcuJob.getDbSDGs(), pDbSingleEcuJob.isContextDepended(),
                pDbSingleEcuJob.getDbPrimitiveComParams(), pDbSingleEcuJob.getVersion(), pDbSingleEcuJob.isReducedResultEnabled(),
                pDbSingleEcuJob.getProgInformation(), pDbSingleEcuJob.getRelated());
    }

    @Override
    public int getObjectType() throws MCDException {
        // Fixed object type code for single ECU jobs; proxies report the same code.
        return 1179;
    }
}
