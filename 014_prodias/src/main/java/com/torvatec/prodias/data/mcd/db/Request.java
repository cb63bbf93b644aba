package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbParameter;
import asam.d.MCDDbParameters;
import asam.d.MCDDbRequest;
import asam.d.MCDDbRequestParameter;
import asam.d.MCDDbRequestParameters;
import asam.d.MCDException;
import asam.d.MCDValue;

import com.torvatec.prodias.data.mcd.util.DopInformationProvider;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;
import com.torvatec.prodias.util.Unsupported;

/**
 * A request contains request parameters derived on the one hand from the BASE-VARIANT requests and
 * on the other hand from the request parameters which are specified directly in an
 * ECU-VARIANT-SERVICE.
 *
 */
public class Request extends AbstractDbObject implements MCDDbRequest {

    /** All request parameters (some may be non-visible). */
    private MCDDbRequestParameters mAllRequestParameters;

    /** Database request parameters (visible parameters). */
    private MCDDbRequestParameters mDbRequestParameters;

    /** Context dependency (e.g. parameter in this parameter list contains dop dependencies). */
    private boolean mContextDepended;

    /**
     * Constructor.
     *
     * @param pDbObject Database object information.
     */
    public Request(DbObject pDbObject) {
        // An empty collection is passed, so the visible list ends up being that same object.
        this(pDbObject, new RequestParameters());
    }

    /**
     * Constructor.
     *
     * @param pDbObject Database object information.
     * @param pAllRequestParameters All request parameters (some may be non-visible).
     */
    public Request(DbObject pDbObject, MCDDbRequestParameters pAllRequestParameters) {
        super(pDbObject);

        Precondition.notNull(pAllRequestParameters, "AllRequestParameters");

        mAllRequestParameters = pAllRequestParameters;
        // Set before flattening, which may turn it true. It stays false when there are no
        // parameters.
        mContextDepended = false;
        try {
            // With no parameters there is nothing to flatten, so the visible list is the very same
            // object as the full list. Anything added to one would also appear in the other.
            if (pAllRequestParameters.getCount() == 0) {
                // share collection
                mDbRequestParameters = pAllRequestParameters;
            } else {
                // shallowly copy
                RequestParameters dbRequestParameters = new RequestParameters((int) pAllRequestParameters.getCount());
                // Invisible parameters are replaced by their children, recursively. The capacity
                // is only the top-level count and may be exceeded. Items go through
                // RequestParameters.addItem, so each variable-length parameter must find its
                // length key earlier in this flattened list, or construction fails.
                addChildren(dbRequestParameters, pAllRequestParameters);
                mDbRequestParameters = dbRequestParameters;
            }
        } catch (MCDException e) {
            // The constructor declares no MCDException, so any failure while flattening surfaces
            // as IllegalArgumentException, including a missing length key.
            throw new IllegalArgumentException("could not extract child params", e);
        }
    }

    /**
     * Add children of non-visible params recursively.
     *
     * @param pDbParameters Database parameters collection.
     * @param pChildren Database children parameters.
     * @throws MCDException Thrown if something goes wrong.
     */
    private void addChildren(RequestParameters pDbParameters, MCDDbRequestParameters pChildren)
            throws MCDException {

        // Visible parameters are added as they are, with their own children left alone. The
        // flattened order is depth-first source order. A parameter without DOP information counts
        // as visible.
        long n = pChildren.getCount();
        for (long i = 0; i < n; ++i) {
            MCDDbRequestParameter dbRequestParameter = pChildren.getItemByIndex(i);
            boolean isVisible = true;
            if(dbRequestParameter instanceof DopInformationProvider) {
                DopInformationProvider dopInfo = (DopInformationProvider) dbRequestParameter;
                isVisible = dopInfo.isVisible();
                // Context dependency is gathered from every inspected parameter, invisible ones
                // included. Once true, it stays true.
                mContextDepended = mContextDepended || dopInfo.isContextDepended();
            }
            if (isVisible) {
                pDbParameters.addItem(dbRequestParameter);
            } else {
                // An invisible parameter's children arrive as MCDDbParameters, which the overload
                // below checks for the request parameter type.
                addChildren(pDbParameters, dbRequestParameter.getDbParameters());
            }
        }
    }

    /**
     * Add children of non-visible params recursively.
     *
     * @param pDbParameters Database parameters collection.
     * @param pChildren Database children parameters.
     * @throws MCDException Thrown if something goes wrong.
     */
    private void addChildren(RequestParameters pDbParameters, MCDDbParameters pChildren) throws MCDException {
        long n = pChildren.getCount();
        for (long i = 0; i < n; ++i) {
            MCDDbParameter dbParameter = pChildren.getItemByIndex(i);
            // Any child that is not a request parameter aborts the flattening with a cast
            // exception.
            if (!(dbParameter instanceof MCDDbRequestParameter)) {
                throw SystemException.createCastException(
                        MCDDbRequestParameter.class.getSimpleName(), dbParameter);
            }
            MCDDbRequestParameter dbRequestParameter = (MCDDbRequestParameter) dbParameter;
            boolean isVisible = true;
            if(dbRequestParameter instanceof DopInformationProvider) {
                DopInformationProvider dopInfo = (DopInformationProvider) dbRequestParameter;
                isVisible = dopInfo.isVisible();
                mContextDepended = mContextDepended || dopInfo.isContextDepended();
            }
            if (isVisible) {
                pDbParameters.addItem(dbRequestParameter);
            } else {
                addChildren(pDbParameters, dbRequestParameter.getDbParameters());
            }
        }
    }

    /**
     * Get the parameters for this request (incl. non-visible ones)
     *
     * @return all parameters
     */
    public MCDDbRequestParameters getAllRequestParameters() {
        return mAllRequestParameters;
    }

    /**
     * Indicates whether the request parameters contains dops which are depending on other
     * parameters.
     *
     * @return true if context dependency
     */
    public boolean isContextDepended() {
        return mContextDepended;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MCDDbRequestParameters getDbRequestParameters() throws MCDException {
        return mDbRequestParameters;
    }

    /**
     * {@inheritDoc}
     */
    @Unsupported("DEFAULTPDU")
    public MCDValue getDefaultPDU() throws MCDException {
        throw SystemException.createUnsupportedException();
    }

    /**
     * {@inheritDoc}
     */
    public int getObjectType() throws MCDException {
        return 3209;
    }

    /**
     * {@inheritDoc}
     */
    @Unsupported("DEFAULTPDU")
    public int getPDUMaxLength() throws MCDException {
        throw SystemException.createUnsupportedException();
    }

    /**
     * {@inheritDoc}
     */
    @Unsupported("DEFAULTPDU")
    public int getPDUMinLength() throws MCDException {
        throw SystemException.createUnsupportedException();
    }
}
