package com.torvatec.prodias.io;

import java.util.List;

/**
 * Management view of a communication processor in JMX MBean style: getters only, so each value is
 * read-only. getCommunicationInfoCDs gives per-address statistics that CommunicationInfoCD can
 * turn into CompositeData.
 */
public interface CommunicationProcessorMBean
{
    /**
     * @return the channel name
     */
    public String getChannelName();

    /**
     * @return the tester present status
     */
    public String getTesterPresentStatus();

    /**
     * @return the active communication unit count
     */
    public int getActiveCommunicationUnits();

    /**
     * @return the queued communication unit count
     */
    public int getQueuedCommunicationUnitCount();

    /**
     * @return the dispatched communication reply count
     */
    public int getDispatchedCommunicationReplyCount();

    /**
     * @return the discarded communication reply count
     */
    public int getDiscardedCommunicationReplyCount();

    /**
     * @return the total send size
     */
    public long getTotalSendSize();

    /**
     * @return the total receive size
     */
    public long getTotalReceiveSize();

    /**
     * @return the communication statistics for this processor
     */
    public List<CommunicationInfoCD> getCommunicationInfoCDs();
}
