package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbParameter;
import asam.d.MCDDbParameters;
import asam.d.MCDDbResponse;
import asam.d.MCDDbResponseParameter;
import asam.d.MCDDbResponseParameters;
import asam.d.MCDException;

import com.torvatec.prodias.data.mcd.util.DopInformationProvider;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;

/**
 * A response is the reaction of an ECU on a diagnostic request. The response can be either positive
 * or negative. A positive response confirms the reception and the correct delivery of the request,
 * that means execution of the diagnostic service and transmission of the requested data. A negative
 * response may be: an error message from the ECU to the tester in response to an invalid or faulty
 * request.
 *
 */
public class Response extends AbstractDbObject implements MCDDbResponse {

    /** Response type. */
    private int mResponseType;

    /** All response parameters (some may be invisible). */
    private ResponseParameters mAllResponseParameters;

    /** Database response parameters (only visible parameters). */
    private ResponseParameters mDbResponseParameters;

    /** Context dependency (e.g. parameter in this parameter list contains dop dependencies). */
    private boolean mContextDepended;

    /**
     * Creates a new positive response instance.
     *
     * @param pResponseParameters All response parameters (some may be non-visible).
     * @return positive response instance.
     * @throws MCDException Thrown if something goes wrong.
     */
    public static Response createPositiveMCDDbResponse(ResponseParameters pResponseParameters)
            throws MCDException {

        // This factory always uses 28417, one of the three type values the constructor accepts.
        Response positiveResponse = new Response(
                new DbObject("#RtGen_Positive_Response"), pResponseParameters, 28417);

        return positiveResponse;
    }

    /**
     * Creates a new negative response instance.
     *
     * @param pResponseParameters All response parameters (some may be non-visible).
     * @return negative response instance.
     * @throws MCDException Thrown if something goes wrong.
     */
    public static Response createNegativeMCDDbResponse(ResponseParameters pResponseParameters)
            throws MCDException {

        // This factory always uses 28418. The third accepted value, 28419, is reachable only
        // through the public constructor.
        Response positiveResponse = new Response(
                new DbObject("#RtGen_Local_Negative_Response"), pResponseParameters,
                28418);

        return positiveResponse;
    }

    /**
     * Constructor.
     *
     * @param pDbObject Database object information.
     * @param pAllResponseParameters All response parameters (some may be non-visible).
     * @param pResponseType The type of the response - positive, negative or global negative.
     * @throws MCDException Thrown if something goes wrong.
     */
    public Response(DbObject pDbObject, ResponseParameters pAllResponseParameters, int pResponseType)
            throws MCDException {
        super(pDbObject);
        Precondition.notNull(pAllResponseParameters, "AllResponseParameters");

        // Only these three type values are accepted, and any other fails with the value in the
        // message.
        Precondition.check(pResponseType == 28419 ||
                pResponseType == 28418 || pResponseType == 28417,
                "unknown response type " + pResponseType);

        mAllResponseParameters = pAllResponseParameters;
        mResponseType = pResponseType;
        // Unlike Request, the visible list is always a fresh collection even when empty, so the
        // two lists are never the same object. The capacity is the top-level count and may be
        // exceeded when invisible parameters are expanded.
        mDbResponseParameters = new ResponseParameters((int) pAllResponseParameters.getCount());
        if (pAllResponseParameters.getCount() > 0) {
            // Invisible parameters are replaced by their children, recursively. Visible ones are
            // added with their children left alone, in depth-first source order.
            addChildren(mDbResponseParameters, pAllResponseParameters );
        }
    }

    /**
     * Add children of non-visible params recursively.
     *
     * @param pDbParameters Database parameters collection.
     * @param pChildren Database children parameters.
     * @throws MCDException Thrown if something goes wrong.
     */
    private void addChildren(    ResponseParameters pDbParameters,
                                MCDDbResponseParameters pChildren) throws MCDException {

        long n = pChildren.getCount();
        for (long i = 0; i < n; ++i) {
            MCDDbResponseParameter dbResponseParameter = pChildren.getItemByIndex(i);
                // A parameter without DOP information counts as visible and not context dependent.
                boolean isVisible = true;
                if(dbResponseParameter instanceof DopInformationProvider) {
                    DopInformationProvider dopInfo =
                            (DopInformationProvider) dbResponseParameter;
                    isVisible = dopInfo.isVisible();
                    // Context dependency is gathered from every inspected parameter, invisible
                    // ones included. Once true, it stays true.
                    mContextDepended = mContextDepended || dopInfo.isContextDepended();
                }

                if (isVisible) {
                    pDbParameters.addItem(dbResponseParameter);
                } else {
                    // An invisible parameter's children arrive as MCDDbParameters, which the
                    // overload below checks for the response parameter type.
                    addChildren(pDbParameters, dbResponseParameter.getDbParameters());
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
    private void addChildren(ResponseParameters pDbParameters, MCDDbParameters pChildren) throws MCDException {
        long n = pChildren.getCount();
        for (long i = 0; i < n; ++i) {
            MCDDbParameter dbParameter = pChildren.getItemByIndex(i);
            // Any child that is not a response parameter aborts the flattening with a cast
            // exception.
            if (!(dbParameter instanceof MCDDbResponseParameter)) {
                throw SystemException.createCastException(
                        MCDDbResponseParameter.class.getSimpleName(), dbParameter);
            }
            MCDDbResponseParameter dbResponseParameter =
                (MCDDbResponseParameter) dbParameter;
                boolean isVisible = true;
                if(dbResponseParameter instanceof DopInformationProvider) {
                    DopInformationProvider dopInfo =
                            (DopInformationProvider) dbResponseParameter;
                    isVisible = dopInfo.isVisible();
                    mContextDepended = mContextDepended || dopInfo.isContextDepended();
                }

                if (isVisible) {
                    pDbParameters.addItem(dbResponseParameter);
                } else {
                    addChildren(pDbParameters, dbResponseParameter.getDbParameters());
                }
        }
    }

    /**
     * Append a further parameter to the set of all parameters for this dbResponse
     *
     * @param pDbServiceResponseParameter
     *            the parameter to be added
     * @throws MCDException Thrown if something goes wrong.
     */
    public void addResponseParameter(MCDDbResponseParameter pDbServiceResponseParameter)
            throws MCDException {

        // Null is rejected before either list changes.
        MCDPrecondition.notNull(pDbServiceResponseParameter);
        // The parameter goes into both lists as given, without the visibility flattening the
        // constructor applies. Context dependency is not updated here.
        mAllResponseParameters.addItem(pDbServiceResponseParameter);
        mDbResponseParameters.addItem(pDbServiceResponseParameter);
    }

    /**
     * Get the parameters for this response (incl. non-visible ones)
     *
     * @return all parameters
     */
    public MCDDbResponseParameters getAllResponseParameters() {
        return mAllResponseParameters;
    }

    /**
     * Indicates whether the response parameters contains dops which are depending on other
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
    public MCDDbResponseParameters getDbResponseParameters() throws MCDException {
        return mDbResponseParameters;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getResponseType() throws MCDException {
        return mResponseType;
    }

    /**
     * {@inheritDoc}
     */
    public int getObjectType() throws MCDException {
        // Fixed object type code for this class.
        return 1173;
    }
}
