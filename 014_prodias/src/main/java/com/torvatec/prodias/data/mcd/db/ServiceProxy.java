package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbAccessLevel;
import asam.d.MCDDbFunctionalClasses;
import asam.d.MCDDbRequest;
import asam.d.MCDDbResponses;
import asam.d.MCDDbService;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;

import com.torvatec.prodias.util.Precondition;

import java.io.Serializable;

/**
 * This class represents save access to a <code>Service</code>.
 * Semantics are forwarded to the given <code>Service</code> primitive.
 * 
 */
public class ServiceProxy extends DataPrimitiveProxy implements MCDDbService, Serializable {

    /** Proxy delegate of type <code>Service</code>. */
    private final Service mServiceDelegate;

    /**
     * Constructs a proxy for a <code>Service</code> element.
     * 
     * @param pServiceDelegate
     *            the proxy service element.
     */
    public ServiceProxy(Service pServiceDelegate) {
        // A null delegate is rejected here, so every forwarding method can dereference it without
        // a check.
        Precondition.notNull(pServiceDelegate, "ServiceDelegate");
        mServiceDelegate = pServiceDelegate;
    }

    /**
     * {@inheritDoc}
     * 
     * @see MCDDbService#getDbFunctionalClasses()
     */
    public MCDDbFunctionalClasses getDbFunctionalClasses() throws MCDException {

        // Build copy of MCDDbFunctionalClasses (to prevent changes on received copy)
        // Empty collection is returned unchanged
        MCDDbFunctionalClasses functionalClasses = mServiceDelegate.getDbFunctionalClasses();
        // The delegate is expected to return a collection, never null; a null here would throw a
        // NullPointerException on getCount.
        return functionalClasses.getCount() == 0 ? functionalClasses : copyFunctionalClasses(functionalClasses);
    }

    /**
     * {@inheritDoc}
     * 
     * @see MCDDbService#getAccessLevel()
     */
    public MCDDbAccessLevel getAccessLevel() throws MCDException {
        // Unlike the functional classes, this and the other getters return the delegate's own
        // objects, not copies.
        return mServiceDelegate.getAccessLevel();
    }

    /**
     * {@inheritDoc}
     * 
     * @see MCDDbService#getDbSDGs()
     */
    public MCDDbSpecialDataGroups getDbSDGs() throws MCDException {
        return mServiceDelegate.getDbSDGs();
    }

    /**
     * {@inheritDoc}
     * 
     * @see MCDDbService#getRepetitionMode()
     */
    public int getRepetitionMode() throws MCDException {
        return mServiceDelegate.getRepetitionMode();
    }

    /**
     * {@inheritDoc}
     * 
     * @see MCDDbService#getDbRequest()
     */
    public MCDDbRequest getDbRequest() throws MCDException {
        return mServiceDelegate.getDbRequest();
    }

    /**
     * {@inheritDoc}
     * 
     * @see MCDDbService#getDbResponses()
     */
    public MCDDbResponses getDbResponses() throws MCDException {
        return mServiceDelegate.getDbResponses();
    }

    /** {@inheritDoc}
     *
     * @see MCDDbService#getDbResponsesByType(int)
     */
    public MCDDbResponses getDbResponsesByType(int pResponseType) {
        // Declares no MCDException, following the delegate's signature.
        return mServiceDelegate.getDbResponsesByType(pResponseType);
    }

    /**
     * {@inheritDoc}
     * 
     * @see MCDDbService#getSemantic()
     */
    public String getSemantic() throws MCDException {
        return mServiceDelegate.getSemantic();
    }

    /**
     * {@inheritDoc}
     * 
     * @see MCDDbService#getTransmissionMode()
     */
    public int getTransmissionMode() throws MCDException {
        return mServiceDelegate.getTransmissionMode();
    }

    /**
     * {@inheritDoc}
     * 
     * @see MCDDbService#isApiExecutable()
     */
    public boolean isApiExecutable() throws MCDException {
        return mServiceDelegate.isApiExecutable();
    }

    /**
     * {@inheritDoc}
     * 
     * @see MCDDbService#isNoOperation()
     */
    public boolean isNoOperation() throws MCDException {
        return mServiceDelegate.isNoOperation();
    }


    /** {@inheritDoc}
     *
     * @see MCDDbDataPrimitive#getLongNameID()
     */
    public String getLongNameID() throws MCDException {
        return mServiceDelegate.getLongNameID();
    }

    /** {@inheritDoc}
     *
     * @see MCDDbDataPrimitive#getDescriptionID()
     */
    public String getDescriptionID() throws MCDException {
        return mServiceDelegate.getDescriptionID();
    }

    /** {@inheritDoc}
     *
     * @see MCDDbDataPrimitive#getUniqueObjectIdentifier() ()
     */
    public String getUniqueObjectIdentifier() throws MCDException {
        return mServiceDelegate.getUniqueObjectIdentifier();
    }


    @Override
    public String toString() {
        // Delegates, so log output shows the wrapped service rather than the proxy.
        return mServiceDelegate.toString();
    }

    /**
     * {@inheritDoc}
     * 
     * @see MCDDbObject#getDescription()
     */
    @Override
    public String getDescription() {
        return mServiceDelegate.getDescription();
    }

    /**
     * {@inheritDoc}
     * 
     * @see MCDDbObject#getLongName()
     */
    @Override
    public String getLongName() {
        return mServiceDelegate.getLongName();
    }

    /**
     * {@inheritDoc}
     * 
     * @see MCDDbObject#getShortName()
     */
    public String getShortName() throws MCDException {
        return mServiceDelegate.getShortName();
    }

    /**
     * {@inheritDoc}
     * 
     * @see MCDDbObject#getObjectType()
     */
    public int getObjectType() throws MCDException {
        // The proxy reports the delegate's type code, so it cannot be told apart from the service
        // by object type.
        return mServiceDelegate.getObjectType();
    }

    /**
     * {@inheritDoc}
     * 
     * @see MCDDbService#getAddressingMode()
     */
    public int getAddressingMode() throws MCDException {
        // Already checked against the three allowed modes when the service was built.
        return mServiceDelegate.getAddressingMode();
    }

    /**
     * {@inheritDoc}
     * 
     * @see MCDDbService#getRuntimeMode()
     */
    public int getRuntimeMode() throws MCDException {
        return mServiceDelegate.getRuntimeMode();
    }
}
