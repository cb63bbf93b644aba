package com.torvatec.prodias.io;

import asam.d.MCDDbResponses;

import com.torvatec.prodias.codec.CodecProcessor;

import java.util.Date;
import java.util.Map;

/**
 * Provides an interface for a communication unit.
 * 
 * <p>
 * This interface allows access to the common contents of all kind of communication units
 * and to operations on these units.
 */
public interface CommunicationUnit {
    /**
     * Get the source address.
     * 
     * <p>
     * The source address has 8 bit in diagnosis length or 16 bit in non-diagnosis
     * length, i.e. the bit layout starts either at bit 0 or at bit 8. Usually the server
     * address is represented in this address format.
     * 
     * @return The source address.
     */
    CommunicationAddress getSA();

    /**
     * Get the target address.
     * 
     * <p>
     * The target address has 8 bit in diagnosis length or 16 bit in non-diagnosis
     * length, i.e. the bit layout starts either at bit 0 or at bit 8. Usually the client
     * address is represented in this address format.
     * 
     * @return The target address.
     */
    CommunicationAddress getTA();

    /**
     * Get the {@link CodecProcessor} instance to be used for this communication unit.
     * 
     * @return The {@link CodecProcessor} instance to be used for this communication
     *         unit.
     */
    CodecProcessor getCodecProcessor();

    /**
     * Get the {@link MCDDbResponses} instance to be used for this communication unit.
     * 
     * @return The {@link MCDDbResponses} instance to be used for this communication
     *         unit.
     */
    MCDDbResponses getMCDDbResponses();

    /**
     * Get the raw request data.
     * 
     * @return The raw request data.
     */
    byte[] getRequestData();

    /**
     * Set the raw request data.
     * 
     * @param pRequestData
     *            The raw request data to set.
     */
    void setRequestData(byte[] pRequestData);

    /**
     * Get the raw response data for the last wait on a response for this communication
     * unit.
     * 
     * @return The raw response data.
     */
    byte[] getResponseData();

    /**
     * True, if this communication unit has more than one response for a request.
     * 
     * <p>
     * A changeover between the two different cases {@code single response} and
     * {@code multiple responses} is allowed and can occur, but this method is needed to
     * requst the current used case.
     * 
     * @return True, if this communication unit has more than one response for a request.
     */
    boolean hasMultipleResponses();

    /**
     * Get the raw response data and their CAN IDs for the last wait on responses for this
     * communication unit.
     * 
     * <p>
     * This response is only filled when at least one data CAN message was received so
     * this map can be empty after the last wait.
     * 
     * @return The raw response data and their CAN IDs. The map may be empty, but not
     *         {@code null}.
     */
    Map<CommunicationAddress, byte[]> getResponseDatas();

    /**
     * Set the raw response data for a communication unit.
     * 
     * @param pResponseData
     *            The raw response data to set.
     */
    void addResponseData(byte[] pResponseData);

    /**
     * Set the raw response data for a communication unit and its CAN ID.
     * 
     * @param pResponseDataSA
     *            The CAN ID (SA) of the CAN message received in response to the sent
     *            request.
     * @param pResponseData
     *            The raw response data to set.
     * @return True, if the response data was added, false, if for the same CAN ID data
     *         was already added.
     */
    boolean addResponseData(CommunicationAddress pResponseDataSA, byte[] pResponseData);

    /**
     * True, if this communication unit is send-only, false, if the communication unit
     * will be used for send and receive.
     * 
     * @return True, if this communication unit is send-only, false, if the communication
     *         unit will be used for send and receive.
     */
    boolean isSendOnly();

    /**
     * Get, if this communication unit was queued for sending.
     * 
     * @return True, if the communication unit was queued, otherwise false.
     */
    boolean wasQueued();

    /**
     * Mark that this communication unit was queued.
     */
    void markQueued();

    /**
     * Get the date when this communication unit was queued.
     * 
     * @return The date when this communication was queued. This may be {@code null} if
     *         the communication was not queued so far.
     */
    Date getQueueDate();

    /**
     * Get, if this communication unit was written to the output.
     * 
     * @return True, if the communication unit was written to the output, otherwise false.
     */
    boolean wasWritten();

    /**
     * Mark that this communication unit was written.
     */
    void markWritten();

    /**
     * Get the date when this communication unit was written.
     * 
     * @return The date when this communication unit was written. This may be
     *         {@code null} if the communication was not written so far.
     */
    Date getWrittenDate();

    /**
     * Get, if this communication unit was sent.
     * 
     * @return True, if the communication unit was sent, otherwise false.
     */
    boolean wasSent();

    /**
     * Mark that this communication unit was sent.
     */
    void markSent();

    /**
     * Get the date when this communication unit was sent.
     * 
     * @return The date when this communication unit was sent. This may be {@code null}
     *         if the communication was not sent so far.
     */
    Date getSentDate();

