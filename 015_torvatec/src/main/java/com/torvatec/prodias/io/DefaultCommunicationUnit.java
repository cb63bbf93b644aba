package com.torvatec.prodias.io;

import asam.d.MCDDbResponses;

import com.torvatec.prodias.codec.CodecProcessor;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.logging.Log;

/**
 * Default implementation of a {@link CommunicationUnit}.
 */
public class DefaultCommunicationUnit implements CommunicationUnit {
    /**
     * Logger.
     */
    private static final Log sLog = LoggerFactory.create();
    /**
     * Protocol specific codec processor.
     */
    private final CodecProcessor mCodecProcessor;
    /**
     * The valid DB responses by the tester
     */
    private final MCDDbResponses mDbResponses;
    /**
     * Communication addresses of tester and worker.
     */
    private final CommunicationAddress mSA, mTA;
    /**
     * Can be set if this comunication unit is to be sent only.
     */
    private final boolean mSendOnly;
    /**
     * Request data (what to send to the ECU).
     */
    private byte[] mRequestData;
    /**
     * Response data (what has been received from the ECU).
     */
    private byte[] mResponseData;
    /**
     * Optional variant coded response data received from multiple ECUs.
     */
    private Map<CommunicationAddress, byte[]> mResponseDatas;
    /**
     * Timestamp of first queuing.
     */
    private Date mQueueDate;
    /**
     * Timestamp of first write to the socket's stream.
     */
    private Date mWrittenDate;
    /**
     * Timestamp of sending to remote node.
     */
    private Date mSentDate;
    /**
     * Timestamp of a timeout during send of PDU data.
     */
    private Date mSendTimeoutDate;
    /**
     * Timestamp of receiving the first response data frame.
     */
    private Date mReceiveDate;
    /**
     * Timestamp of a timeout during receive of response data frame(s).
     */
    private Date mRecvTimeoutDate;
    /**
     * Current timeout value in milliseconds.
     */
    private long mRecvTimeout, mSendTimeout;
    /**
     * The initial timeout before receiving a first response pending.
     */
    private long mInitialRecvTimeout = -1l;
    /**
     * Additional timeout counter in milliseconds. Use {@link #setAddRecvTimeout(long)} method to set the value.
     */
    private long mAddRecvTimeout;
    /**
     * Final timeout value in milliseconds.
     */
    private long mTotalRecvTimeout;
    /**
     * Remaining retries for ECUs which did not respond before our receive time out or where the response was corrupted.
     * Use {@link CommunicationUnit#setRecvRetryCount(int)} to set this value.
     */
    private int mRetryCount;
    /**
     * The busy retry count
     */
    private int mBusyRetryCount;
    /**
     * Indicates a busy retry detection
     */
    private boolean mBusyRetryDetected;
    /**
     * Timestamp of a cancellation of communication for this unit.
     */
    private Date mCancelDate;
    /**
     * <code>true</code> if out of memory retry is activated
     */
    private boolean mOutOfMemoryRetryActive;
    /**
     * <code>true</code> if this communication unit is out of memory
     */
    private boolean mOutOfMemory;
    /**
     * Remaining retries for ECUs which would not respond due to out of memory.
     */
    private int mOutOfMemoryRetryCount;
    /**
     * The wait period the scheduler has to wait for next deadline after OOM
     */
    private long mOutOfMemoryWaitPeriod;
    /**
     * <code>true</code> if an disconnected socket has been detected and a corresponding retry has been performed.
     */
    private boolean mDisconnectionRetryPerformed;
    /**
     * Manages the set of response pending ECU Addresses
     */
    private RespPendings mRespPendings;

    /**
     * Empty byte array.
     */
    public static final byte[] NO_DATA = new byte[0];

