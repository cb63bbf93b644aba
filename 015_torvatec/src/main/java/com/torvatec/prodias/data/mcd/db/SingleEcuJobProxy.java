/*
 * Wraps one SingleEcuJob and forwards the MCDDbSingleEcuJob queries and the
 * ProgInformationProvider query to it, so callers can use the proxy wherever the job is expected.
 * The delegate is set once in the constructor, is the only per-instance state, and is read by each
 * getter when called. Functional classes are the one exception to plain forwarding: when the
 * delegate's collection is non-empty, the result of the inherited copyFunctionalClasses is
 * returned instead.
 */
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
import com.torvatec.prodias.data.mcd.util.ProgInformationProvider;
import com.torvatec.prodias.util.Precondition;

import java.io.Serializable;

/**
 * Implementierung eines Proxy für den {@link SingleEcuJob}.
 * 
 * 
 */
public class SingleEcuJobProxy extends DataPrimitiveProxy implements MCDDbSingleEcuJob, ProgInformationProvider,
        Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Final reference to the job; as a non-transient field of a Serializable class, it is
     * serialized together with the proxy.
     */
    private final SingleEcuJob mSingleEcuJobDelegate;

    /**
     * Konstruktor.
     * 
     * @param pSingleEcuJobDelegate
     *            der delegieren die eigentlichen Aufrufe weitergibt
     */
    public SingleEcuJobProxy(SingleEcuJob pSingleEcuJobDelegate) {
        // The delegate goes through Precondition.notNull before it is stored, and no method below
        // checks it again before dereferencing it.
        Precondition.notNull(pSingleEcuJobDelegate, "SingleEcuJobDelegate");
        mSingleEcuJobDelegate = pSingleEcuJobDelegate;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MCDDbFunctionalClasses getDbFunctionalClasses() throws MCDException {
        MCDDbFunctionalClasses functionalClasses = mSingleEcuJobDelegate.getDbFunctionalClasses();
        // Example: a delegate with two functional classes yields the result of
        // copyFunctionalClasses, while one with count 0 gets its own empty collection back without
        // copying.
        if (functionalClasses.getCount() != 0) {
            return copyFunctionalClasses(functionalClasses);
        }
        return functionalClasses;
    }

    /**
     * {@inheritDoc}
     */
    public MCDDbAccessLevel getAccessLevel() throws MCDException {
        return mSingleEcuJobDelegate.getAccessLevel();
    }

    /**
     * {@inheritDoc}
     */
    public MCDDbSpecialDataGroups getDbSDGs() throws MCDException {
        return mSingleEcuJobDelegate.getDbSDGs();
    }

    /**
     * {@inheritDoc}
     */
    public int getRepetitionMode() throws MCDException {
        return mSingleEcuJobDelegate.getRepetitionMode();
    }

    /**
     * {@inheritDoc}
     */
    public MCDDbRequest getDbRequest() throws MCDException {
        return mSingleEcuJobDelegate.getDbRequest();
    }

    /**
     * {@inheritDoc}
     */
    public MCDDbResponses getDbResponses() throws MCDException {
        return mSingleEcuJobDelegate.getDbResponses();
    }

    /**
     * {@inheritDoc}
     */
    public MCDDbResponses getDbResponsesByType(int pResponseType) {
        // Has no throws clause, so the delegate method it forwards to cannot declare the checked
        // MCDException either.
        return mSingleEcuJobDelegate.getDbResponsesByType(pResponseType);
    }

    /**
     * {@inheritDoc}
     */
    public String getSemantic() throws MCDException {
        return mSingleEcuJobDelegate.getSemantic();
    }

    /**
     * {@inheritDoc}
     */
    public int getTransmissionMode() throws MCDException {
        return mSingleEcuJobDelegate.getTransmissionMode();
    }

    /**
     * {@inheritDoc}
     */
    public boolean isApiExecutable() throws MCDException {
        return mSingleEcuJobDelegate.isApiExecutable();
    }

    /**
     * {@inheritDoc}
     */
    public boolean isNoOperation() throws MCDException {
        return mSingleEcuJobDelegate.isNoOperation();
    }

    /**
     * {@inheritDoc}
     */
    public String getLongNameID() throws MCDException {
        return mSingleEcuJobDelegate.getLongNameID();
    }

    /**
     * {@inheritDoc}
     */
    public String getDescriptionID() throws MCDException {
        return mSingleEcuJobDelegate.getDescriptionID();
    }

    /**
     * {@inheritDoc}
     */
    public String getUniqueObjectIdentifier() throws MCDException {
        return mSingleEcuJobDelegate.getUniqueObjectIdentifier();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Forwards, so the proxy's text matches the job's own.
        return mSingleEcuJobDelegate.toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getDescription() {
        return mSingleEcuJobDelegate.getDescription();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLongName() {
        return mSingleEcuJobDelegate.getLongName();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getShortName() throws MCDException {
        return mSingleEcuJobDelegate.getShortName();
    }

    /**
     * {@inheritDoc}
     */
    public int getObjectType() throws MCDException {
        // Forwards to the job, so the constant that SingleEcuJob returns is also what the proxy
        // reports.
        return mSingleEcuJobDelegate.getObjectType();
    }

    /**
     * {@inheritDoc}
     */
    public MCDVersion getVersion() throws MCDException {
        // Read from the job on each call; the proxy caches nothing.
        return mSingleEcuJobDelegate.getVersion();
    }

    /**
     * {@inheritDoc}
     */
    public boolean isReducedResultEnabled() throws MCDException {
        return mSingleEcuJobDelegate.isReducedResultEnabled();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ProgInformation getProgInformation() {
        // Implements ProgInformationProvider by forwarding, so code that only knows that interface
        // can reach the job's program information through the proxy.
        return mSingleEcuJobDelegate.getProgInformation();
    }
}
