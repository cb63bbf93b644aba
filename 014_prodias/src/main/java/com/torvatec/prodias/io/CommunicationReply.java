package com.torvatec.prodias.io;

/** The CommunicationReply interface contains methods which must be implemented for a CommunicationReply.
 * 
 */
public interface CommunicationReply
{
    /** @return the source address */
    public CommunicationAddress getSA();

    /** @return the target address */
    public CommunicationAddress getTA();

    /** @return the reply data */
    public byte[] getReplyData();

    /** @return if this reply contains PDU data */
    public boolean hasPduData();

    /** @return the start offset of the PDU data in the reply data */
    public int getPduOffset();

    /** @return the control code word */
    public int getControlCode();

    /** @return if this reply is a response to a diagnostic query */
    public boolean isResponse();

    /** @return if this reply is a receive acknowledge for a send */
    public boolean isReceiveAck();

    /** @return if this reply is a control reply */
    public boolean isControlReply();

    /** @return if this reply is an alive check request */
    public boolean isAliveCheckRequest();

    /** @return if this reply is an error */
    public boolean isError();

    /** @return if this reply is an out of memory error */
    public boolean isOutOfMemory();
}
