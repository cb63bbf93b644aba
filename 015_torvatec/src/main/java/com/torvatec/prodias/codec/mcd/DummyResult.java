package com.torvatec.prodias.codec.mcd;

import asam.d.MCDDbResponses;
import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.MCDResultState;

import com.torvatec.prodias.codec.CodecProcessor;
import com.torvatec.prodias.exceptions.mcd.Error;
import com.torvatec.prodias.exceptions.mcd.ParameterizationException;
import com.torvatec.prodias.exceptions.mcd.ProgramViolationException;
import com.torvatec.prodias.mcd.util.MCDPrecondition;

/**
 * result without db result only information kept.
 * 
 */
public class DummyResult implements MCDResult {

	/** The responses. */
	private MCDResponses mResponses;

	/** The result type. */
	private int mResultType;

	/** The MCD error. */
	private MCDError mMCDError;

	/** The service short name. */
	private String mServiceShortName;

	
	/**
	 * Instantiates a new DummyResult.
	 * 
	 * @param pResultType
	 *            the result type
	 * @param pServiceShortName
	 *            the service short name
	 * @param pMCDDbResponses
	 *            the MCD db responses
	 * @param pCodecProcessor
	 *            the codec processor
	 * @throws MCDException
	 *             the MCD exception
	 */
	public DummyResult(int pResultType, String pServiceShortName, MCDDbResponses pMCDDbResponses, CodecProcessor pCodecProcessor) throws MCDException {
		// Only result types 1793, 1794 and 1795 are accepted. Any other type throws
		// RESULT_TYPE_INVALID.
		if((pResultType != 1793)
				&& (pResultType != 1794)
				&& (pResultType != 1795)) {
			throw new ParameterizationException(Error.RESULT_TYPE_INVALID);
		}
		mResultType = pResultType;
		
		// copy responses
		if ((pResultType == 1795) || (pResultType == 1794)) {
			MCDPrecondition.notNull(pServiceShortName);
			MCDPrecondition.notNull(pMCDDbResponses);
			mServiceShortName = pServiceShortName;
			mResponses = new Responses(pMCDDbResponses, this, pCodecProcessor);
		} else {
			mServiceShortName = "";
		}
		
		// set error
		mMCDError = Error.NO_ERROR;
	}

	/* (non-Javadoc)
	 * @see asam.d.MCDResult#getResponses()
	 */
	@Override
	public MCDResponses getResponses() throws MCDException {
		// Always the case for type 1793.
		if (mResponses == null) {
			throw new ProgramViolationException(Error.RESULT_NO_RESPONSES);
		} else {
			return mResponses;
		}
	}

	/* (non-Javadoc)
	 * @see asam.d.MCDResult#getResultState()
	 */
	@Override
	public MCDResultState getResultState() throws MCDException {
		// Result state is never available from this class.
		throw new UnsupportedOperationException("this is just a dummy implementation");
	}

	/* (non-Javadoc)
	 * @see asam.d.MCDResult#getServiceShortName()
	 */
	public String getServiceShortName() throws MCDException {
		return mServiceShortName;
	}

	/* (non-Javadoc)
	 * @see asam.d.MCDResult#getType()
	 */
	public int getType() throws MCDException {
		return mResultType;
	}

	/* (non-Javadoc)
	 * @see asam.d.MCDResult#hasError()
	 */
	@Override
	public boolean hasError() throws MCDException {
		return Error.hasError(mMCDError);
	}

	/* (non-Javadoc)
	 * @see asam.d.MCDResult#getError()
	 */
	public MCDError getError() {
		return Error.getError(mMCDError);
	}

	/**
	 * Sets the error.
	 * 
	 * @param pError
	 *            the new error
	 * @throws MCDException
	 *             the MCD exception
	 */
	public void setError(MCDError pError) throws MCDException {
		MCDPrecondition.notNull(pError);
		// Stores a copy with this result as its source, not the passed object. No mutability check
		// applies here.
		mMCDError = Error.createMCDError(pError.getCode(), pError.getCodeDescription(),
				pError.getVendorCode(), pError.getVendorCodeDescription(), pError.getSeverity(),
				this);
	}

	/* (non-Javadoc)
	 * @see com.torvatec.prodias.mcd.MCDObject#getObjectType()
	 */
	public int getObjectType() throws MCDException {
		return 1058;
	}
}
