package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbDataPrimitives;
import asam.d.MCDDbFunctionalClasses;
import asam.d.MCDDbJob;
import asam.d.MCDDbRequest;
import asam.d.MCDDbResponses;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;
import asam.d.MCDVersion;

import com.torvatec.prodias.data.mcd.util.ProgInformation;
import com.torvatec.prodias.data.mcd.util.ProgInformationProvider;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;
import com.torvatec.prodias.util.Unsupported;

import java.util.Map;

/**
 * A common base class for all job objects, like
 * {@link com.torvatec.prodias.mcd.db.FlashJob FlashJob} or
 * {@link com.torvatec.prodias.mcd.db.SingleEcuJob SingleEcuJob}.
 *
 * An instance of this class aggregates the APIs
 * {@link asam.d.MCDDbProgCodes MCDDbProgCodes},
 * {@link asam.d.MCDDbEnvDataDescs DbEnvDataDescs} and
 * {@link asam.d.MCDDbRequest MCDDbRequest},
 * it represents the class {@link asam.d.MCDDbJob MCDDbJob}.
 */
public abstract class AbstractJob extends AbstractDataPrimitive
                           implements MCDDbJob,
                                      ProgInformationProvider {

    private static final long serialVersionUID = 1L;

    /** The job version */
    private MCDVersion mVersion;

    /** Prog code information */
    private ProgInformation mProgInformation;


    /** Constructor */
    protected AbstractJob(      DbObject                   pDbObject,
                          final MCDDbFunctionalClasses     pMCDDbFunctionalClasses,
                          final MCDDbRequest               pMCDDbRequest,
                          final MCDDbResponses             pMCDDbResponses,
                          final String                     pSemantic,
                          final boolean                    pApiExecutable,
                          final MCDDbSpecialDataGroups     pMCDDbSDGs,
                          final boolean                    pContextDepended,
                          final MCDVersion                 pVersion,
                          final ProgInformation            pProgInformation,
                          final Map<String, MCDDbDataPrimitives> pRelatedPrimitives) {

        // special data groups enabled but no link to job parameters presented
        super(pDbObject, pMCDDbFunctionalClasses, pMCDDbRequest, pMCDDbResponses, pSemantic, pApiExecutable, pMCDDbSDGs, pContextDepended, RequestParameters.NO_REQUEST_PARAMS, pRelatedPrimitives);
        // A job always gets RequestParameters.NO_REQUEST_PARAMS, so it has no primitive com
        // parameters of its own. Version and program information are mandatory and are checked
        // only after the base constructor has run.
        Precondition.notNull(pVersion, "Version");
        Precondition.notNull(pProgInformation, "ProgInformation");
        mVersion         = pVersion;
        mProgInformation = pProgInformation;
    }

    /**
     * The version of the job.
     *
     * @return version of the job
     * @throws MCDException on backend error
     */
    public MCDVersion getVersion() throws MCDException {
        // Never null, because the constructor rejects a null version and the field is set only
        // there.
        return mVersion;
    }

    /** {@inheritDoc} */
    @Unsupported("ODX22-NOT")
    public boolean isReducedResultEnabled() throws MCDException {
        // Always throws, so callers cannot query this flag from a job.
        throw SystemException.createUnsupportedException();
    }

    /** Returns the program information which is necessary to extract the sources */
    @Override
    public ProgInformation getProgInformation() {
        // Never null, because the constructor rejects a null value and the field is set only
        // there.
        return mProgInformation;
    }
}
