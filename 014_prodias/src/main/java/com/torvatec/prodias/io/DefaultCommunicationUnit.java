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
 *
 * Default implementation of the CommunicationUnit interface.
 *
 *
 */
public class DefaultCommunicationUnit implements CommunicationUnit {

    /**
     * Logging support.
     */
    private static final Log sLog = LoggerFactory.create();

    /**
     * Source address.
     */
    private final CommunicationAddress mSA;

    /**
     * Target address.
     */
    private final CommunicationAddress mTA;

    /** CodecProcessor */
    private final CodecProcessor mCodecProcessor;

    /** MCDDbResponses */
    private final MCDDbResponses mDbResponses;

    /**
     * If <code>true</code> this CommunicationUnit represents like a reply where no further answer is expected.
   * Such an CommunicationUnit was only determined to be send.
     */
    private final boolean mSendOnly;

    /**
     * Request PDU data.
     */
    private byte[] mRequestData;

    /**
     * Last received response PDU data,
     */
    private byte[] mResponseData;

    /**
     * Control Word of the reuqest.
     */
    private final int mControlWord;

    /**
     * All received responses PDU data in case of a functional request to __ALL__.
     */
    private Map<CommunicationAddress, byte[]> mResponseDatas;

    /**
     * Date when this request was queued into the CommunicationProcessor.
     */
    private Date mQueueDate;

    /**
     * Date when this request was written to the communication channel.
     */
    private Date mWrittenDate;

    /**
     * Date when this request was fully send over the communication channel.
     */
    private Date mSentDate;

    /**
     * Date when this request was timed out during sending.
     */
    private Date mSendTimeoutDate;

    /**
     * Timeout for sending (in msec).
     */
    private long mSendTimeout;

    /**
     * Date when the response to this request was received.
     */
    private Date mReceiveDate;

    /**
     * Date when this request was timed out during receiving.
   */
    private Date mRecvTimeoutDate;

  /** Timeout for receive (in msec). */
    private long mRecvTimeout;

  /**
   * The real initial receive timeout. Due to {@link #mRespPendings} the
   * {@link #mRecvTimeout} can change dynamically.
   */
    private long mInitialRecvTimeout = -1;

    /** Additional receive timeout for response pendings (in msec). */
    private long mAddRecvTimeout;

    /** Total receive timeout (in msec). */
    private long mTotalRecvTimeout;

  /**
   * Retry count for receiving. <code>0</code> if no retries should be carried out if the response is null.
   */
    private int mRetryCount;

    /**
     * Retry count for busy repeat request (0x21). <code>0</code> if no retries should be carried out if the response is null.
     */
    private int mBusyRetryCount;

    /**
     * <code>TRUE</code> if the last received request was a busy repeat request (0x21).
     */
    private boolean mBusyRetryDetected;

  /**
   * Date when this request was canceled.
   */
    private Date mCancelDate;

    /**
     * <code>TRUE</code> if out of memory retries were activated.
     */
    private boolean mOutOfMemoryRetryActive;

    /**
     * <code>TRUE</code> if the last HSFZ message signaled an out of memory state.
     */
    private boolean mOutOfMemory;

    /**
     * Max. Retry count for out of memory situations.
     */
    private int mOutOfMemoryRetryCount;

    /**
     * Wait period for the next out of memory retry.
     */
    private long mOutOfMemoryWaitPeriod;

    /**
     * <code>True</code> if an retry because of a disconnection was performed with this communication unit.
     */
    private boolean mDisconnectionRetryPerformed;

  /**
   * Collector for all received response pendings. Used for determine the
   * receive timeout for each ECU.
   */
    private final RespPendings mRespPendings;

    /**
     * Default Control word.
     */
    public static final int DEFAULT_CONTROL_WORD = 0x01;

    /**
     * Special Control word for Alive Checks (HSFZ Messages).
     */
    public static final int ALIVE_CHECK_CONTROL_WORD = 0x12;

    /**
     * Empty byte array constant.
     */
    public static final byte[] NO_DATA = new byte[0];