    /**
     * The default communication unit. Note: We assume that the communication unit created is unique.
     *
     * @param pSA           Tester communication address (must be non-<code>null</code>).
     * @param pTA           Tester target communication address (must be non-<code>null</code>).
     * @param pCodecProcessor Caller must guarantee that codec processor specified is thread safe.
     * @param pMCDDbResponses the pre-compiled responses
     * @param pRequestData  Data to send to the ECU (note: Caller must assure that data is non-<code>null</code> and
     *                      size is valid for the underlying protocol).
     * @param pSendOnly     Set to <code>true</code> if the unit shall be sent only.
     * @throws com.torvatec.prodias.util.PreconditionViolatedException
     *          if SA, DA, pCodecProcessor, pMCDDbResponses or RequestData  is <code>null</code>.
     */
    public DefaultCommunicationUnit(CommunicationAddress pSA,
                                    CommunicationAddress pTA,
                                    CodecProcessor pCodecProcessor,
                                    MCDDbResponses pMCDDbResponses,
                                    byte[] pRequestData,
                                    boolean pSendOnly) {
        // The request data is not checked here; setRequestData below rejects null, so the same
        // rule applies at construction and on later updates.
        Precondition.notNull(pSA, "SA");
        Precondition.notNull(pTA, "TA");
        Precondition.notNull(pCodecProcessor, "CodecProcessor");
        Precondition.notNull(pMCDDbResponses, "MCDDbResponses");

        mSA = pSA;
        mTA = pTA;
        mCodecProcessor = pCodecProcessor;
        mDbResponses = pMCDDbResponses;
        setRequestData(pRequestData);
        mSendOnly = pSendOnly;
        // Starts with no additional receive timeout; setAddRecvTimeout keeps this tracker and
        // mAddRecvTimeout in step.
        mRespPendings = new RespPendings(0l);
    }

    /**
     * For this implementation we know that communication unit are unique, so two units can be equal only if they
     * are identical (memory comparison!).
     *
     * @param pSA                    Tester communication address (must be non-<code>null</code>).
     * @param pTA                    Tester target communication address (must be non-<code>null</code>).
     * @param pCodecProcessor          Caller must guarantee that codec processor specified is thread safe.
     * @param pMCDDbResponses the pre-compiled responses
     * @param pRequestData           Data to send to the ECU (note: Caller must asure that data is non-<code>null</code> and
     *                               size is valid for the underlying protocol).
     * @throws com.torvatec.prodias.util.PreconditionViolatedException
     *          if SA, DA, pCodecProcessor, pMCDDbResponses or RequestData is <code>null</code>.
     */
    public DefaultCommunicationUnit(CommunicationAddress pSA,
                                    CommunicationAddress pTA,
                                    CodecProcessor pCodecProcessor,
                                    MCDDbResponses pMCDDbResponses,
                                    byte[] pRequestData) {
        this(pSA, pTA, pCodecProcessor, pMCDDbResponses, pRequestData, false);
    }

    @Override
    public CodecProcessor getCodecProcessor() {
        return mCodecProcessor;
    }

    @Override
    public MCDDbResponses getMCDDbResponses() {
        return mDbResponses;
    }

    @Override
    public synchronized CommunicationAddress getSA() {
        return mSA;
    }

    @Override
    public synchronized CommunicationAddress getTA() {
        return mTA;
    }

    @Override
    public synchronized byte[] getRequestData() {
        return mRequestData;
    }

    @Override
    public synchronized void setRequestData(byte[] pPDUData) {
        Precondition.notNull(pPDUData, "PDUData");
        mRequestData = pPDUData;
    }

    /**
     * Never returns null. Before any response arrives, or after a retry cleared it, the shared
     * empty NO_DATA array is returned.
     */
    @Override
    public synchronized byte[] getResponseData() {
        if (mResponseData != null) {
            return mResponseData;
        }
        return NO_DATA;
    }

    @Override
    public synchronized boolean hasMultipleResponses() {
        return mResponseDatas != null;
    }

    /**
     * In multi-response mode the internal map itself is returned, not a copy. Otherwise a new map
     * is built with at most one entry, mTA mapped to the single response, and it stays empty until
     * something has been received.
     */
    @Override
    public synchronized Map<CommunicationAddress, byte[]> getResponseDatas() {
        final Map<CommunicationAddress, byte[]> back;
        if (mResponseDatas != null) {
            back = mResponseDatas;
        } else {
            back = new LinkedHashMap<CommunicationAddress, byte[]>();
            if (mReceiveDate != null) {
                back.put(mTA, mResponseData);
            }
        }
        return back;
    }

