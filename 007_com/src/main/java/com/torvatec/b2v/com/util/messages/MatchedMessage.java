/*
 * Holds a matched MessageFormat and a map from each variable part name to the bytes cut from the
 * input at that part's position. Callers read a part as raw bytes, as an unsigned big-endian
 * number, or as trimmed text in a given charset.
 */
package com.torvatec.b2v.com.util.messages;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Matched instance of a {@link MessageFormat}. 
 * An instance represents a matched and parsed message. The contents of variable
 * fields are represented as named extracts.
 */
public final class MatchedMessage
{
    private MessageFormat format;
    /**
     * Keys are part names and values are byte arrays; an unknown name gives null from
     * getPartAsBytes and a NullPointerException in the other getters.
     */
    private Map extracts;

    public MatchedMessage(MessageFormat format, Map extracts)
    {
        this.format = format;
        this.extracts = extracts;
    }

    public MessageFormat getMessageFormat()
    {
        return format;
    }

    public boolean hasPart(String partName)
    {
        return extracts.containsKey(partName);
    }

    public byte[] getPartAsBytes(String partName)
    {
        return (byte[]) extracts.get(partName);
    }
    
    public long getPartAsLong(String partName) throws IllegalArgumentException
    {
        byte[] bytes = (byte[]) extracts.get(partName);
        if (bytes.length > 8)
            throw new IllegalArgumentException
                ("Requested part does not represent a number in the long range (at most 8 bytes).");
        long result = 0;
        for (int i=0; i<bytes.length; i++)
        {
            byte b = bytes[i];
            // Builds the number big-endian, with each byte read as unsigned: bytes 01 02 give 1,
            // then (1 << 8) + 2 = 258.
            result = (result << 8) + (b & 0xFF);
        }
        return result;
    }

    public String getPartAsString(String partName, String charsetName) throws UnsupportedEncodingException
    {
        byte[] bytes = (byte[]) extracts.get(partName);
        // trim removes leading and trailing spaces and control bytes, such as the zero padding
        // that MessageGenerator leaves in unused field bytes.
        return new String(bytes, charsetName).trim();
    }
}
