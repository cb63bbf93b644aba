package com.torvatec.prodias.codec;

/**
 * Exposes some statistics information for the local codec processor via JMX.
 */
public interface CodecProcessorMBean
{

    /**
     * JMX counters, one per CodecProcessor operation, named after it.
     */
    long getCalculatedPDUs();

    long getUpdatedRequestParameters();
    
    long getFoundDbResponses();
    
    long getFilledResponses();

}
