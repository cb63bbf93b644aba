package com.torvatec.prodias.io;

import com.torvatec.prodias.config.ConfigurationProvider;

import java.io.IOException;
import java.util.List;

/** The communication link interface presents all methods that must be implemented by a generic
 * communication implementation.
 * 
 */
public interface CommunicationLink
{
    /**
     * Initialize the link and connect to the resources. A reference to the {@link CommunicationProcessor} that owns the link is
     * provided to offer possibly needed callback methods.
     * 
     * @param pCommunicationProcessor
     *            the communication processor used for callback
     * @param pConfigProvider
     *            a configuration provider
     * @throws IOException
     *             if initialization fails
     */
    public void init(CommunicationProcessor pCommunicationProcessor, ConfigurationProvider pConfigProvider)
            throws IOException;

    /**
     * Check if this link is currently active
     * 
     * @return <code>true</code> if link is active
     */
    public boolean isActive();

    /**
     * Send a single {@link CommunicationUnit} based on it's communication address. The {@link CommunicationProcessor} needs to
     * be notified if the send was successful or not by calling {@link CommunicationProcessor#dispatch(CommunicationReply)}.
     * 
     * @param pCommunicationUnit
     *            the communication unit to send
     * @throws IOException
     *             if sending of any of the units failed, that could NOT be recovered
     */
    public void send(CommunicationUnit pCommunicationUnit) throws IOException;

    /**
     * Send a collection of {@link CommunicationUnit}s of the same communication address. The {@link CommunicationProcessor}
     * needs to be notified if the send was successful or not by calling
     * {@link CommunicationProcessor#dispatch(CommunicationReply)}.
     * 
     * @param pCommunicationUnits
     *            list of communication units to send
     * @throws IOException
     *             if sending of any if the units failed, that could NOT be recovered
     */
    public void send(List<CommunicationUnit> pCommunicationUnits) throws IOException;

    /**
     * The communication has finished for the given address.
     * 
     * @param pCommunicationAddress
     *            the address for which the communication has finished
     */
    public void finished(CommunicationAddress pCommunicationAddress);

    /** Cleanup this link and release all resources */
    public void cleanup();

    /**
     * Resets the flag that indicates that the service has disconnected unexpectedly and now again is available for
     * communication.
     */
    public void resetReconnectFlag();
}
