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
 * Base for database communication primitives. The request, responses, functional classes and com
 * parameters are fixed at construction and cannot be replaced.
 */
public abstract class AbstractDiagComPrimitive extends AbstractDbObject implements MCDDbDiagComPrimitive {

    private static final Log sLog = LoggerFactory.create();

    private final MCDDbFunctionalClasses mMCDDbFunctionalClasses;
    private final MCDDbRequest mMCDDbRequest;
    private final MCDDbResponses mMCDDbResponses;
    private final String mSemantic;
    private final boolean mApiExecutable;
    private final RequestParameters mMCDDbPrimitiveComParams;

    /**
     * All arguments except the semantic must be non-null. The semantic may be null and is only
     * checked when read through getSemantic.
     */
    protected AbstractDiagComPrimitive(DbObject pDbObject,
                                       MCDDbFunctionalClasses pMCDDbFunctionalClasses,
                                       MCDDbRequest pMCDDbRequest,
                                       MCDDbResponses pMCDDbResponses,
                                       String pSemantic,
                                       boolean pApiExecutable,
                                       RequestParameters pMCDDbPrimitiveComParams) {
        super(pDbObject);
        Precondition.notNull(pMCDDbFunctionalClasses, "MCDDbFunctionalClasses");
        Precondition.notNull(pMCDDbRequest, "MCDDbRequest");
        Precondition.notNull(pMCDDbResponses, "MCDDbResponses");
        Precondition.notNull(pMCDDbPrimitiveComParams, "MCDDbPrimitiveComParams");
        mMCDDbFunctionalClasses = pMCDDbFunctionalClasses;
        mMCDDbRequest = pMCDDbRequest;
        mMCDDbResponses = pMCDDbResponses;
        mSemantic = pSemantic;
        mApiExecutable = pApiExecutable;
        mMCDDbPrimitiveComParams = pMCDDbPrimitiveComParams;
    }

    /**
     * Returns the local request parameter map of the associated request
     *
     * @return ParameterMap
     */
    public RequestParameters getDbPrimitiveComParams() {
        return mMCDDbPrimitiveComParams;
    }


    /* methods specified in interface MCDDbDiagComPrimitive */


    /**
     * Returns the functional classes of this primitive
     *
     * @return MCDDbFunctionalClasses
     */
    public MCDDbFunctionalClasses getDbFunctionalClasses() throws MCDException {
        return mMCDDbFunctionalClasses;
    }

    /**
     * Returns the related request of this primitive
     *
     * @return MCDDbRequest
     */
    @Override
    public MCDDbRequest getDbRequest() throws MCDException {
        return mMCDDbRequest;
    }

    /**
     * Returns all responses found in the responses of this primitive
     *
     * @return MCDDbResponses
     */
    @Override
    public MCDDbResponses getDbResponses() throws MCDException {
        return mMCDDbResponses;
    }

    /**
     * Returns all responses found in the responses of this primitive for which the response type corresponds to the given value
     *
     * @param pResponseType response type
     * @return MCDDbResponses
     */
    public MCDDbResponses getDbResponsesByType(int pResponseType) {
        // Each call builds a new collection, but the response objects in it are the ones held by
        // this primitive.
        final Responses back = new Responses();
        try {
            long n = mMCDDbResponses.getCount();
            for (long i = 0; i < n; i++) {
                final MCDDbResponse response = mMCDDbResponses.getItemByIndex(i);
                if (response.getResponseType() == pResponseType) {
                    back.addItem(response);
                }
            }
        } catch (Exception e) {
            // Any failure while reading an item ends the scan without rethrowing. The caller gets
            // the matches found before the failure, possibly none.
            sLog.warn("got unexpected exception during iteration, will return what we got until now", e);
        }
        return back;
    }

    /**
     * Returns the semantic information of this primitive
     *
     * @return String
     */
    @Override
    public String getSemantic() throws MCDException {
        MCDPrecondition.isAvailable(mSemantic);
        return mSemantic;
    }

    /**
     * Lets subclasses read the semantic without the availability check, so a null semantic comes
     * back as null instead of failing.
     */
    protected String getSemanticUnchecked() {
        return mSemantic;
    }

    /**
     * Indicates the transmission mode of this primitive
     *
     * @return one of the defined constants of type T_TMType
     */
    public int getTransmissionMode() throws MCDException {
        // Response parameter counts are summed over all responses. For example, a request with 2
        // parameters and responses with 0 and 3 parameters give requestCount 2 and responsesCount
        // 3, so the last branch is taken.
        final long requestCount = mMCDDbRequest.getDbRequestParameters().getCount();
        long responsesCount = 0;
        for (long i = 0; i < mMCDDbResponses.getCount(); ++i) {
            final MCDDbResponse dbResponse = mMCDDbResponses.getItemByIndex(i);
            responsesCount += dbResponse.getDbResponseParameters().getCount();
        }
        // Only whether each side is empty matters, not the size. Having no responses at all counts
        // the same as responses without parameters.
        if (requestCount == 0 && responsesCount == 0) {
            return 27137;
        } else if (requestCount == 0) {
            return 27138;
        } else if (responsesCount == 0) {
            return 27139;
        } else {
            return 27140;
        }
    }

    /**
     * Detects whether this object is API executable
     *
     * @return TRUE if it is API executable
     */
    public boolean isApiExecutable() throws MCDException {
        return mApiExecutable;
    }

    /**
     * Indicates whether this diagnostic communication primitive is equivalent to a "no operation"
     *
     * @return TRUE if it is a no operation
     */
    public boolean isNoOperation() throws MCDException {
        // Always false unless a subclass overrides it.
        return false;
    }

}
