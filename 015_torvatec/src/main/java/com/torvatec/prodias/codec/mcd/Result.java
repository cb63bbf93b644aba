/*
 * Defines a single diagnostic result tied to one logical link and one diagnostic primitive,
 * carrying an error copy, a result state and, for some result types, a Responses collection built
 * from the primitive's database responses. Both full constructors check their arguments, rebuild
 * the error with this result passed as owner, and then call init, which validates the type, reads
 * short names, builds responses and picks the result state. A DefaultImmutable flag controls
 * whether setError may run, and setImmutable pushes the same flag down to the responses.
 */
package com.torvatec.prodias.codec.mcd;

import asam.d.MCDDataPrimitive;
import asam.d.MCDDbResponses;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.MCDResultState;

import com.torvatec.prodias.codec.CodecProcessor;
import com.torvatec.prodias.exceptions.mcd.Error;
import com.torvatec.prodias.exceptions.mcd.ParameterizationException;
import com.torvatec.prodias.exceptions.mcd.ProgramViolationException;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.DefaultImmutable;
import com.torvatec.prodias.util.Immutable;
import com.torvatec.prodias.util.LoggerFactory;

import org.apache.commons.logging.Log;

public class Result implements MCDResult, Immutable {
    private static final Log sLog = LoggerFactory.create();
    private int mResultType;
    private MCDLogicalLink mMCDLogicalLink;
    private MCDDiagComPrimitive mMCDDiagComPrimitive;
    private MCDError mMCDError;
    private String mLinkShortName;
    private String mPrimitiveShortName;
    /**
     * Stays null for type 1793, so getResponses and getDefaultResponses throw and toString prints
     * "no responses" for such results.
     */
    private Responses mResponses;
    private MCDResultState mResultState;
    private Immutable mImmutable;


    /**
     * The link and primitive fields must be assigned before init runs, because init reads their
     * database objects and the link's lock state and state.
     */
    public Result(int pResultType, MCDLogicalLink pMCDLogicalLink, MCDDiagComPrimitive pMCDDiagComPrimitive,
                  MCDError pError, CodecProcessor pCodecProcessor) throws MCDException {
        MCDPrecondition.notNull(pMCDLogicalLink);
        MCDPrecondition.notNull(pMCDDiagComPrimitive);
        MCDPrecondition.notNull(pError);
        mImmutable = new DefaultImmutable();
        mMCDLogicalLink = pMCDLogicalLink;
        mMCDDiagComPrimitive = pMCDDiagComPrimitive;
        // The error is rebuilt from its five fields rather than stored as given, with this result
        // passed as the last argument.
        mMCDError = Error.createMCDError(pError.getCode(),
                                         pError.getCodeDescription(),
                                         pError.getVendorCode(),
                                         pError.getVendorCodeDescription(),
                                         pError.getSeverity(),
                                         this);
        init(pResultType, pMCDDiagComPrimitive.getDbObject().getDbResponses(), pCodecProcessor);
    }

    /**
     * Assigns every field from the source by reference, so the new result uses the same Responses
     * object as the source; freezing either one therefore freezes those shared responses too.
     */
    public Result(Result pSource) throws MCDException {
        MCDPrecondition.notNull(pSource);
        mImmutable = new DefaultImmutable();
        mResultState = pSource.mResultState;
        mResultType = pSource.mResultType;
        mMCDLogicalLink = pSource.mMCDLogicalLink;
        mMCDDiagComPrimitive = pSource.mMCDDiagComPrimitive;
        mMCDError = pSource.mMCDError;
        mResponses = pSource.mResponses;
        mLinkShortName = pSource.mLinkShortName;
        mPrimitiveShortName = pSource.mPrimitiveShortName;
        // This runs after mResponses is assigned, because setImmutable also pushes the flag to the
        // responses.
        setImmutable(pSource.isImmutable());
    }

    public Result(int pResultType, MCDLogicalLink pMCDLogicalLink, MCDDiagComPrimitive pMCDDiagComPrimitive, int pCode,
                  String pCodeDescription, int pVendorCode,
                  String pVendorCodeDescription, int pSeverity, CodecProcessor pCodecProcessor) throws MCDException {
        MCDPrecondition.notNull(pMCDLogicalLink);
        MCDPrecondition.notNull(pMCDDiagComPrimitive);
        mImmutable = new DefaultImmutable();
        mMCDLogicalLink = pMCDLogicalLink;
        mMCDDiagComPrimitive = pMCDDiagComPrimitive;
        mMCDError = Error.createMCDError(pCode, pCodeDescription, pVendorCode, pVendorCodeDescription, pSeverity, this);
        init(pResultType, pMCDDiagComPrimitive.getDbObject().getDbResponses(), pCodecProcessor);
    }

