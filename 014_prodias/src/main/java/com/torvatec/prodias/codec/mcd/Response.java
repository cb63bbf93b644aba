/*
 * Represents one received diagnostic response: its db description, parent collection, access key,
 * parameter tree, raw message bytes and an optional error. The constructor builds the parameter
 * tree from the db response parameters. setResponseMessage passes the raw bytes to the
 * CodecProcessor, which fills that tree, and then stores the bytes; getResponseMessage wraps them
 * in a Value. Once setImmutable(true) is called, setResponseMessage and setError throw
 * ProgramViolationException. The immutable state is also passed on to the error and to each
 * parameter. The raw bytes and the error are guarded by this object's monitor.
 */
package com.torvatec.prodias.codec.mcd;

import asam.d.MCDAccessKey;
import asam.d.MCDDbResponse;
import asam.d.MCDDbResponseParameters;
import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDObject;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResponses;
import asam.d.MCDValue;

import com.torvatec.prodias.codec.CodecProcessor;
import com.torvatec.prodias.exceptions.mcd.ProgramViolationException;
import com.torvatec.prodias.mcd.AbstractNamedObject;
import com.torvatec.prodias.mcd.Value;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.DefaultImmutable;
import com.torvatec.prodias.util.Immutable;
import com.torvatec.prodias.util.LoggerFactory;

import org.apache.commons.logging.Log;

public class Response extends AbstractNamedObject implements MCDResponse, Immutable {

	private static final Log sLog = LoggerFactory.create();

	private final MCDDbResponse mMCDDbResponse;

	private final MCDResponses mMCDParent;

	private final MCDAccessKey mMCDAccessKey;
	
	// fills the parameters when setResponseMessage is called
	private final CodecProcessor mCodecProcessor;

	/**
	 * Holds null until setError is called. hasError and getError hand it to the Error helpers.
	 */
	private MCDError mMCDError;
	
	private final ResponseParameters mMCDResponseParameters;
	
	/**
	 * Holds null until a call to setResponseMessage completes, and is read and written only under
	 * this object's monitor.
	 */
	private byte[] mRawResponse;

	private final Immutable mImmutable;

	public Response(final MCDDbResponse pMCDDbResponse, final MCDResponses pParent, 
			final MCDAccessKey pMCDAccessKey, final CodecProcessor pCodecProcessor) throws MCDException {
		this(pMCDDbResponse.getShortName(), pMCDDbResponse, pParent, pMCDAccessKey, pCodecProcessor);
	}
	
	public Response(final String pShortName, final MCDDbResponse pMCDDbResponse, 
			final MCDResponses pParent, final MCDAccessKey pMCDAccessKey, final CodecProcessor pCodecProcessor) throws MCDException {
		
		super(pShortName);
		
		MCDPrecondition.notNull(pMCDDbResponse);
		MCDPrecondition.notNull(pParent);
		MCDPrecondition.notNull(pMCDAccessKey);
		
		mMCDDbResponse = pMCDDbResponse;
		mMCDParent = pParent;
		mMCDAccessKey = pMCDAccessKey;
		// Only the db response, parent and access key are checked for null. The codec processor is
		// first used in setResponseMessage.
		mCodecProcessor = pCodecProcessor;
		
		MCDDbResponseParameters allDbResponseParameters = pMCDDbResponse.getDbResponseParameters();
		// For the project's own db response class, getAllResponseParameters replaces
		// getDbResponseParameters, so the tree built below covers that larger set.
		if (pMCDDbResponse instanceof com.torvatec.prodias.data.mcd.db.Response) {
			allDbResponseParameters = ((com.torvatec.prodias.data.mcd.db.Response)pMCDDbResponse).getAllResponseParameters();
		}
		mMCDResponseParameters = 
			new ResponseParameters(this, allDbResponseParameters, false);
		
		mImmutable = new DefaultImmutable();
	}

	public com.torvatec.prodias.data.mcd.db.ResponseParameters getInvisibleDbResponseParameters() {
		return mMCDResponseParameters.getInvisibleDbResponseParameters();
	}