    /**
     * Get, if this communication unit has reached the send timeout.
     * 
     * @return True, if the communication unit has reached the send timeout, otherwise
     *         false.
     */
    boolean isSendTimeout();

    /**
     * Mark that the send timeout was reached for this communication unit.
     */
    void markSendTimeout();

    /**
     * Get the date when the send timeout was reached for this communication unit.
     * 
     * @return The date when the send timeout was reached for this communication unit.
     *         This may be {@code null} if the communication has not reached the send
     *         timeout so far.
     */
    Date getSendTimeoutDate();

    /**
     * Set the send timeout for this communication unit.
     * 
     * @param pSendTimeout
     *            The send timeout in milliseconds to be used for this communication unit
     *            or zero, if no timeout is to be used. The timeout must be greater equal
     *            zero.
     */
    void setSendTimeout(long pSendTimeout);

    /**
     * Get the send timeout for this communication unit.
     * 
     * @return The send timeout in milliseconds for this communication unit. If that is
     *         zero, the communication has no timeout.
     */
    long getSendTimeout();

    /**
     * Get, if this communication unit has a response or was marked as if it received a
     * response.
     * 
     * @return True, if the communication unit has a response or was marked as if it
     *         received a response, otherwise false.
     */
    boolean wasReceived();

    /**
     * Get the date when this communication unit has a response or was marked as if it
     * received a response.
     * 
     * @return The date when the communication unit has a response or was marked as if it
     *         received a response. This may be {@code null} if the communication unit has
     *         not received a response so far and was not marked so.
     */
    Date getReceiveDate();

    /**
     * Get, if this communication unit has reached the receive timeout.
     * 
     * @return True, if the communication unit has reached the receive timeout, otherwise
     *         false.
     */
    boolean isRecvTimeout();

    /**
     * Mark that the receive timeout was reached for this communication unit.
     */
    void markReceiveTimeout();

    /**
     * Get the date when the receive timeout was reached for this communication unit.
     * 
     * @return The date when the receive timeout was reached for this communication unit.
     *         This may be {@code null} if the communication has not reached the receive
     *         timeout so far.
     */
    Date getRecvTimeoutDate();

    /**
     * Set the receive timeout for this communication unit.
     * 
     * @param pRecvTimeout
     *            The receive timeout in milliseconds to be used for this communication
     *            unit or zero, if no timeout is to be used. The timeout must be greater
     *            equal zero.
     */
    void setRecvTimeout(long pRecvTimeout);

    /**
     * Get the receive timeout for this communication unit.
     * 
     * @return The receive timeout in milliseconds for this communication unit. If that is
     *         zero, the communication has no timeout.
     */
    long getRecvTimeout();

    /**
     * Set the additional receive timeout for this communication unit.
     * 
     * @param pAddRecvTimeout
     *            The additional receive timeout in milliseconds to be used for this
     *            communication unit or zero, if no additional timeout is to be used. The
     *            timeout must be greater equal zero.
     */
    void setAddRecvTimeout(long pAddRecvTimeout);

    /**
     * Get the additional receive timeout for this communication unit.
     * 
     * @return The additional receive timeout in milliseconds for this communication unit.
     *         If that is zero, the communication has no timeout.
     */
    long getAddRecvTimeout();

    /**
     * Mark that this communication unit is waiting for a response from a given server.
     * 
     * <p>
     * This method is used in multiple responses environment to mark from which server
     * (CAN ID) this communication unit is waiting for a response. This information can be
     * used to add additional responses to this communication unit.
     * 
     * @param pResponsePendingSA
     *            The source address CAN ID (SA) of the CAN message received in response
     *            to the sent request.
     */
    void markResponsePending(CommunicationAddress pResponsePendingSA);

    /**
     * Release waiting for a response for a communication unit from a given server.
     * 
     * @param pResponsePendingSA
     *            The source address CAN ID (SA) from which a response is awaited
     */
    void releaseResponsePending(CommunicationAddress pResponsePendingSA);

    /**
     * Set the total receive timeout period for this communication unit in milliseconds.
     * 
     * @param pTotalRecvTimeout
     *            The total receive timeout period for this communication unit in
     *            milliseconds. The timeout must be greater equal zero, if that is zero,
     *            the recv timeout period is not changed.
     */
    void setTotalRecvTimeout(long pTotalRecvTimeout);

    /**
     * Get the total receive timeout period for this communication unit in milliseconds.
     * 
     * @return The total receive timeout period for this communication unit in
     *         milliseconds.
     */
    long getTotalRecvTimeout();

    /**
     * Set the number of receive retries for this communication unit.
     * 
     * @param pRecvRetryCount
     *            The receive retries to set.
     */
    void setRecvRetryCount(int pRecvRetryCount);

