package com.torvatec.prodias.io;

/** This interface describes an address used for communication.
 * 
 */
public interface CommunicationAddress
{
    /** Get the address as a string in hex format.
     * 
     * @return address as string */
    public String getAddressAsString();

    /** Get the address as a simple byte value.
     * 
     * @return address as byte
     * @throws IllegalStateException
     *             if the address cannot be represented as a byte */
    public byte getAddressAsByte() throws IllegalStateException;

    /** Check whether this is a broadcast address.
     * 
     * @return true if address is a broadcast address */
    public boolean isBroadCast();
}
