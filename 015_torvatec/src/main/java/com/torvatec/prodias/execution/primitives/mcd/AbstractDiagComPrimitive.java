/*
 * Base for diagnostic primitives that send a request over a logical link through a job processor.
 * It holds the database primitive, the request, an error collection, an event handler built around
 * the parent handler, and an immutability flag, and guards state changes with this object's lock.
 * execute moves the primitive from the idle value 25089 to 25090, records the start time, hands
 * itself to the job processor, and sets it back to idle in a finally block whatever the outcome.
 * As a Delayed it orders by getDelay, which subclasses override to schedule repeats.
 * executeSimulation decodes given response bytes against the database responses without sending
 * anything.
 */
package com.torvatec.prodias.execution.primitives.mcd;

import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDDbParameter;
import asam.d.MCDDbRequestParameters;
import asam.d.MCDDbResponse;
import asam.d.MCDDbResponses;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDErrors;
import asam.d.MCDEventHandler;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDObject;
import asam.d.MCDRequest;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResult;

import com.torvatec.prodias.codec.DefaultCodecProcessor;
import com.torvatec.prodias.codec.mcd.Request;
import com.torvatec.prodias.codec.mcd.Response;
import com.torvatec.prodias.codec.mcd.Responses;
import com.torvatec.prodias.codec.mcd.Result;
import com.torvatec.prodias.collections.mcd.Errors;
import com.torvatec.prodias.data.mcd.db.RequestParameters;
import com.torvatec.prodias.exceptions.mcd.ProgramViolationException;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.execution.JobProcessor;
import com.torvatec.prodias.execution.PrimitiveExecutor;
import com.torvatec.prodias.execution.event.DefaultEventHandlerSupport;
import com.torvatec.prodias.execution.event.EventHandlerSupport;
import com.torvatec.prodias.execution.mcd.LogicalLink;
import com.torvatec.prodias.util.DefaultImmutable;
import com.torvatec.prodias.util.Immutable;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;
import com.torvatec.prodias.util.Unsupported;

import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;