    /**
     * Single-sender path: the latest response replaces the previous one, and the receive date is
     * set only on the first call. If the unit has already switched to multi-response mode, the map
     * entry for mTA is kept in step with mResponseData.
     */
    @Override
    public synchronized void addResponseData(byte[] pPDUData) {
        Precondition.notNull(pPDUData, "PDUData");
        if (mReceiveDate == null) {
            mReceiveDate = new Date();
        }
        mResponseData = pPDUData;
        if (mResponseDatas != null) {
            mResponseDatas.put(mTA, pPDUData);
        }
    }

    /**
     * The first call switches the unit to multi-response mode until a retry clears it. A single
     * response received earlier is carried over under mTA so it is not lost. If there was none,
     * this first response also becomes mResponseData so getResponseData still returns data.
     * Returns true when pSenderTA already had an entry, i.e. a duplicate that replaced the earlier
     * response.
     */
    @Override
    public synchronized boolean addResponseData(CommunicationAddress pSenderTA, byte[] pPDUData) {
        Precondition.notNull(pSenderTA, "SenderTA");
        Precondition.notNull(pPDUData, "PDUData");
        if (mReceiveDate == null) {
            mReceiveDate = new Date();
        }
        if (mResponseDatas == null) {
            mResponseDatas = new LinkedHashMap<CommunicationAddress, byte[]>();
            if (mResponseData != null) {
                mResponseDatas.put(mTA, mResponseData);
            } else {
                mResponseData = pPDUData;
            }
        }
        return (mResponseDatas.put(pSenderTA, pPDUData) != null);
    }

    @Override
    public boolean isSendOnly() {
        return mSendOnly;
    }

    @Override
    public synchronized boolean wasQueued() {
        return mQueueDate != null;
    }

    /**
     * Only the first call records a time, so repeated queuing keeps the original date. The other
     * mark methods follow the same first-call-wins rule.
     */
    @Override
    public synchronized void markQueued() {
        if (mQueueDate == null) {
            mQueueDate = new Date();
        }
    }

    @Override
    public synchronized Date getQueueDate() {
        return mQueueDate;
    }

    @Override
    public synchronized boolean wasWritten() {
        return mWrittenDate != null;
    }

    @Override
    public synchronized void markWritten() {
        if (mWrittenDate == null) {
            mWrittenDate = new Date();
        }
    }

    @Override
    public synchronized Date getWrittenDate() {
        return mWrittenDate;
    }

    @Override
    public synchronized boolean wasSent() {
        return mSentDate != null;
    }

    @Override
    public synchronized void markSent() {
        if (mSentDate == null) {
            mSentDate = new Date();
        }
    }

    @Override
    public synchronized Date getSentDate() {
        return mSentDate;
    }

    @Override
    public synchronized boolean isSendTimeout() {
        return mSendTimeoutDate != null;
    }

    @Override
    public synchronized void markSendTimeout() {
        if (mSendTimeoutDate == null) {
            mSendTimeoutDate = new Date();
        }
    }

    @Override
    public synchronized Date getSendTimeoutDate() {
        return mSendTimeoutDate;
    }

    @Override
    public synchronized void setSendTimeout(long pTimeout) {
        Precondition.check(pTimeout >= 0, "illegal timeout " + pTimeout);
        mSendTimeout = pTimeout;
    }

    @Override
    public synchronized long getSendTimeout() {
        return mSendTimeout;
    }

    @Override
    public synchronized boolean wasReceived() {
        return mReceiveDate != null;
    }

    @Override
    public synchronized Date getReceiveDate() {
        return mReceiveDate;
    }

    @Override
    public synchronized boolean isRecvTimeout() {
        return mRecvTimeoutDate != null;
    }

    @Override
    public synchronized void markReceiveTimeout() {
        if (mRecvTimeoutDate == null) {
            mRecvTimeoutDate = new Date();
        }
    }

    @Override
    public synchronized Date getRecvTimeoutDate() {
        return mRecvTimeoutDate;
    }

    @Override
    public synchronized void setRecvTimeout(long pTimeout) {
        Precondition.check(pTimeout >= 0, "illegal timeout " + pTimeout);
        mRecvTimeout = pTimeout;
    }

    /**
     * Not range-checked. It keeps its default of -1 until set, and releaseResponsePending adds it
     * to the elapsed time. It must therefore be set before a response pending is released, or the
     * resulting timeout can be negative and rejected by setRecvTimeout.
     */
    @Override
    public synchronized void setInitialRecvTimeout(final long pRecvTimeout) {
        mInitialRecvTimeout = pRecvTimeout;
    }

