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
 * This class represents save access to a <code>SingleEcuJob</code>.
 * Semantics are forwarded to the given <code>SingleEcuJob</code> primitive.
 * 
 */
public class SingleEcuJobProxy extends DataPrimitiveProxy implements MCDDbSingleEcuJob, ProgInformationProvider, Serializable {

    /** Proxy delegate of type <code>SingleEcuJob</code>. */
    private final SingleEcuJob mSingleEcuJobDelegate;

    /**
     * Constructs a proxy for a <code>SingleEcuJob</code> element.
     * 
     * @param pSingleEcuJobDelegate
     *            the proxy single ecu job element.
     */
    public SingleEcuJobProxy(SingleEcuJob pSingleEcuJobDelegate) {
        // A null delegate is rejected here, so every forwarding method can dereference it without
        // a check.
        Precondition.notNull(pSingleEcuJobDelegate, "SingleEcuJobDelegate");
        mSingleEcuJobDelegate = pSingleEcuJobDelegate;
    }

    /**
     * {@inheritDoc}
     * 
     * @see MCDDbSingleEcuJob#getDbFunctionalClasses()
     */
    public MCDDbFunctionalClasses getDbFunctionalClasses() throws MCDException {

        // Build copy of MCDDbFunctionalClasses (to prevent changes on received copy)
        // Empty collection is returned unchanged
        MCDDbFunctionalClasses functionalClasses = mSingleEcuJobDelegate.getDbFunctionalClasses();
        // The delegate is expected to return a collection, never null; a null here would throw a
        // NullPointerException on getCount.
        return functionalClasses.getCount() == 0 ? functionalClasses : copyFunctionalClasses(functionalClasses);
    }

    /**
     * {@inheritDoc}
     * 
     * @see MCDDbSingleEcuJob#getAccessLevel()
     */
    public MCDDbAccessLevel getAccessLevel() throws MCDException {
        // Unlike the functional classes, this and the other getters return the delegate's own
        // objects, not copies.
        return mSingleEcuJobDelegate.getAccessLevel();
    }

    /**
     * {@inheritDoc}
     * 
     * @see MCDDbSingleEcuJob#getDbSDGs()
     */
    public MCDDbSpecialDataGroups getDbSDGs() throws MCDException {
        return mSingleEcuJobDelegate.getDbSDGs();
    }

    /**
     * {@inheritDoc}
     * 
     * @see MCDDbSingleEcuJob#getRepetitionMode()
     */
    public int getRepetitionMode() throws MCDException {
        return mSingleEcuJobDelegate.getRepetitionMode();
    }

    /**
     * {@inheritDoc}
     * 
     * @see MCDDbSingleEcuJob#getDbRequest()
     */
    public MCDDbRequest getDbRequest() throws MCDException {
        return mSingleEcuJobDelegate.getDbRequest();
    }

    /**
     * {@inheritDoc}
     * 
     * @see MCDDbSingleEcuJob#getDbResponses()
     */
    public MCDDbResponses getDbResponses() throws MCDException {
        return mSingleEcuJobDelegate.getDbResponses();
    }

    /** {@inheritDoc}
     *
     * @see MCDDbSingleEcuJob#getDbResponsesByType(int)
     */
    public MCDDbResponses getDbResponsesByType(int pResponseType) {
        // Declares no MCDException, following the delegate's signature.
        return mSingleEcuJobDelegate.getDbResponsesByType(pResponseType);
    }

    /**
     * {@inheritDoc}
     * 
     * @see MCDDbSingleEcuJob#getSemantic()
     */
    public String getSemantic() throws MCDException {
        return mSingleEcuJobDelegate.getSemantic();
    }

    /**
     * {@inheritDoc}
     * 
     * @see MCDDbSingleEcuJob#getTransmissionMode()
     */
    public int getTransmissionMode() throws MCDException {
        return mSingleEcuJobDelegate.getTransmissionMode();
    }

    /**
     * {@inheritDoc}
     * 
     * @see MCDDbSingleEcuJob#isApiExecutable()
     */
    public boolean isApiExecutable() throws MCDException {
        return mSingleEcuJobDelegate.isApiExecutable();
    }

    /**
     * {@inheritDoc}
     * 
     * @see MCDDbSingleEcuJob#isNoOperation()
     */
    public boolean isNoOperation() throws MCDException {
        return mSingleEcuJobDelegate.isNoOperation();
    }


    /** {@inheritDoc}
     *
     * @see MCDDbDataPrimitive#getLongNameID()
     */
    public String getLongNameID() throws MCDException {
        return mSingleEcuJobDelegate.getLongNameID();
    }

    /** {@inheritDoc}
     *
     * @see MCDDbDataPrimitive#getDescriptionID()
     */
    public String getDescriptionID() throws MCDException {
        return mSingleEcuJobDelegate.getDescriptionID();
    }

    /** {@inheritDoc}
     *
     * @see MCDDbDataPrimitive#getUniqueObjectIdentifier() ()
     */
    public String getUniqueObjectIdentifier() throws MCDException {
        return mSingleEcuJobDelegate.getUniqueObjectIdentifier();
    }

    @Override
    public String toString() {
        // Delegates, so log output shows the wrapped job rather than the proxy.
        return mSingleEcuJobDelegate.toString();
    }

    /**
     * {@inheritDoc}
     * 
     * @see MCDDbObject#getDescription()
     */
    @Override
    public String getDescription() {
        return mSingleEcuJobDelegate.getDescription();
    }

    /**
     * {@inheritDoc}
     * 
     * @see MCDDbObject#getLongName()
     */
    @Override
    public String getLongName() {
        return mSingleEcuJobDelegate.getLongName();
    }

    /**
     * {@inheritDoc}
     * 
     * @see MCDDbObject#getShortName()
     */
    public String getShortName() throws MCDException {
        return mSingleEcuJobDelegate.getShortName();
    }

    /**
     * {@inheritDoc}
     * 
     * @see MCDDbSingleEcuJob#getObjectType()
     */
    public int getObjectType() throws MCDException {
        // The proxy reports the delegate's type code, so it cannot be told apart from the job by
        // object type.
        return mSingleEcuJobDelegate.getObjectType();
    }

    /**
     * {@inheritDoc}
     * 
     * @see asam.d.MCDDbProgInterface#getVersion()
     */
    public MCDVersion getVersion() throws MCDException {
        // Version and reduced-result flag are forwarded unchanged from the delegate.
        return mSingleEcuJobDelegate.getVersion();
    }

    /**
     * {@inheritDoc}
     * 
     * @see MCDDbProgInterface#isReducedResultEnabled()
     */
    public boolean isReducedResultEnabled() throws MCDException {
        return mSingleEcuJobDelegate.isReducedResultEnabled();
    }

    /**
     * {@inheritDoc}
     * 
     * @see ProgInformationProvider#getProgInformation()
     */
    public ProgInformation getProgInformation() {
        // Returns the delegate's programming information object itself, without copying; this
        // method declares no MCDException.
        return mSingleEcuJobDelegate.getProgInformation();
    }
}