    /**
     * Get the number of receive retries for this communication unit.
     * 
     * @return The number of receive retries.
     */
    int getRecvRetryCount();

    /**
     * Decrease the receive retry count for this communication unit.
     * 
     * <p>
     * If the receive recv retry count is already zero, nothing will be done.
     * 
     * @return True, if the receive recv retry count was decreased, otherwise false.
     */
    boolean decreaseRecvRetry();

    /**
     * Set the number of busy retries for this communication unit.
     * 
     * @param pBusyRetryCount
     *            The busy retries to set.
     */
    void setBusyRetryCount(int pBusyRetryCount);

    /**
     * Get the number of busy retries for this communication unit.
     * 
     * @return The number of busy retries.
     */
    int getBusyRetryCount();

    /**
     * Mark that a busy retry was detected for this communication unit.
     * 
     * @see #hasMultipleResponses()
     */
    void markBusyRetry();

    /**
     * Check if a busy retry was detected for this communication unit.
     * 
     * @return True, if a busy retry was detected for this communication unit, otherwise
     *         false.
     * @see #hasMultipleResponses()
     */
    boolean wasBusyRetryDetected();

    /**
     * Decrease the busy retry count for this communication unit.
     * 
     * <p>
     * If the busy recv retry count is already zero, nothing will be done.
     * 
     * @return True, if the busy recv retry count was decreased, otherwise false.
     */
    boolean decreaseBusyRetry();

    /**
     * Mark that this communication unit was canceled.
     */
    void markCanceled();

    /**
     * Get the date when this communication unit was canceled.
     * 
     * @return The date when this communication unit was canceled. This may be
     *         {@code null} if the communication was not canceled so far.
     */
    Date getCancelDate();

    /**
     * Get, if this communication unit was canceled.
     * 
     * @return True, if the communication unit was canceled, otherwise false.
     */
    boolean isCanceled();

    /**
     * Get, if this communication unit has an 'out-of-memory' state.
     * 
     * @return True, if the communication unit has an 'out-of-memory' state, otherwise
     *         false.
     */
    boolean isOutOfMemory();

    /**
     * Mark that this communication unit has an 'out-of-memory' state.
     */
    void markOutOfMemory();

    /**
     * Set, if the communication unit has an 'out-of-memory' state is to be handled by an
     * 'out-of-memory-retry' logic or by sending an error message.
     * 
     * @param pUseOutOfMemoryRetry
     *            True to handle an 'out-of-memory' state by an 'out-of-memory-retry'
     *            logic, otherwise false to send a 'out-of-memory' error message.
     */
    void setOutOfMemoryRetryActive(boolean pUseOutOfMemoryRetry);

    /**
     * Returns true, if the communication unit has an 'out-of-memory' state is to be
     * handled by an 'out-of-memory-retry' logic.
     * 
     * @return True, if the communication unit has an 'out-of-memory' state is to be
     *         handled by an 'out-of-memory-retry' logic.
     */
    boolean isOutOfMemoryRetryActive();

    /**
     * Set the number of 'out-of-memory' retries for this communication unit.
     * 
     * @param pOutOfMemoryRetryCount
     *            The 'out-of-memory' retries to set.
     */
    void setOutOfMemoryRetryCount(int pOutOfMemoryRetryCount);

    /**
     * Get the number of 'out-of-memory' retries for this communication unit.
     * 
     * @return The number of 'out-of-memory' retries.
     */
    int getOutOfMemoryRetryCount();

    /**
     * Decrease the 'out-of-memory' retry count for this communication unit.
     * 
     * <p>
     * If the 'out-of-memory' recv retry count is already zero, nothing will be done.
     * 
     * @return True, if the 'out-of-memory' recv retry count was decreased, otherwise
     *         false.
     */
    boolean decreaseOutOfMemoryRetry();

    /**
     * Set the 'out-of-memory' wait period.
     * 
     * @param pOutOfMemoryWaitPeriod
     *            The 'out-of-memory' wait period to set in milliseconds.
     */
    void setOutOfMemoryWaitPeriod(long pOutOfMemoryWaitPeriod);

    /**
     * Get the 'out-of-memory' wait period.
     * 
     * @return The 'out-of-memory' wait period in milliseconds.
     */
    long getOutOfMemoryWaitPeriod();

    /**
     * Indicate, that a disconnection retry was performed in the communication unit.
     */
    void setDisconnectionRetryPerformed();

    /**
     * Check, if a disconnection retry was performed in the communication unit.
     * 
     * @return True, if a disconnection retry was performed.
     */
    boolean wasDisconnectionRetryPerformed();

    /**
     * Set the initial receive timeout.
     * 
     * @param pInitialRecvTimeout
     *            the initial receive timeout
     */
    void setInitialRecvTimeout(long pInitialRecvTimeout);
}