    @Override
    public synchronized long getRecvTimeout() {
        return mRecvTimeout;
    }

    @Override
    public synchronized void setAddRecvTimeout(long pAddRecvTimeout) {
        Precondition.check(pAddRecvTimeout >= 0, "illegal timeout " + pAddRecvTimeout);
        mAddRecvTimeout = pAddRecvTimeout;
        mRespPendings.setAdditionalRecTimeout(pAddRecvTimeout);
    }

    @Override
    public synchronized long getAddRecvTimeout() {
        return mAddRecvTimeout;
    }

    /**
     * The new timeout is measured from the first write, not from now. Written 300 ms ago with an
     * additional timeout of 5000 ms gives 5300 ms. It replaces the current receive timeout rather
     * than adding to it.
     */
    @Override
    public synchronized void markResponsePending(final CommunicationAddress pAddress) {
        final Date now = new Date();
        final long elapsed = getElapsedTime(now);
        mRespPendings.addResponsePending(pAddress);
        final long newTimeout = elapsed + mAddRecvTimeout;
        if (sLog.isDebugEnabled()) {
            sLog.debug("Got response pending from ECU <" + pAddress + "> and increased timeout by P2star (" + mAddRecvTimeout + "ms) to " + newTimeout + "ms.");
        }
        setRecvTimeout(newTimeout);
    }

    /**
     * While other addresses still have a response pending, the extended timeout applies. Once the
     * last one is released, the initial timeout is used again. For example, written 8000 ms ago
     * with an initial timeout of 50 ms gives 8050 ms.
     */
    @Override
    public synchronized void releaseResponsePending(final CommunicationAddress pAddress) {
        final Date now = new Date();
        final long elapsed = getElapsedTime(now);
        mRespPendings.removeResponsePending(pAddress);
        final long newTimeout;
        if (mRespPendings.getNumberOfResponsePendings() == 0) {
            newTimeout = elapsed + mInitialRecvTimeout;
            if (sLog.isDebugEnabled()) {
                sLog.debug("Got response from ECU <" + pAddress + "> and increased timeout by P2max (" + mInitialRecvTimeout + "ms) to " + newTimeout + "ms.");
            }
        } else {
            newTimeout = elapsed + mAddRecvTimeout;
            if (sLog.isDebugEnabled()) {
                sLog.debug("Got response from ECU <" + pAddress + "> and increased timeout by P2star (" + mAddRecvTimeout + "ms) to " + newTimeout + "ms.");
            }
        }
        setRecvTimeout(newTimeout);
    }

    /**
     * Milliseconds since the first write. It is zero before anything was written, and also zero if
     * the clock went backwards, so a timeout never drops below the value added to it.
     */
    private long getElapsedTime(final Date pNow) {
        long elapsed = 0;
        if (mWrittenDate != null) {
            elapsed = pNow.getTime() - mWrittenDate.getTime();
            if (elapsed < 0) {
                elapsed = 0;
            }
        }
        return elapsed;
    }

    @Override
    public synchronized void setTotalRecvTimeout(long pTotalRecvTimeout) {
        Precondition.check(pTotalRecvTimeout >= 0, "illegal timeout " + pTotalRecvTimeout);
        mTotalRecvTimeout = pTotalRecvTimeout;

    }

    @Override
    public synchronized long getTotalRecvTimeout() {
        return mTotalRecvTimeout;
    }

    @Override
    public synchronized void setRecvRetryCount(int pRetryCount) {
        Precondition.check(pRetryCount >= 0, "illegal retry count " + pRetryCount);
        mRetryCount = pRetryCount;
    }

    @Override
    public synchronized int getRecvRetryCount() {
        return mRetryCount;
    }

    /**
     * A retry is used up only while the count is positive. clearData resets timestamps and
     * responses so the unit can be queued, written and received again as if new.
     */
    @Override
    public synchronized boolean decreaseRecvRetry() {
        if (mRetryCount > 0) {
            clearData();
            mRetryCount--;
            return true;
        }
        return false;
    }

    /**
     * Setting a new count also clears an earlier busy detection.
     */
    @Override
    public synchronized void setBusyRetryCount(final int pBusyRetryCount) {
        Precondition.check(pBusyRetryCount >= 0, "illegal busy retry count " + pBusyRetryCount);
        mBusyRetryCount = pBusyRetryCount;
        mBusyRetryDetected = false;
    }

