/*
 * Adds a result buffer and repetition settings to the base diagnostic primitive. Each result given
 * to addResult is stored in a Results buffer built with the codec processor, and then a has-result
 * event is fired through the primitive's event handler; fetchResults and getResultState read that
 * buffer back. Repetition is kept as a state value plus a millisecond interval: startRepetition
 * checks both and then calls executeAsync, shouldBeRepeated reports whether repetition is on, and
 * getDelay turns the interval and the last start time into the wait used by a Delayed queue. The
 * filter methods either throw or return a fixed value.
 */
package com.torvatec.prodias.execution.primitives.mcd;

import asam.d.MCDDataPrimitive;
import asam.d.MCDDatatypeAsciiStrings;
import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequest;
import asam.d.MCDResult;
import asam.d.MCDResultState;
import asam.d.MCDResults;

import com.torvatec.prodias.codec.CodecProcessor;
import com.torvatec.prodias.codec.mcd.ResultState;
import com.torvatec.prodias.codec.mcd.Results;
import com.torvatec.prodias.collections.mcd.DatatypeAsciiStrings;
import com.torvatec.prodias.exceptions.mcd.ProgramViolationException;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.execution.JobProcessor;
import com.torvatec.prodias.execution.event.DSystemEvent;
import com.torvatec.prodias.execution.event.EventHandlerSupport;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;
import com.torvatec.prodias.util.Unsupported;

import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;