	/**
	 * Set the received response message in this response.
	 * Calling this method will fill the parameter structure with values, the parameter values
	 * of an already filled parameter structure will be overwritten!
	 * The parameter structure may consist of several parameter levels, so a multi step codec
	 * operation will be started.
	 * 
	 * @param pRawResponse the raw response
	 * @throws MCDException if an exception occurs during decoding
	 */
	public synchronized void setResponseMessage(final byte[] pRawResponse) throws MCDException {
		checkMCDMutable();
		MCDPrecondition.notNull(pRawResponse);

		// Decoding runs before the bytes are stored. If fillResponse throws, mRawResponse keeps
		// its previous value, or null.
		mCodecProcessor.fillResponse(this, pRawResponse);
		mRawResponse = pRawResponse;
	}

	//
	// MCDObject methods
	//

	@Override
	public MCDDbResponse getDbObject() throws MCDException {
		return mMCDDbResponse;
	}

	//
	// MCDResponse methods
	//

	@Override
	public MCDObject getParent() throws MCDException {
		return mMCDParent;
	}

	@Override
	public MCDAccessKey getAccessKeyOfLocation() throws MCDException {
		return mMCDAccessKey;
	}

	@Override
	public MCDValue getResponseMessage() throws MCDException {
		final byte[] rawResponseCopy;
		// The field is read under the monitor so the bytes stored by setResponseMessage are seen.
		// The Value is built outside the lock.
		synchronized (this) {
			rawResponseCopy = mRawResponse; 
		}
		if (rawResponseCopy == null) {
			return null;
		}
		else {
			return new Value(rawResponseCopy, true);
		}
	}

	@Override
	public MCDResponseParameters getResponseParameters() throws MCDException {
		return mMCDResponseParameters;
	}
	
	/**
	 * Returns the response parameters.
	 * 
	 * @return the response parameters
	 */
	public ResponseParameters getDefaultResponseParameters() {
		return mMCDResponseParameters;
	}

	@Override
	public int getState() throws MCDException {
		// The state is chosen only from the db response type, never from the decoded content or
		// the error.
		if (mMCDDbResponse.getResponseType() == 28417) {
			return 26625;
		}
		else {
			return 26626;
		}
	}

	@Override
	public synchronized boolean hasError() throws MCDException {
		return com.torvatec.prodias.exceptions.mcd.Error.hasError(mMCDError);
	}

	@Override
	public synchronized MCDError getError() {
		return com.torvatec.prodias.exceptions.mcd.Error.getError(mMCDError);
	}

	@Override
	public synchronized void setError(MCDError pError) throws MCDException {
		checkMCDMutable();

		MCDPrecondition.notNull(pError);
		// The stored error is rebuilt from pError's code, descriptions, vendor code, vendor
		// description and severity, with this response passed along.
		mMCDError = com.torvatec.prodias.exceptions.mcd.Error.createMCDError(pError.getCode(), 
			pError.getCodeDescription(), pError.getVendorCode(), 
			pError.getVendorCodeDescription(), pError.getSeverity(), this);
	}

	//
	// MCDObject methods
	//

	@Override
	public int getObjectType() throws MCDException {
		return 1054;
	}

	//
	// Immutable methods
	//

	public boolean isImmutable() {
		return mImmutable.isImmutable();
	}

	public synchronized void setImmutable(boolean pImmutable) {
		// The own flag is set first, so checkMCDMutable rejects writes at once. Next, the error
		// and each top-level parameter are switched while the parameter container's monitor is
		// held, and ResponseParameter.setImmutable carries the change down into the next levels. A
		// failure is only logged.
		mImmutable.setImmutable(pImmutable);

		try {
			if (mMCDError instanceof Immutable) {
				((Immutable) mMCDError).setImmutable(pImmutable);
			}

			synchronized(mMCDResponseParameters) {
				for (int i = 0; i < mMCDResponseParameters.getCount(); i++) {
					MCDResponseParameter responseParameter = mMCDResponseParameters.getItemByIndex(i);
					if (responseParameter instanceof Immutable) {
						((Immutable) responseParameter).setImmutable(pImmutable);
					}
				}
			}
		}
		catch (Exception e) {
			sLog.warn("could not switch all contained objects to immutable, will continue anyway", e);
		}
	}

	public void checkMutable() {
		mImmutable.checkMutable();
	}

	//
	// protected methods
	//

	protected void checkMCDMutable() throws MCDException {
		// Reports the immutable state as an MCDException, a ProgramViolationException with
		// RESPONSE_WRONG_STATE, which the MCD methods above can throw.
		if (isImmutable()) {
			throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.RESPONSE_WRONG_STATE);
		}
	}
}
