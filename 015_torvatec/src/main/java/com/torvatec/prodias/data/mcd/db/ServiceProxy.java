/*
 * Forwards every MCDDbService query to one wrapped Service, so callers can hold the proxy in place
 * of the Service itself. The delegate is fixed at construction and is the only per-instance state.
 * Each getter reads it on demand, so later changes in the delegate show through the proxy. The one
 * method that does more than forward is getDbFunctionalClasses, which returns a copy made by the
 * inherited copyFunctionalClasses whenever the delegate's collection has entries.
 */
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
 * Implementierung eines Proxy für den {@link Service}.
 * 
 * 
 */
public class ServiceProxy extends DataPrimitiveProxy implements MCDDbService, Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Final and set once in the constructor; as a non-transient field of a Serializable class, the
     * delegate is serialized together with the proxy.
     */
    private final Service mServiceDelegate;

    /**
     * Konstruktor.
     * 
     * @param pServiceDelegate
     *            der delegieren die eigentlichen Aufrufe weitergibt
     */
    public ServiceProxy(Service pServiceDelegate) {
        // The delegate goes through Precondition.notNull before it is stored, and every method
        // below dereferences it without further checks.
        Precondition.notNull(pServiceDelegate, "ServiceDelegate");
        mServiceDelegate = pServiceDelegate;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MCDDbFunctionalClasses getDbFunctionalClasses() throws MCDException {
        MCDDbFunctionalClasses functionalClasses = mServiceDelegate.getDbFunctionalClasses();
        // A non-empty collection goes through copyFunctionalClasses, while an empty one (count 0)
        // is returned unchanged, so the copy step is skipped when there is nothing to copy.
        if (functionalClasses.getCount() != 0) {
            return copyFunctionalClasses(functionalClasses);
        }
        return functionalClasses;
    }

    /**
     * {@inheritDoc}
     */
    public MCDDbAccessLevel getAccessLevel() throws MCDException {
        return mServiceDelegate.getAccessLevel();
    }

    /**
     * {@inheritDoc}
     */
    public MCDDbSpecialDataGroups getDbSDGs() throws MCDException {
        return mServiceDelegate.getDbSDGs();
    }

    /**
     * {@inheritDoc}
     */
    public int getRepetitionMode() throws MCDException {
        return mServiceDelegate.getRepetitionMode();
    }

    /**
     * {@inheritDoc}
     */
    public MCDDbRequest getDbRequest() throws MCDException {
        // Request and responses are returned as the delegate holds them, unlike the functional
        // classes above, which are copied when non-empty.
        return mServiceDelegate.getDbRequest();
    }

    /**
     * {@inheritDoc}
     */
    public MCDDbResponses getDbResponses() throws MCDException {
        return mServiceDelegate.getDbResponses();
    }

    /**
     * {@inheritDoc}
     */
    public MCDDbResponses getDbResponsesByType(int pResponseType) {
        // Has no throws clause, so the delegate method it calls cannot declare the checked
        // MCDException either.
        return mServiceDelegate.getDbResponsesByType(pResponseType);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getSemantic() throws MCDException {
        return mServiceDelegate.getSemantic();
    }

    /**
     * {@inheritDoc}
     */
    public int getTransmissionMode() throws MCDException {
        return mServiceDelegate.getTransmissionMode();
    }

    /**
     * {@inheritDoc}
     */
    public boolean isApiExecutable() throws MCDException {
        return mServiceDelegate.isApiExecutable();
    }

    /**
     * {@inheritDoc}
     */
    public boolean isNoOperation() throws MCDException {
        return mServiceDelegate.isNoOperation();
    }

    /**
     * {@inheritDoc}
     */
    public String getLongNameID() throws MCDException {
        return mServiceDelegate.getLongNameID();
    }

    /**
     * {@inheritDoc}
     */
    public String getDescriptionID() throws MCDException {
        return mServiceDelegate.getDescriptionID();
    }

    /**
     * {@inheritDoc}
     */
    public String getUniqueObjectIdentifier() throws MCDException {
        return mServiceDelegate.getUniqueObjectIdentifier();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // The proxy prints exactly as its Service does, so log output does not show whether a
        // proxy or the Service was used.
        return mServiceDelegate.toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getDescription() {
        return mServiceDelegate.getDescription();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLongName() {
        return mServiceDelegate.getLongName();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getShortName() throws MCDException {
        return mServiceDelegate.getShortName();
    }

    /**
     * {@inheritDoc}
     */
    public int getObjectType() throws MCDException {
        // Reports the delegate's object type rather than one of its own, so checks on this value
        // treat proxy and Service alike.
        return mServiceDelegate.getObjectType();
    }

    /**
     * {@inheritDoc}
     */
    public int getAddressingMode() throws MCDException {
        // Yields the mode that the Service constructor accepted or that its cloning constructor
        // copied.
        return mServiceDelegate.getAddressingMode();
    }

    /**
     * {@inheritDoc}
     */
    public int getRuntimeMode() throws MCDException {
        return mServiceDelegate.getRuntimeMode();
    }
}
