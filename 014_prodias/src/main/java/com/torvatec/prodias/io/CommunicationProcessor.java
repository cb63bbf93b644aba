package com.torvatec.prodias.io;

import asam.d.MCDDbResponse;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Future;

/** The CommunicationProcessor interface contains all methods to perform the
 * communication with the ECU.
 * 
 */
public interface CommunicationProcessor
{
    /** @return the {@link CommunicationChannel} of this processor */
    public CommunicationChannel getCommunicationChannel();

    /** Queue a communication request for processing. If the unit can be queued, a
     * {@link java.util.concurrent.Future} is returned which will resolve to an {@link MCDDbResponse}.
     * 
     * @param pCommUnit
     *            the communication unit
     * @return a future which will supply the MCDDbResponse as soon as it has been processed */
    public Future<MCDDbResponse> queue(CommunicationUnit pCommUnit);

    /** Mark this address as "finished".
     * 
     * @param pAddress
     *            the address */
    public void finished(CommunicationAddress pAddress);

    /** Start sending tester present messages for a certain address.
     * 
     * @param pCommUnit
     *            the tester present communication unit to register
     * @param pPeriod
     *            the tester present period
     * @param pCyclic
     *            <code>true</code> if cyclic tester presents should be send */
    public void startTesterPresentHandling(CommunicationUnit pCommUnit, long pPeriod, boolean pCyclic);

    /** Stop sending tester present messages for a certain address.
     * 
     * @param pAddress
     *            the communication unit address */
    public void stopTesterPresentHandling(CommunicationAddress pAddress);

    /** Shutdown the communication. */
    public void shutdown();

    /** Dispatch a reply to the {@link CommunicationProcessor}.
     * 
     * @param pReply
     *            the reply */
    public void dispatch(CommunicationReply pReply);

    /** Dispatch a collection of {@link CommunicationReply}s to the {@link CommunicationProcessor}.
     * 
     * @param pReplies
     *            list of replies */
    public void dispatch(List<CommunicationReply> pReplies);

    /**
     * Dispatch an {@link IOException} to the {@link CommunicationProcessor}.
     *
     * @param pException
     *            the IO exception that occurred
     */
    public void dispatch(IOException pException);

    /**
     * Notify the {@link CommunicationProcessor} about an EOF, e.g. from a Socket.
     *
     * @param pEOFType
     *            the type of EOF that was processed
     */
    public void dispatchEOF(CommunicationLinkError pEOFType);

    /**
     * Notify the {@link CommunicationProcessor} that connection was re-established.
     */
    public void dispatchReconnect();

    /**
     * Resets the flag that indicates that the service has disconnected unexpectedly and now again is available for
     * communication.
     */
    public void resetReconnectFlag();
}