public abstract class AbstractDiagComPrimitive implements
		MCDDiagComPrimitive, Immutable, Delayed {
	private static final Log sLog = LoggerFactory.create();

	/**
	 * Backs isImmutable, setImmutable and checkMutable; execute refuses to run once the flag is
	 * set.
	 */
	private final Immutable mImmutable;

	/**
	 * Created per primitive around the parent handler passed in, so handlers can be set and
	 * released on this primitive.
	 */
	private final EventHandlerSupport mEventHandlerSupport;
	private final JobProcessor mJobProcessor;
	private final MCDDbDiagComPrimitive mMCDDbDiagComPrimitive;
	/**
	 * Kept as the concrete LogicalLink; the constructor's cast throws ClassCastException for any
	 * other MCDLogicalLink type.
	 */
	protected LogicalLink mMCDLogicalLink;
	/**
	 * Guarded by this object's lock; 25089 is idle and the only value in which execute and the
	 * reset methods proceed.
	 */
	private int mState;
	/**
	 * Final, so it stays 25353 for the whole life of the object.
	 */
	private final int mExecutionState;
	private final MCDErrors mErrors;
	protected Request mRequest;
	/**
	 * Wall-clock milliseconds of the latest execute; it stays zero until the first execute, which
	 * the delay in AbstractDataPrimitive treats as not yet sent.
	 */
	private long mLastStart;
	
	protected AbstractDiagComPrimitive(
			final EventHandlerSupport pParentEventHandler,
			final JobProcessor pJobProcessor,
			final MCDLogicalLink pMCDLogicalLink,
			final MCDDbDiagComPrimitive pMCDDbDiagComPrimitive,
			final MCDRequest pMCDRequest) {
		// All five arguments are checked before any field is set, so a failed check leaves no
		// partly built object.
		Precondition.notNull(pParentEventHandler, "ParentEventHandler");
		Precondition.notNull(pJobProcessor, "JobProcessor");
		Precondition.notNull(pMCDDbDiagComPrimitive, "MCDDbDiagComPrimitive");
		Precondition.notNull(pMCDLogicalLink, "MCDLogicalLink");
		Precondition.notNull(pMCDRequest, "MCDRequest");
		
		mImmutable = new DefaultImmutable();
		mEventHandlerSupport = new DefaultEventHandlerSupport(
				pParentEventHandler);
		mJobProcessor = pJobProcessor;
		mMCDLogicalLink = (LogicalLink) pMCDLogicalLink;
		mMCDDbDiagComPrimitive = pMCDDbDiagComPrimitive;
		// idle/pending state
		mState = 25089;
		mExecutionState = 25353;
		mErrors = new Errors();
		// Cast to the codec Request; any other MCDRequest type fails here with ClassCastException.
		mRequest = (Request) pMCDRequest;
	}

	public MCDLogicalLink getLogicalLink() {
		return mMCDLogicalLink;
	}

	public EventHandlerSupport getEventHandler() {
		return mEventHandlerSupport;
	}

	protected JobProcessor getJobProcessor() {
		return mJobProcessor;
	}

	public abstract PrimitiveExecutor getPrimitiveExecutor();

	public MCDDbRequestParameters getDbPrimitiveComParams() {
		// Only the project's own database primitive type exposes communication parameters; any
		// other type gets the shared empty parameter set.
		if (mMCDDbDiagComPrimitive instanceof com.torvatec.prodias.data.mcd.db.AbstractDiagComPrimitive) {
			return ((com.torvatec.prodias.data.mcd.db.AbstractDiagComPrimitive)mMCDDbDiagComPrimitive).getDbPrimitiveComParams();
		}
		return RequestParameters.NO_REQUEST_PARAMS;
	}

	public MCDErrors getErrors() throws MCDException {
		return mErrors;
	}

	@Override
	public MCDRequest getRequest() throws MCDException {
		return mRequest;
	}

	public synchronized void resetToDefaultValue(final String pParameterName)
			throws MCDException {
		if (mState != 25089) {
			throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.PRIMITVE_WRONG_METHOD_FOR_PENDING);
		}
		MCDRequestParameter requestParam = mRequest.getRequestParameters()
				.getItemByName(pParameterName);
		// The database default is copied in as a string, so the value's own string conversion
		// decides how it is stored; any MCDException from the lookup or the conversion reaches the
		// caller.
		String defaultValue = requestParam.getDbObject().getDefaultValue().getValueAsString();
		requestParam.getValue().setValueAsString(defaultValue);
	}

	public synchronized void resetToDefaultValues() throws MCDException {
		if (mState != 25089) {
			throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.PRIMITVE_WRONG_METHOD_FOR_PENDING);
		}
		MCDRequestParameters requestParameters = mRequest.getRequestParameters();
		long n = requestParameters.getCount();
		for (long i = 0; i < n; i++) {
			MCDRequestParameter requestParam = requestParameters.getItemByIndex(i);
			// Only parameters without child parameters are reset, constants are skipped, and a
			// parameter whose default can't be read or set keeps its value, so one failure doesn't
			// stop the loop.
			if (requestParam.getParameters().getCount() <= 0) {
				MCDDbParameter dbRequestParam = requestParam.getDbObject();
				if (!dbRequestParam.isConstant()) {
					try {
						String defaultValue = dbRequestParam.getDefaultValue().getValueAsString();
						requestParam.getValue().setValueAsString(defaultValue);
					} catch (MCDException e) {
						// ignore
					}
				}
			}
		}
	}

	@Override
	public MCDResult executeSync() throws MCDException {
		return execute(false);
	}

	public synchronized long getLastStart() {
		return mLastStart;
	}
	
	public MCDResult execute(boolean pFromAsyncContext) throws MCDException {
		// The state check, the immutability check, the state change and the start time happen
		// under one lock, so two threads can't both pass the idle check; the job processor call
		// runs outside the lock, so getState and other synchronized methods can still be called
		// during the send.
		synchronized (this) {
			if (mState != 25089) {
				throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.PRIMITVE_WRONG_METHOD_FOR_PENDING);
			}
			// An immutable primitive is refused with the same error code as a busy one, but with a
			// message that says why.
			if (isImmutable()) {
				sLog.info(
						"will not execute primitive " + mMCDDbDiagComPrimitive.getShortName() + " because it is already immutable");
				throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.PRIMITVE_WRONG_METHOD_FOR_PENDING,
						"primitive is immutable");
			}
			mState = 25090;
			mLastStart = System.currentTimeMillis();
		}
		try {
			return mJobProcessor.executeSync(mMCDLogicalLink, this, pFromAsyncContext);
		}
		finally {
			// reset the primitive state in progress, no matter what happens to the send
			synchronized (this) {
				// Setting idle in finally matters even when the job processor throws; otherwise
				// every later execute would be refused as not idle.
				mState = 25089;
			}
		}
	}

	@Unsupported("ASYNC")
	public void cancel() throws MCDException {
		// method is not supported by DSystem
		sLog.warn("unsupported method cancel() called");
		// Passes this link and primitive to the job processor; no state is changed here.
		mJobProcessor.cancel(mMCDLogicalLink, this);
	}

	public MCDObject getParent() throws MCDException {
		return mMCDLogicalLink;
	}

	@Override
	public MCDDbDiagComPrimitive getDbObject() throws MCDException {
		return mMCDDbDiagComPrimitive;
	}

	@Override
	public synchronized int getState() throws MCDException {
		return mState;
	}

	public synchronized void setState(int pState) {
		// Takes any value without checks; when an execute ends, its finally block overwrites this
		// with idle.
		mState = pState;
	}

	public synchronized int getExecutionState() {
		return mExecutionState;
	}

	/*
	 * Delayed interface
	 */

	@Override
	public long getDelay(final TimeUnit pUnit) {
		// we use the standard unit here without depending on the unit
		return 0L;
	}

	@Override
	public int compareTo(final Delayed pOther) {
		Precondition.notNull(pOther, "Other");

		// Example: a delay of 300 ms against 0 ms gives diff 300 and returns 1, so the other sorts
		// first; the result is reduced to -1, 0 or 1 instead of casting the long difference to
		// int.
		long diff = getDelay(TimeUnit.MILLISECONDS) - pOther.getDelay(TimeUnit.MILLISECONDS);

		if (diff > 0) {
			return 1;
		}
		if (diff < 0) {
			return -1;
		}
		return 0;
	}

	public synchronized void setIdle() {
		mState = 25089;
	}

	public long setEventHandler(MCDEventHandler pEventHandler)
			throws MCDException {
		return mEventHandlerSupport.setEventHandler(pEventHandler);
	}

	public void releaseEventHandler(final long pId) throws MCDException {
		mEventHandlerSupport.releaseEventHandler(pId);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(32);
		sb.append(getClass().getName()).append('[');
		sb.append("state=").append(mState);
		String primitiveSN = "<unknown>";
		// Lookups that can throw are caught, so toString never fails; a name that can't be read
		// prints as <unknown>.
		try {
			primitiveSN = mMCDDbDiagComPrimitive.getShortName();
		} catch (Exception pEx) {
			// ignore it here
		}
		sb.append(", primitiveSN=").append(primitiveSN);
		String logicalLinkSN = "<unknown>";
		try {
			logicalLinkSN = mMCDLogicalLink.getDbObject().getShortName();
		} catch (Exception pEx) {
			// ignore it here
		}
		sb.append(", logicalLinkSN=").append(logicalLinkSN);
		sb.append(']');
		return sb.toString();
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvatec.prodias.util.Immutable#isImmutable()
	 */
	@Override
	public synchronized boolean isImmutable() {
		return mImmutable.isImmutable();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvatec.prodias.util.Immutable#setImmutable(boolean)
	 */
	@Override
	public synchronized void setImmutable(boolean pImmutable) {
		mImmutable.setImmutable(pImmutable);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvatec.prodias.util.Immutable#checkMutable()
	 */
	@Override
	public synchronized void checkMutable() {
		mImmutable.checkMutable();
	}

	public MCDResult executeSimulation(final byte[] pResponsePDU) throws MCDException {
		MCDDbResponses possibleDbResponses = this.getDbObject().getDbResponses();
		// A new default codec processor is used here instead of the buffer's one.
		DefaultCodecProcessor codecProcessor = new DefaultCodecProcessor();
		// mRequest is declared as Request, so this test fails only when it is null.
		if (!(mRequest instanceof Request)) {
			throw SystemException.createCastException("DefaultMCDRequest", mRequest);
		}
		final byte[] requestPDU = codecProcessor.calculatePDU(mRequest);
		// The encoded request bytes go to the lookup along with the response bytes, read from
		// offset 0; when no database response matches, null is returned instead of a result.
		final MCDDbResponse dbResponse = codecProcessor.findDbResponse(possibleDbResponses, pResponsePDU, 0, requestPDU);
		if (dbResponse == null) {
			return null;
		}
		// A result of type 1794 with no error is built; the matched response is added under the
		// link's access key and the database response's short name, and any error the decoded
		// message reports is copied onto the result.
		final Result result = new Result(1794, getLogicalLink(), this, com.torvatec.prodias.exceptions.mcd.Error.NO_ERROR, codecProcessor);
		Responses responses = result.getDefaultResponses();
		Response response = responses.add(getLogicalLink().getDbObject().getDbLocation().getAccessKey(), dbResponse.getShortName());
		response.setResponseMessage(pResponsePDU);
		if (response.hasError()) {
			result.setError(response.getError());
		}
		return result;
	}
}