    /**
     * Create a new CommunicationUnit.
     *
     * @param pSA Source address, must not be <code>null</code>.
     * @param pTA Target address, must not be <code>null</code>.
     * @param pCodecProcessor The CodecProcessor for encoding/decoding.
     * @param pMCDDbResponses The MCDDbResponses for this communication.
     * @param pRequestData Request data, may not be <code>null</code>.
     * @param pControlWord Control word, must be between [0 and (2^16)-1].
     * @param pSendOnly The CommunicationUnit represents like a reply where no further answer is expected.
     */
    public DefaultCommunicationUnit(CommunicationAddress pSA, CommunicationAddress pTA,
                                    CodecProcessor pCodecProcessor, MCDDbResponses pMCDDbResponses, byte[] pRequestData,
                                    int pControlWord, boolean pSendOnly)
    {
        // Source and target address, codec processor and database responses are all required.
        // Request data is checked later by setRequestData.
        Precondition.notNull(pSA, "SA");
        Precondition.notNull(pTA, "TA");
        Precondition.notNull(pCodecProcessor, "CodecProcessor");
        Precondition.notNull(pMCDDbResponses, "MCDDbResponses");
        // The control word must fit in 16 bits (0 to 0xffff). For example, 0x10000 (65536) is
        // rejected.
        if (pControlWord < 0 || pControlWord > 0xffff)
        {
            throw new IllegalArgumentException("illegal control word " + pControlWord);
        }
        mSA = pSA;
        mTA = pTA;
        mCodecProcessor = pCodecProcessor;
        mDbResponses = pMCDDbResponses;
        // Going through the setter means a null request is rejected by the same check used for
        // later updates.
        setRequestData(pRequestData);
        mControlWord = pControlWord;
        mSendOnly = pSendOnly;
        // The additional receive timeout starts at 0 here and is updated by setAddRecvTimeout.
        mRespPendings = new RespPendings(0L);
    }

    /**
     * Same as constructor with additional control word (1 on default).
     *
     * @param pSA Source address, must not be <code>null</code>.
     * @param pTA Target address, must not be <code>null</code>.
     * @param pCodecProcessor The CodecProcessor for encoding/decoding.
     * @param pMCDDbResponses The MCDDbResponses for this communication.
     * @param pRequestData Request data, may not be <code>null</code>.
     */
    public DefaultCommunicationUnit(CommunicationAddress pSA, CommunicationAddress pTA,
                                    CodecProcessor pCodecProcessor, MCDDbResponses pMCDDbResponses, byte[] pRequestData,
                                    boolean pSendOnly)
    {
        // The control word defaults to DEFAULT_CONTROL_WORD (0x01).
        this(pSA, pTA, pCodecProcessor, pMCDDbResponses, pRequestData, DEFAULT_CONTROL_WORD, pSendOnly);
    }

    public DefaultCommunicationUnit(CommunicationAddress pSA, CommunicationAddress pTA,
                                    CodecProcessor pCodecProcessor, MCDDbResponses pMCDDbResponses, byte[] pRequestData)
    {
        // This unit expects an answer: send-only is false.
        this(pSA, pTA, pCodecProcessor, pMCDDbResponses, pRequestData, false);
    }

    /**
     * {@inheritDoc}
     */
    public CodecProcessor getCodecProcessor()
    {
        return mCodecProcessor;
    }