    @Override
    public synchronized void markBusyRetry() {
        mBusyRetryDetected = true;
    }

    @Override
    public synchronized boolean wasBusyRetryDetected() {
        return mBusyRetryDetected;
    }

    @Override
    public synchronized int getBusyRetryCount() {
        return mBusyRetryCount;
    }

    /**
     * The detection flag is cleared even when no retry is left, so each markBusyRetry is answered
     * by at most one call here.
     */
    @Override
    public synchronized boolean decreaseBusyRetry() {
        mBusyRetryDetected = false;
        if (mBusyRetryCount > 0) {
            clearData();
            mBusyRetryCount--;
            return true;
        }
        return false;
    }

    @Override
    public synchronized void setOutOfMemoryRetryActive(boolean pOutOfMemoryRetryActive) {
        mOutOfMemoryRetryActive = pOutOfMemoryRetryActive;
    }

    @Override
    public synchronized boolean isOutOfMemoryRetryActive() {
        return mOutOfMemoryRetryActive;
    }

    @Override
    public synchronized void setOutOfMemoryRetryCount(int pOutOfMemoryMaxRetryCount) {
        Precondition.check(pOutOfMemoryMaxRetryCount >= 0, "illegal out of memory retry count " + pOutOfMemoryMaxRetryCount);
        mOutOfMemoryRetryCount = pOutOfMemoryMaxRetryCount;
    }

    @Override
    public synchronized int getOutOfMemoryRetryCount() {
        return mOutOfMemoryRetryCount;
    }

    @Override
    public synchronized void setOutOfMemoryWaitPeriod(long pOutOfMemoryWaitPeriod) {
        Precondition.check(pOutOfMemoryWaitPeriod >= 0, "illegal out of memory wait period " + pOutOfMemoryWaitPeriod);
        mOutOfMemoryWaitPeriod = pOutOfMemoryWaitPeriod;
    }

    @Override
    public synchronized boolean isOutOfMemory() {
        return mOutOfMemory;
    }

    @Override
    public synchronized void markOutOfMemory() {
        mOutOfMemory = true;
    }

    /**
     * Returns the current period and then doubles the stored one, so successive calls back off
     * exponentially: 100, then 200, then 400 ms. The finally block runs after the return value has
     * been taken.
     */
    @Override
    public synchronized long getOutOfMemoryWaitPeriod() {
        try {
            return mOutOfMemoryWaitPeriod;
        } finally {
            mOutOfMemoryWaitPeriod *= 2;
        }
    }

    /**
     * The out-of-memory mark is dropped whether or not a retry remains.
     */
    @Override
    public synchronized boolean decreaseOutOfMemoryRetry() {
        mOutOfMemory = false;
        if (mOutOfMemoryRetryCount > 0) {
            clearData();
            mOutOfMemoryRetryCount--;
            return true;
        }
        return false;
    }

    /**
     * Clears variable communication unit internal data, i.e. all data associated with sending and
     * receiving the request and response.
     */
    private void clearData() {
        // Only per-attempt state is reset. Timeouts, retry counts, out-of-memory settings and the
        // disconnection retry flag survive a retry. This method is called only from synchronized
        // methods, so it takes no lock itself.
        mResponseData = null;
        mResponseDatas = null;
        mQueueDate = null;
        mWrittenDate = null;
        mSentDate = null;
        mSendTimeoutDate = null;
        mReceiveDate = null;
        mRecvTimeoutDate = null;
        mCancelDate = null;
        mRespPendings = new RespPendings(mAddRecvTimeout);
    }

    @Override
    public synchronized boolean isCanceled() {
        return mCancelDate != null;
    }

    @Override
    public synchronized void markCanceled() {
        if (mCancelDate == null) {
            mCancelDate = new Date();
        }
    }

    @Override
    public synchronized Date getCancelDate() {
        return mCancelDate;
    }

    @Override
    public synchronized void setDisconnectionRetryPerformed() {
        mDisconnectionRetryPerformed = true;
    }

    @Override
    public synchronized boolean wasDisconnectionRetryPerformed() {
        return mDisconnectionRetryPerformed;
    }
}