public abstract class AbstractDataPrimitive extends AbstractDiagComPrimitive
		implements MCDDataPrimitive {
	private static final Log sLog = LoggerFactory.create();

	/**
	 * Holds results added by addResult until fetchResults takes them out; its maximum size is read
	 * and written through the result buffer size accessors.
	 */
	private Results mResultBuffer;
	/**
	 * 26369 means no repetition, as the constructor and stopRepetition set it; startRepetition
	 * moves it to 26370, the only value shouldBeRepeated accepts.
	 */
	private int mRepetitionState;
	/**
	 * Repetition interval in milliseconds, as getDelay reads it; it is zero after construction, so
	 * startRepetition refuses to run until setRepetitionTime stores a positive value.
	 */
	private long mRepetitionTime;

	/**
	 * 
	 * @param pParentEventHandler
	 *            parent event handler
	 * @param pJobProcessor
	 *            job processor
	 * @param pMCDDbDiagComPrimitive
	 *            database primitive
	 * @param pMCDLogicalLink
	 *            logical link the primitve belongs to
	 * @param pMCDRequest
	 *            request of the primitive
	 * @param pCodecProcessor
	 *            codec processor
	 */
	protected AbstractDataPrimitive(
			final EventHandlerSupport pParentEventHandler,
			final JobProcessor pJobProcessor,
			final MCDDbDiagComPrimitive pMCDDbDiagComPrimitive,
			final MCDLogicalLink pMCDLogicalLink,
			final MCDRequest pMCDRequest,
			final CodecProcessor pCodecProcessor) {
		super(pParentEventHandler, pJobProcessor, pMCDLogicalLink,
				pMCDDbDiagComPrimitive, pMCDRequest);
		// The base constructor has already checked the other arguments; the codec processor is
		// needed only for the result buffer built on the next line.
		Precondition.notNull(pCodecProcessor, "CodecProcessor");
		mResultBuffer = new Results(pMCDLogicalLink, this, pCodecProcessor);
		// no repetition
		mRepetitionState = 26369;
		mRepetitionTime = 0L;
	}

	@Unsupported("ASYNC")
	public synchronized void executeAsync() throws MCDException {
		// this mehtod is not supported by DSystem
		sLog.warn("unsupported method executeAsync() called");
		// Only an idle primitive may be queued, and the check runs before the job processor is
		// called, so a primitive in any other state gets an exception and no job is queued.
		if (getState() != 25089) {
			throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.PRIMITVE_WRONG_METHOD_FOR_PENDING);
		}
		getJobProcessor().executeAsync(getLogicalLink(), this);
		// The running event is fired only after the job processor has accepted the primitive, and
		// it carries the link's current state.
		getEventHandler().fireEvent(
				DSystemEvent.createOnLinkActivityStateRunning(
						getLogicalLink(), getLogicalLink().getState()));
	}

	@Override
	public synchronized MCDResultState getResultState() throws MCDException {
		// Builds a snapshot under this object's lock from the fixed execution state, the link's
		// lock state and link state, the buffered result count narrowed to int, and the repetition
		// state.
		MCDResultState back = new ResultState(getExecutionState(),
				getLogicalLink().getLockState(), getLogicalLink().getState(),
				(int) mResultBuffer.getCount(), getRepetitionState());
		return back;
	}

	public synchronized int getResultBufferSize() throws MCDException {
		return mResultBuffer.getMaxSize();
	}

	public synchronized void setResultBufferSize(int pBufferSize) throws MCDException {
		// Negative sizes are rejected before the buffer is touched; zero passes the check and goes
		// to the buffer unchanged.
		MCDPrecondition.notNegative(pBufferSize);
		mResultBuffer.setMaxSize(pBufferSize);
	}

	public synchronized MCDResults fetchResults(int pNumReq)
			throws MCDException {
		// A negative count is rejected here; zero passes the check and is handed to the buffer.
		MCDPrecondition.notNegative(pNumReq);
		return mResultBuffer.fetchResults(pNumReq);
	}

	public synchronized void addResult(MCDResult pResult) throws MCDException {
		MCDPrecondition.notNull(pResult);
		// The result is stored before the event fires, so a listener reacting to the has-result
		// event can already fetch it; the event carries the result's own state.
		mResultBuffer.addItem(pResult);
		getEventHandler().fireEvent(
				DSystemEvent.createOnPrimitiveHasResult(this,
						getLogicalLink(), pResult.getResultState()));
	}

	@Unsupported("REPETITION")
	public synchronized int getRepetitionTime() throws MCDException {
		// this mehtod is not supported by DSystem
		sLog.warn("unsupported method getRepetitionTime() called");
		// The stored interval always came from an int in setRepetitionTime, so narrowing it back
		// to int loses nothing.
		return (int)mRepetitionTime;
	}

	@Unsupported("REPETITION")
	public synchronized void setRepetitionTime(int pRepetitionTime)
			throws MCDException {
		sLog.warn("unsupported method setRepetitionTime() called");
		// Negative intervals are refused; zero is stored, but startRepetition will then refuse to
		// start.
		MCDPrecondition.notNegative(pRepetitionTime);
		mRepetitionTime = pRepetitionTime;
	}

	@Unsupported("REPETITION")
	public synchronized void updateRepetitionParameters() throws MCDException {
		// this mehtod is not supported by DSystem
		sLog.warn("unsupported method updateRepetitionParameters() called");
	}

	@Unsupported("REPETITION")
	public synchronized void startRepetition() throws MCDException {
		sLog.warn("unsupported method startRepetition() called");
		// Three checks run in order: a positive interval, an idle primitive, and no repetition
		// already on; the state changes and the first run is queued only when all pass.
		if (mRepetitionTime <= 0) {
			throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.VALUE_TOO_SMALL,
					"illegal repetition time " + mRepetitionTime);
		}
		if (getState() != 25089) {
			throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.PRIMITVE_WRONG_METHOD_FOR_PENDING);
		}
		if (mRepetitionState != 26369) {
			throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.PRIMITVE_WRONG_METHOD_FOR_REPEATING);
		}
		// Set before executeAsync; if executeAsync throws, the state stays at 26370, and a later
		// startRepetition is refused until stopRepetition resets it.
		mRepetitionState = 26370;
		executeAsync();
	}

	@Unsupported("REPETITION")
	public synchronized void stopRepetition() throws MCDException {
		// this mehtod is not supported by DSystem
		sLog.warn("unsupported method stopRepetition() called");
		// Resets even when no repetition was on, then fires a repetition-stopped event followed by
		// a link-idle event.
		mRepetitionState = 26369;
		getEventHandler().fireEvent(
				DSystemEvent.createOnPrimitiveRepetitionStopped(this,
						getLogicalLink()));
		getEventHandler().fireEvent(
				DSystemEvent.createOnLinkActivityStateIdle(getLogicalLink(),
						getLogicalLink().getState()));
	}

	@Override
	@Unsupported("REPETITION")
	public synchronized int getRepetitionState() throws MCDException {
		return mRepetitionState;
	}

	public synchronized boolean shouldBeRepeated() {
		// Both conditions are needed because setRepetitionTime can set the interval to zero after
		// repetition has started, and then no repeat is reported.
		return mRepetitionState == 26370 && (mRepetitionTime > 0);
	}

	@Override
	public long getDelay(final TimeUnit pUnit) {
		// we use now the standard unit = milliseconds, but don't depend on the unit here
		final long lastStart;
		final long repetitionTime;
		// Both values are copied under the lock, and the time arithmetic runs after the lock is
		// released.
		synchronized (this) {
			lastStart = getLastStart();
			repetitionTime = mRepetitionTime;
		}
		// A last start of zero means execute has never run, so the primitive is due at once.
		if (lastStart == 0L) {
			// not sent yet
			return 0L;
		}
		if (repetitionTime > 0L) {
			final long now = System.currentTimeMillis();
			// Example: with an interval of 500 ms and a last start 200 ms ago, 500 - 200 leaves
			// 300 ms; with a last start 1000 ms ago, -500 is clamped to 0.
			long delay = repetitionTime - (now - lastStart);
			if (delay < 0L) {
				delay = 0L;
			}
			return pUnit.convert(delay, TimeUnit.MILLISECONDS);
		}
		// With no interval set, the base delay is used, which is always 0.
		return super.getDelay(pUnit);
	}

	public MCDDatatypeAsciiStrings getNewAsciiStrings() throws MCDException {
		// Each call returns a new, empty collection.
		return new DatatypeAsciiStrings();
	}

	@Unsupported("ASYNC")
	public MCDDatatypeAsciiStrings getFilter(boolean pMode)
			throws MCDException {
		// getFilter and removeFilter always fail with the system's unsupported exception.
		throw SystemException.createUnsupportedException();
	}

	@Unsupported("ASYNC")
	public void removeFilter() throws MCDException {
		throw SystemException.createUnsupportedException();
	}

	@Unsupported("ASYNC")
	public void setFilter(boolean pPositive, MCDDatatypeAsciiStrings pDbNames) {
		// Throws an unchecked exception instead of an MCDException, since this signature declares
		// no checked exceptions.
		throw new UnsupportedOperationException(
				"this simple D-System doesn't support the call");
	}

	@Unsupported("ASYNC")
	public boolean isFilterModeSet() throws MCDException {
		// method is not supported by DSystem
		sLog.warn("unsupported method isFilterModeSet() called");
		// Always reports that no filter mode is set, matching setFilter never storing one.
		return false;
	}
}
