/*
 * Extends the data-primitive base for jobs with a version, a reduced-result flag and programming
 * information, exposing the last through ProgInformationProvider as well as the MCDDbJob getters.
 * The constructor forwards the shared arguments to AbstractDataPrimitive, then requires version
 * and programming information to be non-null before storing all three values, which are private
 * and never reassigned afterwards.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbAccessLevel;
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
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;

import java.util.Map;

public abstract class AbstractJob extends AbstractDataPrimitive implements MCDDbJob, ProgInformationProvider {

    private MCDVersion mVersion;
    private boolean mReducedResultEnabled;
    private ProgInformation mProgInformation;

    protected AbstractJob(DbObject pDbObject,
                          MCDDbFunctionalClasses pMCDDbFunctionalClasses,
                          MCDDbRequest pMCDDbRequest,
                          MCDDbResponses pMCDDbResponses,
                          String pSemantic,
                          boolean pApiExecutable,
                          MCDDbAccessLevel pMCDDbAccessLevel,
                          MCDDbSpecialDataGroups pMCDDbSDGs,
                          boolean pContextDepended,
                          RequestParameters pMCDDbPrimitiveComParams,
                          MCDVersion pVersion,
                          boolean pReducedResultEnabled,
                          ProgInformation pProgInformation,
                          Map<String, MCDDbDataPrimitives> pRelatedPrimitives) {
        // Superclass construction and its checks come first; the job-specific preconditions below
        // run only once it has succeeded.
        super(pDbObject,
              pMCDDbFunctionalClasses,
              pMCDDbRequest,
              pMCDDbResponses,
              pSemantic,
              pApiExecutable,
              pMCDDbAccessLevel,
              pMCDDbSDGs,
              pContextDepended,
              pMCDDbPrimitiveComParams,
              pRelatedPrimitives);
        // A null version or programming information stops construction here, with the given label
        // naming the offending argument; the boolean flag needs no check.
        Precondition.notNull(pVersion, "Version");
        Precondition.notNull(pProgInformation, "ProgInformation");
        mVersion = pVersion;
        mReducedResultEnabled = pReducedResultEnabled;
        mProgInformation = pProgInformation;
    }

    /**
     * Returns the version of this job
     *
     * @return MCDVersion
     */
    public MCDVersion getVersion() throws MCDException {
        // Returns the same object passed in at construction rather than building a new one per
        // call.
        return mVersion;
    }

    /**
     * Indicates whether a database result of the job has only been generated with the constraint activated
     * explicitly (Attribute "IsReducedResultEnabled")
     *
     * @return TRUE if it has been generated with the constraint activated explicitly
     */
    public boolean isReducedResultEnabled() throws MCDException {
        return mReducedResultEnabled;
    }

    @Override
    public ProgInformation getProgInformation() {
        // Non-null by the constructor's precondition, so callers of the provider interface need
        // not null-check it.
        return mProgInformation;
    }

}