    private void init(int pResultType, MCDDbResponses pMCDDbResponses, CodecProcessor pCodecProcessor)
            throws MCDException {
        // Only the three codes 1793, 1794 and 1795 are accepted; any other value is logged and
        // rejected before any other field is filled in.
        if (pResultType == 1793
            || pResultType == 1794
            || pResultType == 1795) {
            mResultType = pResultType;
        } else {
            sLog.info("unknown MCDResult type " + pResultType);
            throw new ParameterizationException(Error.RESULT_TYPE_INVALID);
        }
        // For 1794 and 1795 the primitive's short name is read and responses are built; for 1793
        // the name becomes "" and no responses exist.
        mLinkShortName = mMCDLogicalLink.getDbObject().getShortName();
        // get/set shortname of the service
        if (mResultType == 1795
            || mResultType == 1794) {
            mPrimitiveShortName = mMCDDiagComPrimitive.getDbObject().getShortName();
            mResponses = new Responses(pMCDDbResponses, this, pCodecProcessor);
        } else {
            mPrimitiveShortName = "";
        }

        // A data primitive supplies its own state, which must not be null; for any other primitive
        // a state is built with fixed execution and repetition codes and a count of 1. The link's
        // lock state and state are passed in, so ResultState rejects them if they fall outside its
        // allowed lists.
        if (mMCDDiagComPrimitive instanceof MCDDataPrimitive) {
            mResultState = ((MCDDataPrimitive)mMCDDiagComPrimitive).getResultState();
            MCDPrecondition.notNull(mResultState);
        } else {
            mResultState = new ResultState(25353,
                                           mMCDLogicalLink.getLockState(),
                                           mMCDLogicalLink.getState(),
                                           1,
                                           26369);
        }
    }

    /**
     * Freezing is the only effect: the result and its responses become immutable, and setError
     * then fails.
     */
    public void release() {
        setImmutable(true);
    }

    @Override
    public MCDResponses getResponses() throws MCDException {
        if (mResponses == null) {
            throw new ProgramViolationException(Error.RESULT_NO_RESPONSES);
        }
        return mResponses;
    }


    /**
     * @return Responses created from DB
     * @throws MCDException if no responses exist for this result
     */
    public Responses getDefaultResponses() throws MCDException {
        if (mResponses == null) {
            throw new ProgramViolationException(Error.RESULT_NO_RESPONSES);
        }
        return mResponses;
    }

    @Override
    public MCDResultState getResultState() throws MCDException {
        return mResultState;
    }

    public String getServiceShortName() throws MCDException {
        return mPrimitiveShortName;
    }

    public int getType() throws MCDException {
        return mResultType;
    }

    @Override
    public boolean hasError() throws MCDException {
        return Error.hasError(mMCDError);
    }

    public MCDError getError() {
        return Error.getError(mMCDError);
    }

    /**
     * Fails with ProgramViolationException once the result is immutable, and the new error is
     * rebuilt the same way as in the constructors.
     */
    public void setError(MCDError pError) throws MCDException {
        checkMCDMutable();
        MCDPrecondition.notNull(pError);
        mMCDError = Error.createMCDError(pError.getCode(), pError.getCodeDescription(),
                                         pError.getVendorCode(), pError.getVendorCodeDescription(),
                                         pError.getSeverity(), this);
    }

    public int getObjectType() throws MCDException {
        return 1058;
    }

    @Override
    public boolean isImmutable() {
        return mImmutable.isImmutable();
    }

    @Override
    public void setImmutable(boolean pImmutable) {
        mImmutable.setImmutable(pImmutable);
        if (mResponses != null) {
            mResponses.setImmutable(pImmutable);
        }
    }

    @Override
    public void checkMutable() {
        mImmutable.checkMutable();
    }

    /**
     * Gives the same check as checkMutable, but reports the failure as an MCD exception with the
     * RESULT_WRONG_STATE error.
     */
    protected void checkMCDMutable() throws MCDException {
        if (isImmutable()) {
            throw new ProgramViolationException(Error.RESULT_WRONG_STATE);
        }
    }

    @Override
    public String toString() {
        // The response part prints the size of the collection rather than its contents.
        return "DefaultMCDResult{" + "resultType=" + mResultType + ", linkShortName='" + mLinkShortName + '\'' +
               ", primitiveShortName='" + mPrimitiveShortName + '\'' +
               (Error.hasError(mMCDError) ? ", error=" + Error.formatError(mMCDError)
                                          : ", no error") +
               (mResponses != null ? ", #responses=" + mResponses.size() : ", no responses") +
               ", immutable=" + isImmutable() +
               '}';
    }
}
