package com.torvatec.psdz.vehicle.connection.wrapper;

import com.torvatec.psdz.api.events.PSdZMCDDiagServiceEvent;
import com.torvatec.psdz.api.exceptions.PSdZSystemException;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Outcome of one transaction: a return code that is never null, an optional cause, events and
 * response parameters.
 */
public class TAResult {
    public enum TAResultType {
        GENERIC,
        /**
         * set in result when an exception occurs that possibly can be avoided by using a topology TAL.
         */
        TOPOLOGY_FALLBACK;
    }

    private final Throwable mThrowable;
    private final TAReturnCode mTAReturnCode;
    private final List<PSdZMCDDiagServiceEvent> mEvents;
    /**
     * The only mutable field. It stays GENERIC unless a caller marks the result for the topology
     * fallback.
     */
    private TAResultType mResultType = TAResultType.GENERIC;

    private final Map<String, String> mMapWithResponseParameters;

    /**
     * Creates a new instance of class {@link TAResult}.
     * 
     * @param pTAReturnCode must not be {@code null}
     */
    public TAResult(TAReturnCode pTAReturnCode) {
        this(pTAReturnCode, null, null, null);
    }

    /**
     * Creates a new instance of class {@link TAResult}.
     * 
     * @param pEvents may be {@code null}
     * @param pTAReturnCode must not be {@code null}
     */
    public TAResult(TAReturnCode pTAReturnCode, List<PSdZMCDDiagServiceEvent> pEvents) {
        this(pTAReturnCode, null, pEvents, null);
    }

    /**
     * Creates a new instance of class {@link TAResult}.
     * 
     * @param pTAReturnCode must not be {@code null}
     * @param pException may be {@code null}
     */
    public TAResult(TAReturnCode pTAReturnCode, Throwable pException) {
        this(pTAReturnCode, pException, null, null);
    }

    /**
     * Creates a new instance of class {@link TAResult}.
     * 
     * @param pTAReturnCode must not be {@code null}
     * @param pException may be {@code null}
     * @param pEvents
     */
    public TAResult(TAReturnCode pTAReturnCode, Throwable pException, List<PSdZMCDDiagServiceEvent> pEvents) {
        this(pTAReturnCode, pException, pEvents, null);
    }

    /**
     * Creates a new instance of class {@link TAResult}.
     * 
     * @param pTAReturnCode must not be {@code null}
     * @param pException may be {@code null}
     * @param pEvents
     * @param pResponseParameters
     */
    public TAResult(@Nonnull TAReturnCode pTAReturnCode, @Nullable Throwable pException,
                    @Nullable List<PSdZMCDDiagServiceEvent> pEvents, @Nullable Map<String, String> pResponseParameters) {
        Precondition.notNull(pTAReturnCode, "pTAReturnCode");
        mTAReturnCode = pTAReturnCode;
        mThrowable = pException;
        // Events and parameters are copied here and again in the getters, so callers never share
        // the internal collections.
        if (pEvents == null) {
            mEvents = new ArrayList<>();
        } else {
            mEvents = new ArrayList<>(pEvents);
        }
        if (pResponseParameters == null) {
            mMapWithResponseParameters = new HashMap<>();
        } else {
            mMapWithResponseParameters = new HashMap<>(pResponseParameters);
        }
    }

    /**
     * Returns any exception.
     * <p>
     * If an exception shall be thrown, then {@link #terminateOnError()} should be called instead of throwing the exception.
     *</p>
     * 
     * @return may return {@code null}
     * @see #terminateOnError()
     */
    public Throwable getException() {
        return mThrowable;
    }

    /**
     * Returns the {@link TAReturnCode}.
     * <p>
     * Is never {@code null}.
     * </p>
     * 
     * @return never returns {@code null}
     */
    public TAReturnCode getTAReturnCode() {
        return mTAReturnCode;
    }

    /**
     * Flag is true if the TAResult contains an error returncode.
     * 
     * @return {@code true} there was a problem in executing the TA {@code false} there was no problem
     * @see #terminateOnError()
     */
    public boolean isError() {
        // Every code other than SUCCESS counts as an error, whether or not an exception is stored.
        return mTAReturnCode != TAReturnCode.SUCCESS;
    }

    /**
     * If {@link #isError()} then the contained {@link #getException()} will be thrown.
     * <p>
     * If the object contains no exception, then {@link PSdZSystemException} will be thrown with generic message.
     * 
     * @see #isError()
     */
    public void terminateOnError() {
        if (isError()) {
            // Runtime exceptions are rethrown unchanged. Checked ones are wrapped, and with no
            // exception a generic error is thrown.
            if (mThrowable instanceof RuntimeException) {
                throw (RuntimeException) mThrowable;
            } else if (mThrowable != null) {
                throw new PSdZSystemException(PSdZErrorCodes.EXCEPTION_OCCURRED, mThrowable);
            } else {
                throw new PSdZSystemException(PSdZErrorCodes.GENERIC_ERROR);
            }
        }
    }

    /**
     * Returns the events.
     * <p>
     * Never returns {@code null}.
     * </p>
     * 
     * @return events, never {@code null}
     */
    public List<PSdZMCDDiagServiceEvent> getEvents() {
        return new ArrayList<>(mEvents);
    }

    public Map<String, String> getResponseParameters() {
        return new HashMap<>(mMapWithResponseParameters);
    }

    /**
     * @return the resultType
     */
    public TAResultType getResultType() {
        return mResultType;
    }

    /**
     * @param pResultType the resultType to set
     */
    public void setResultType(TAResultType pResultType) {
        this.mResultType = pResultType;
    }

    @Override
    public String toString() {
        if (mThrowable != null) {
            // Only the message is shown, which may be null; the exception type and stack are left
            // out.
            return "TAResult [mException=" + mThrowable.getMessage() + ", mTAReturnCode=" + mTAReturnCode + "]";

        }
        return "TAResult [mTAReturnCode=" + mTAReturnCode + "]";
    }

}
