package com.torvatec.prodias.data.mcd.db;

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
 * Diese Klasse realisiert einen Single-ECU-Job.
 */
public class SingleEcuJob extends AbstractJob implements MCDDbSingleEcuJob {

    private static final long serialVersionUID = 1L;

    /**
     * Standard Konstruktor.
     */
    public SingleEcuJob(DbObject pDbObject,
                        MCDDbFunctionalClasses pMCDDbFunctionalClasses,
                        MCDDbRequest pMCDDbRequest,
                        MCDDbResponses pMCDDbResponses,
                        String pSemantic,
                        boolean pApiExecutable,
                        MCDDbSpecialDataGroups pMCDDbSDGs,
                        boolean pContextDepended,
                        MCDVersion pVersion,
                        ProgInformation pProgInformation) {
        // The related element is always null for a job built this way. Only the cloning
        // constructor carries one over.
        super(pDbObject,
              pMCDDbFunctionalClasses,
              pMCDDbRequest,
              pMCDDbResponses,
              pSemantic,
              pApiExecutable,
              pMCDDbSDGs,
              pContextDepended,
              pVersion,
              pProgInformation,
              null);
    }

    /**
     * Cloning Constructor which ensures that no new object is taken for the
     * parent or related elements in the according collections.
     * 
     * @param pDbSingleEcuJob
     *            the original job
     * @param pDbFunctionalClasses
     *            the new collection
     * @param pMCDDbRequest
     *            the request
     * @param pMCDDbResponses
     *            the responses
     * @throws MCDException
     *             if related element cannot be retrieved
     */
    public SingleEcuJob(SingleEcuJob pDbSingleEcuJob,
                        MCDDbFunctionalClasses pDbFunctionalClasses,
                        MCDDbRequest pMCDDbRequest,
                        MCDDbResponses pMCDDbResponses) throws MCDException {
        // Semantic, version, programming information, special data groups and related element come
        // from the source job, so the clone shares those objects. Only the functional classes,
        // request and responses are replaced.
        super(pDbSingleEcuJob.getDbObject(),
              pDbFunctionalClasses,
              pMCDDbRequest,
              pMCDDbResponses,
              pDbSingleEcuJob.getSemanticUnchecked(),
              pDbSingleEcuJob.isApiExecutable(),
              pDbSingleEcuJob.getDbSDGs(),
              pDbSingleEcuJob.isContextDepended(),
              pDbSingleEcuJob.getVersion(),
              pDbSingleEcuJob.getProgInformation(),
              pDbSingleEcuJob.getRelated());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getObjectType() throws MCDException {
        // This object type is fixed for every SingleEcuJob, and SingleEcuJobProxy returns the same
        // value.
        return 1179;
    }
}
