package com.torvatec.prodias.io;

import asam.d.MCDDbResponses;

import com.torvatec.prodias.codec.CodecProcessor;

import java.util.Date;
import java.util.Map;

/** The CommunicationUnit interface contains all methods to handle all tasks for a
 * CommunicationUnit request.
 * 
 */
public interface CommunicationUnit
{
    /** @return the source address */
    public CommunicationAddress getSA();

    /** @return the target address */
    public CommunicationAddress getTA();

    /** @return the CodecProcessor */
    public CodecProcessor getCodecProcessor();

    /** Return the MCDDbResponses of this unit.
     * 
     * @return the MCD-2D response
     */
    public MCDDbResponses getMCDDbResponses();

    /** @return the request data */
    public byte[] getRequestData();

    /** Set new request data.
     * 
     * @param pRequestData
     *            the re-write data to set */
    public void setRequestData(byte[] pRequestData);

    /** @return the response data */
    public byte[] getResponseData();

    /** @return the control word */
    public int getControlWord();

    /** @return <code>true</code> if this is a multiple response call */
    public boolean hasMultipleResponses();

    /** @return all response datas */
    public Map<CommunicationAddress, byte[]> getResponseDatas();

    /** Add response data.
     * 
     * @param pResponseData
     *            the response data */
    public void addResponseData(byte[] pResponseData);

    /** Add response data for an alternative communication address.
     * 
     * @param pAddress
     *            the communication address
     * @param pResponseData
     *            the response data
     * @return <code>true</code> if the response data was added */
    public boolean addResponseData(CommunicationAddress pAddress, byte[] pResponseData);

    /** @return <code>true</code> if this unit is a send only service */
    public boolean isSendOnly();

    /** @return <code>true</code> if this unit was queued to be sent */
    public boolean wasQueued();

    /** Marks the unit as queued. */
    public void markQueued();

    /** @return the date when this unit was queued to be sent */
    public Date getQueueDate();

    /** @return <code>true</code> if this unit was written into the communication stream */
    public boolean wasWritten();

    /** Marks the unit as written into the communication stream */
    public void markWritten();

    /** @return the date when this unit was written into the communication stream */
    public Date getWrittenDate();

    /** @return <code>true</code> if this unit was sent to the ECU */
    public boolean wasSent();

    /** Marks the unit as sent to the ECU */
    public void markSent();

    /** @return the date when this unit was sent to the ECU */
    public Date getSentDate();

    /** @return <code>true</code> if the send timeout for this unit is expired */
    public boolean isSendTimeout();

    /** Mark that this request got a timeout */
    public void markSendTimeout();

    /** @return the date when this unit got the send timeout */
    public Date getSendTimeoutDate();

    /** Set a new send timeout period for this unit.
     * 
     * @param pNewSendTimeout
     *            the new timeout period in msec */
    public void setSendTimeout(long pNewSendTimeout);

    /** @return the send timeout period */
    public long getSendTimeout();

    /** @return <code>true</code> if this uni was received from ECU */
    public boolean wasReceived();

    /** @return the date when this unit was received from the ECU */
    public Date getReceiveDate();

    /** @return <code>true</code> if the receive timeout for this unit is expired */
    public boolean isRecvTimeout();

    /** Mark that this request got a timeout */
    public void markReceiveTimeout();

    /** @return the date when this unit got the receive timeout */
    public Date getRecvTimeoutDate();

    /** Set a new receive timeout period for this unit.
     * 
     * @param pNewRecvTimeout
     *            the new timeout period in msec */
    public void setRecvTimeout(long pNewRecvTimeout);

    /** @return the receive timeout of this request */
    public long getRecvTimeout();

    /** Add a receive timeout period.
     * 
     * @param pNewRecvTimeout
     *            the additional timeout period in msec */
    public void setAddRecvTimeout(long pNewRecvTimeout);

    /** @return the additional receive timeout period in msec */
    public long getAddRecvTimeout();

    /** Mark if this unit is response pending.
     * 
     * @param pAddress
     *            the communication address for which response pending was received */
    public void markResponsePending(CommunicationAddress pAddress);

