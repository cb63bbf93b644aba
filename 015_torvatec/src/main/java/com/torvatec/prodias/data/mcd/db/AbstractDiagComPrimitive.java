package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDDbFunctionalClasses;
import asam.d.MCDDbRequest;
import asam.d.MCDDbResponse;
import asam.d.MCDDbResponses;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.db.Responses;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

import org.apache.commons.logging.Log;

/**
 * A common base class for all primitive objects, like
 * {@link com.torvatec.prodias.mcd.db.DiagService DiagService},
 * {@link com.torvatec.prodias.mcd.db.NegativeResponse NegativeResponse}
 * and
 * {@link com.torvatec.prodias.mcd.db.ReadDiagCommByCommonIdJob ReadDiagCommByCommonIdJob}.
 *
 * Instances of these classes aggregate the APIs
 * {@link asam.d.MCDDbRequest MCDDbRequest} and
 * {@link asam.d.MCDDbResponses MCDDbResponses}.
 */
public abstract class AbstractDiagComPrimitive extends AbstractDbObject
                                               implements MCDDbDiagComPrimitive
{

    // logger
    private static final Log sLog = LoggerFactory.create();

    /** Serial version */
    private final static long serialVersionUID = 1L;

    // request class under use
    private final MCDDbFunctionalClasses mMCDDbFunctionalClasses;
    
    // primtive request
    private final MCDDbRequest mMCDDbRequest;

    // primtive responses
    private final MCDDbResponses mMCDDbResponses;

    // semantics
    private final String mSemantic;

    // executable only via diag service api
    private final boolean mApiExecutable;

    // parameters to communicate to the ecu side
    private final RequestParameters mMCDDbPrimitiveComParams;

    /** Constructor */
    protected AbstractDiagComPrimitive(      DbObject                 pDbObject,
                                       final MCDDbFunctionalClasses   pMCDDbFunctionalClasses,
                                       final MCDDbRequest             pMCDDbRequest,
                                       final MCDDbResponses           pMCDDbResponses,
                                       final String                   pSemantic,
                                       final boolean                  pApiExecutable,
                                       final RequestParameters        pMCDDbPrimitiveComParams ) {
        // Functional classes, request, responses and com parameters must not be null. The semantic
        // is not checked here; getSemantic checks it on every read.
        super(pDbObject);
        Precondition.notNull(pMCDDbFunctionalClasses, "MCDDbFunctionalClasses");
        Precondition.notNull(pMCDDbRequest, "MCDDbRequest");
        Precondition.notNull(pMCDDbResponses, "MCDDbResponses");
        Precondition.notNull(pMCDDbPrimitiveComParams, "MCDDbPrimitiveComParams");
        mMCDDbFunctionalClasses  = pMCDDbFunctionalClasses;
        mMCDDbRequest            = pMCDDbRequest;
        mMCDDbResponses          = pMCDDbResponses;
        mSemantic                = pSemantic;
        mApiExecutable           = pApiExecutable;
        mMCDDbPrimitiveComParams = pMCDDbPrimitiveComParams;
    }

    /** {@inheritDoc} */
    public RequestParameters getDbPrimitiveComParams() {
        return mMCDDbPrimitiveComParams;
    }

    /** {@inheritDoc} */
    public MCDDbFunctionalClasses getDbFunctionalClasses() throws MCDException {
        return mMCDDbFunctionalClasses;
    }

    /** {@inheritDoc} */
    @Override
    public MCDDbRequest getDbRequest() throws MCDException {
        return mMCDDbRequest;
    }

    /** {@inheritDoc} */
    @Override
    public MCDDbResponses getDbResponses() throws MCDException {
        return mMCDDbResponses;
    }

    /** {@inheritDoc} */
    public MCDDbResponses getDbResponsesByType(final int pResponseType) {
        // A new collection is built on each call. It holds only responses whose type equals
        // pResponseType, in source order, and it is empty when nothing matches.
        final Responses back = new Responses();
        try {
            final long n = mMCDDbResponses.getCount();
            for (long i = 0; i < n; i++) {
                final MCDDbResponse response = mMCDDbResponses.getItemByIndex(i);
                if (response.getResponseType() == pResponseType) {
                    back.addItem(response);
                }
            }
        } catch (Exception e) {
            // Any exception from the backend ends the scan. Responses matched before it stay in
            // the result, so a caller gets a partial list instead of an exception.
            sLog.warn("got unexpected exception during iteration, will return what we got until now", e);
        }
        return back;
    }

    /** {@inheritDoc} */
    @Override
    public String getSemantic() throws MCDException {
        // Unlike getSemanticUnchecked, the value goes through MCDPrecondition.isAvailable before
        // it is returned, because the constructor allows a null semantic.
        MCDPrecondition.isAvailable(mSemantic);
        return mSemantic;
    }

    /**
     * Gets the semantic indicator for the diag com developer.
     * This method will return even when no semantic is defined for this primitive.
     * @return the unchecked semantic string
     */
    protected String getSemanticUnchecked() {
        return mSemantic;
    }

    /**
     * A transmission mode defines whether a request, a response or both exists.
     * Base on the number of DB requests and responses the transmission mode
     * will be calculated.
     * @return transmission mode
     * @throws MCDException on backend error
     */
    public int getTransmissionMode() throws MCDException {
        // Only parameter counts decide the result: the request parameters against the sum of the
        // parameters over all responses. For example, 2 request parameters and responses with 0
        // and 3 parameters give 2 and 3, so the last code is returned.
        final long requestCount = mMCDDbRequest.getDbRequestParameters().getCount();
        long responsesCount = 0;
        for (long i = 0; i < mMCDDbResponses.getCount(); i++) {
            final MCDDbResponse dbResponse = mMCDDbResponses.getItemByIndex(i);
            responsesCount += dbResponse.getDbResponseParameters().getCount();
        }
        // The both-zero case has to be tested first, since it would otherwise fall into the branch
        // for requestCount == 0.
        if ((requestCount == 0) && (responsesCount == 0))
        {
            return 27137;
        } else if (requestCount == 0)
        {
            return 27138;
        } else if (responsesCount == 0)
        {
            return 27139;
        }
        return 27140;
    }

    /**
     * Indicates whether a {@link com.torvatec.prodias.mcd.db.DataPrimitive DataPrimitive}
     * can be executed via
     * {@link com.torvatec.prodias.diag.DiagService#execute(MCDDbDataPrimitive, long)}
     * or acts as an implementation only service. That means either because its
     * {@link com.torvatec.prodias.mcd.core.Value Values} cannot set to its
     * {@link com.torvatec.prodias.mcd.core.Value#getParameter Parameters}
     *  or the primitive is locked.
     * @return whether the primitive can be executed via the diag service api
     */
    public boolean isApiExecutable() throws MCDException {
        // Fixed at construction; nothing in this class changes it later.
        return mApiExecutable;
    }

    /**
     * A diag com primitive the not contain a data request object will be
     * interpreted as noop func(tional class).
     * @return true if the diag com primitive does not contain a data request.
     */
    public boolean isNoOperation() throws MCDException {
        return false;
    }
}