    /**
     * {@inheritDoc}
     */
    public MCDDbResponses getMCDDbResponses()
    {
        return mDbResponses;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized CommunicationAddress getSA()
    {
        return mSA;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized CommunicationAddress getTA()
    {
        return mTA;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized byte[] getRequestData()
    {
        return mRequestData;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized void setRequestData(byte[] pPDUData)
    {
        Precondition.notNull(pPDUData, "PDUData");
        mRequestData = pPDUData;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized byte[] getResponseData()
    {
        // Never returns null. Before any response arrives, callers get the shared empty array
        // NO_DATA.
        if (mResponseData != null)
        {
            return mResponseData;
        }
        else
        {
            return NO_DATA;
        }
    }

    /**
     * {@inheritDoc}
     */
    public int getControlWord()
    {
        return mControlWord;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized boolean hasMultipleResponses()
    {
        // Only the addressed overload of addResponseData creates the map, and clearData drops it
        // again.
        return mResponseDatas != null;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized Map<CommunicationAddress, byte[]> getResponseDatas()
    {
        Map<CommunicationAddress, byte[]> back;
        if (mResponseDatas != null)
        {
            // The internal map itself is returned, so the caller sees responses added later.
            back = mResponseDatas;
        }
        else
        {
            // In single-response mode a new map is built on each call. It is empty until a
            // response arrives, then it holds one entry: the target address mapped to the last
            // response.
            back = new LinkedHashMap<CommunicationAddress, byte[]>();
            if (mReceiveDate != null)
            {
                back.put(mTA, mResponseData);
            }
        }
        return back;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized void addResponseData(byte[] pPDUData)
    {
        Precondition.notNull(pPDUData, "PDUData");
        // The receive date keeps the first response's time. Later responses do not move it.
        if (mReceiveDate == null)
        {
            mReceiveDate = new Date();
        }
        mResponseData = pPDUData;
        // In multi-response mode, a response without a sender is stored under the target address.
        if (mResponseDatas != null)
        {
            mResponseDatas.put(mTA, pPDUData);
        }
    }

    /**
     * {@inheritDoc}
     */
    public synchronized boolean addResponseData(CommunicationAddress pSenderTA, byte[] pPDUData)
    {
        Precondition.notNull(pSenderTA, "SenderTA");
        Precondition.notNull(pPDUData, "PDUData");
        if (mReceiveDate == null)
        {
            mReceiveDate = new Date();
        }
        // On switching to multi-response mode, an earlier single response is kept under the target
        // address. If there was none, the first addressed response also becomes mResponseData, so
        // getResponseData is not empty.
        if (mResponseDatas == null)
        {
            mResponseDatas = new LinkedHashMap<CommunicationAddress, byte[]>();
            if (mResponseData != null)
            {
                mResponseDatas.put(mTA, mResponseData);
            }
            else
            {
                mResponseData = pPDUData;
            }
        }
        // Returns true if this sender had already answered; its earlier data is replaced.
        return mResponseDatas.put(pSenderTA, pPDUData) != null;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isSendOnly()
    {
        return mSendOnly;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized boolean wasQueued()
    {
        return mQueueDate != null;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized void markQueued()
    {
        // Only the first call sets the date. The other mark methods follow the same rule.
        if (mQueueDate == null)
        {
            mQueueDate = new Date();
        }
    }

    /**
     * {@inheritDoc}
     */
    public synchronized Date getQueueDate()
    {
        return mQueueDate;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized boolean wasWritten()
    {
        return mWrittenDate != null;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized void markWritten()
    {
        if (mWrittenDate == null)
        {
            mWrittenDate = new Date();
        }
    }

    /**
     * {@inheritDoc}
     */
    public synchronized Date getWrittenDate()
    {
        return mWrittenDate;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized boolean wasSent()
    {
        return mSentDate != null;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized void markSent()
    {
        if (mSentDate == null)
        {
            mSentDate = new Date();
        }
    }

    /**
     * {@inheritDoc}
     */
    public synchronized Date getSentDate()
    {
        return mSentDate;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized boolean isSendTimeout()
    {
        return mSendTimeoutDate != null;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized void markSendTimeout()
    {
        if (mSendTimeoutDate == null)
        {
            mSendTimeoutDate = new Date();
        }
    }

    /**
     * {@inheritDoc}
     */
    public synchronized Date getSendTimeoutDate()
    {
        return mSendTimeoutDate;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized void setSendTimeout(long pTimeout)
    {
        Precondition.check(pTimeout >= 0, "illegal timeout " + pTimeout);
        mSendTimeout = pTimeout;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized long getSendTimeout()
    {
        return mSendTimeout;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized boolean wasReceived()
    {
        return mReceiveDate != null;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized Date getReceiveDate()
    {
        return mReceiveDate;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized boolean isRecvTimeout()
    {
        return mRecvTimeoutDate != null;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized void markReceiveTimeout()
    {
        if (mRecvTimeoutDate == null)
        {
            mRecvTimeoutDate = new Date();
        }
    }

    /**
     * {@inheritDoc}
     */
    public synchronized Date getRecvTimeoutDate()
    {
        return mRecvTimeoutDate;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized void setRecvTimeout(long pTimeout)
    {
        Precondition.check(pTimeout >= 0, "illegal timeout " + pTimeout);
        mRecvTimeout = pTimeout;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized void setInitialRecvTimeout(long pRecvTimeout)
    {
        mInitialRecvTimeout = pRecvTimeout;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized long getRecvTimeout()
    {
        return mRecvTimeout;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized void setAddRecvTimeout(long pAddRecvTimeout)
    {
        Precondition.check(pAddRecvTimeout >= 0, "illegal timeout " + pAddRecvTimeout);
        mAddRecvTimeout = pAddRecvTimeout;
        // Keeps the pending collector's additional timeout in step with this unit's value.
        mRespPendings.setAdditionalRecTimeout(pAddRecvTimeout);
    }

    /**
     * {@inheritDoc}
     */
    public synchronized long getAddRecvTimeout()
    {
        return mAddRecvTimeout;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized void markResponsePending(CommunicationAddress pAddress)
    {
        // first determine communication unit's elapsed time until now.
        Date now = new Date();
        // The receive timeout is counted from the written date, so the window is extended to
        // elapsed plus P2star. For example, written 300 ms ago with an additional timeout of 5000
        // gives 5300 ms.
        long elapsed = getElapsedTime(now);
        mRespPendings.addResponsePending(pAddress);
        long newTimeout = elapsed + mAddRecvTimeout;
        if (sLog.isDebugEnabled())
        {
            sLog.debug(
                    "Got response pending from ECU <" + pAddress + "> and increased timeout by P2star (" + mAddRecvTimeout +
                            "ms) to " + newTimeout + "ms.");
        }
        // setRecvTimeout rejects a negative result.
        setRecvTimeout(newTimeout);
    }

    /**
     * {@inheritDoc}
     */
    public synchronized void releaseResponsePending(CommunicationAddress pAddress)
    {
        // first determine communication unit's elapsed time until now.
        Date now = new Date();
        long elapsed = getElapsedTime(now);
        mRespPendings.removeResponsePending(pAddress);
        long newTimeout;
        // The window falls back to the initial receive timeout only once no ECU has a pending
        // left. For example, 1200 ms elapsed with an initial timeout of 50 gives 1250 ms. While
        // any pending remains, P2star is used.
        if (mRespPendings.getNumberOfResponsePendings() == 0)
        {
            // The initial receive timeout must have been set first. It defaults to -1, and with
            // nothing elapsed that -1 fails the check in setRecvTimeout.
            newTimeout = elapsed + mInitialRecvTimeout;
            if (sLog.isDebugEnabled())
            {
                sLog.debug(
                        "Got response from ECU <" + pAddress + "> and increased timeout by P2max (" + mInitialRecvTimeout +
                                "ms) to " + newTimeout + "ms.");
            }
        }
        else
        {
            newTimeout = elapsed + mAddRecvTimeout;
            if (sLog.isDebugEnabled())
            {
                sLog.debug(
                        "Got response from ECU <" + pAddress + "> and increased timeout by P2star (" + mAddRecvTimeout +
                                "ms) to " + newTimeout + "ms.");
            }
        }
        setRecvTimeout(newTimeout);
    }

    /**
     * Return this communication unit's elapsed time in ms from <tt>pNow</tt> and {@link #mWrittenDate}.
     * 
     * @param pNow
     *            <tt>Date</tt> instance for current time.
     * @return Elapsed time from {@link #mWrittenDate} until <tt>pNow</tt>.
     */
    private long getElapsedTime(Date pNow)
    {
        long elapsed = 0;
        // Before the unit is written there is no starting point, so elapsed stays 0.
        if (mWrittenDate != null)
        {
            elapsed = pNow.getTime() - mWrittenDate.getTime();
        }
        // Clamped to zero so that a clock set back after the write cannot give a negative elapsed
        // time.
        if (elapsed < 0)
        {
            elapsed = 0;
        }
        return elapsed;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized void setTotalRecvTimeout(long pTotalRecvTimeout)
    {
        Precondition.check(pTotalRecvTimeout >= 0, "illegal timeout " + pTotalRecvTimeout);
        mTotalRecvTimeout = pTotalRecvTimeout;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized long getTotalRecvTimeout()
    {
        return mTotalRecvTimeout;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized void setRecvRetryCount(int pRetryCount)
    {
        Precondition.check(pRetryCount >= 0, "illegal retry count " + pRetryCount);
        mRetryCount = pRetryCount;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized int getRecvRetryCount()
    {
        return mRetryCount;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized boolean decreaseRecvRetry()
    {
        // A retry uses up one count and clears the responses and all state dates, so the unit can
        // go through queue, write and send again.
        if (mRetryCount > 0)
        {
            clearData();
            mRetryCount--;
            return true;
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized void setBusyRetryCount(int pBusyRetryCount)
    {
        Precondition.check(pBusyRetryCount >= 0, "illegal busy retry count " + pBusyRetryCount);
        mBusyRetryCount = pBusyRetryCount;
        // Setting a new busy count also clears an earlier busy detection.
        mBusyRetryDetected = false;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized void markBusyRetry()
    {
        mBusyRetryDetected = true;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized boolean wasBusyRetryDetected()
    {
        return mBusyRetryDetected;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized int getBusyRetryCount()
    {
        return mBusyRetryCount;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized boolean decreaseBusyRetry()
    {
        // The detection flag is cleared even when no busy retry is left.
        mBusyRetryDetected = false;
        if (mBusyRetryCount > 0)
        {
            clearData();
            mBusyRetryCount--;
            return true;
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized void setOutOfMemoryRetryActive(boolean pOutOfMemoryRetryActive)
    {
        mOutOfMemoryRetryActive = pOutOfMemoryRetryActive;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized boolean isOutOfMemoryRetryActive()
    {
        return mOutOfMemoryRetryActive;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized void setOutOfMemoryRetryCount(int pOutOfMemoryMaxRetryCount)
    {
        Precondition.check(pOutOfMemoryMaxRetryCount >= 0, "illegal out of memory retry count " +
                pOutOfMemoryMaxRetryCount);
        mOutOfMemoryRetryCount = pOutOfMemoryMaxRetryCount;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized int getOutOfMemoryRetryCount()
    {
        return mOutOfMemoryRetryCount;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized void setOutOfMemoryWaitPeriod(long pOutOfMemoryWaitPeriod)
    {
        Precondition.check(pOutOfMemoryWaitPeriod >= 0, "illegal out of memory wait period " + pOutOfMemoryWaitPeriod);
        mOutOfMemoryWaitPeriod = pOutOfMemoryWaitPeriod;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized boolean isOutOfMemory()
    {
        return mOutOfMemory;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized void markOutOfMemory()
    {
        mOutOfMemory = true;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized long getOutOfMemoryWaitPeriod()
    {
        // Each call returns the current wait and then doubles it for the next call. For example,
        // 100 gives 100, then 200, then 400.
        try
        {
            return mOutOfMemoryWaitPeriod;
        }
        finally
        {
            mOutOfMemoryWaitPeriod *= 2;
        }
    }

    /**
     * {@inheritDoc}
     */
    public synchronized boolean decreaseOutOfMemoryRetry()
    {
        // The out-of-memory flag is cleared even when no retry is left.
        mOutOfMemory = false;
        if (mOutOfMemoryRetryCount > 0)
        {
            clearData();
            mOutOfMemoryRetryCount--;
            return true;
        }
        return false;
    }

    /**
     * Clear the received response data and all state dates (queued, written, sent,
   * send timeout, received, receive timeout and canceled) of this communication unit.
     */
    private void clearData()
    {
        // Retry counts, timeouts, request data, the pending collector and the busy, out-of-memory
        // and disconnection flags are kept. Callers must hold this unit's lock; all callers are
        // synchronized.
        mResponseData = null;
        mResponseDatas = null;
        mQueueDate = null;
        mWrittenDate = null;
        mSentDate = null;
        mSendTimeoutDate = null;
        mReceiveDate = null;
        mRecvTimeoutDate = null;
        mCancelDate = null;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized boolean isCanceled()
    {
        return mCancelDate != null;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized void markCanceled()
    {
        if (mCancelDate == null)
        {
            mCancelDate = new Date();
        }
    }

    /**
     * {@inheritDoc}
     */
    public synchronized Date getCancelDate()
    {
        return mCancelDate;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized void setDisconnectionRetryPerformed()
    {
        mDisconnectionRetryPerformed = true;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized boolean wasDisconnectionRetryPerformed()
    {
        return mDisconnectionRetryPerformed;
    }
}