    /** Release a response pending state.
     * 
     * @param pAddress
     *            the communication address which has released the request for timeout */
    public void releaseResponsePending(CommunicationAddress pAddress);

    /** Set the total receive timeout.
     * 
     * @param pTotalRecvTimeout
     *            total receive timeout in msec */
    public void setTotalRecvTimeout(long pTotalRecvTimeout);

    /** @return the total receive timeout in msec */
    public long getTotalRecvTimeout();

    /** Set the number of retries to be done until this request responded with an error.
     * 
     * @param pRecvRetries
     *            the number of retries until this request responded with an error */
    public void setRecvRetryCount(int pRecvRetries);

    /** @return the number of retries to be done until this request responded with an error */
    public int getRecvRetryCount();

    /** Decrease the number of retries to be done until this request responded with an error.
     * 
     * @return <code>true</code> if retry count is exceeded */
    public boolean decreaseRecvRetry();

    /** Set the number of retries to be done until this request responded with an error when busy is reported.
     * 
     * @param pBusyRetries
     *            the number of retries until this request responded with an error while busy has been reported */
    public void setBusyRetryCount(int pBusyRetries);

    /** The the number of retries to be done until this request responded with an error when busy is reported. */
    public int getBusyRetryCount();

    /** Mark that the unit was stopped to be re-tried by a busy of the ECU. */
    public void markBusyRetry();

    /** @return <code>true</code> if the unit was stopped by busy and waits for re-send. */
    public boolean wasBusyRetryDetected();

    /** Decrease the number of retries to be done until this request responded with an error.
     * 
     * @return <code>true</code> if retry count is exceeded */
    public boolean decreaseBusyRetry();

    /** @return <code>true</code> if this unit was canceled */
    public boolean isCanceled();

    /** Marks the unit as canceled. */
    public void markCanceled();

    /** @return the date when this unit was canceled */
    public Date getCancelDate();

    /** Mark that this unit got an out of memory reply. */
    public void markOutOfMemory();

    /** Set that the out of memory retry is active.
     * 
     * @param pOutOfMemory
     *            <code>true</code> if retry is currently active */
    public void setOutOfMemoryRetryActive(boolean pOutOfMemory);

    /** @return <code>true</code> if out of memory retry is currently active */
    public boolean isOutOfMemoryRetryActive();

    /** @return <code>true</code> if this unit was marked as out of memory */
    public boolean isOutOfMemory();

    /** Set the number of retries to be done until this request responded with an error when out of memory is reported.
     * 
     * @param pOutOfMemoryRetries
     *            the number of retries until this request responded with an error while out of memory has been reported */
    public void setOutOfMemoryRetryCount(int pOutOfMemoryRetries);

    /** The the number of retries to be done until this request responded with an error when out of memory is reported. */
    public int getOutOfMemoryRetryCount();

    /** Decrease the number of retries to be done until this request responded with an error.
     * 
     * @return <code>true</code> if retry count is exceeded */
    public boolean decreaseOutOfMemoryRetry();

    /** Set the number of msec to wait until the retry of an out of memory is done
     * 
     * @param pOutOfMemoryWaitPeriod
     *            the number of msec to wait until the retry of an out of memory is done */
    public void setOutOfMemoryWaitPeriod(long pOutOfMemoryWaitPeriod);

    /** The number of msec to wait until the retry of an out of memory is done. */
    public long getOutOfMemoryWaitPeriod();

    /**
     * Marks that a retry due to a disconnection was performed.
     */
    public void setDisconnectionRetryPerformed();

    /** Checks if a retry due to a disconnection was already performed.
     *
     * @return <code>true</code> if a retry due to a disconnection was already performed, <code>false</code> otherwise
     */
    public boolean wasDisconnectionRetryPerformed();

    /**
     * Sets the initial timeout for receiving this message in milliseconds.
     *
     * @param pInitialRecvTimeout the initial receive timeout in milliseconds
     */
    public void setInitialRecvTimeout(long pInitialRecvTimeout);
}
