package com.torvatec.b2v.com.util.messages;

/**
 * Formatting instructions for voss2ui messages.
 * This class represents a fixed part of a message. It has a position in the message
 * and a byte sequence of fixed content. Fixed parts are used for message identification.
 */
public class FixedMessagePart
{
    private int pos;
    private byte[] bytes;

    public FixedMessagePart(int pos, byte[] bytes)
    {
        this.bytes = bytes;
        this.pos = pos;
    }

    /**
     * Compares the stored bytes with input from pos onward without a bounds check, so input must
     * hold at least pos + bytes.length bytes; the length check in MessageFormat.parse together
     * with the parser's range check ensures this.
     */
    public boolean matches(byte[] input)
    {
        for (int i=0; i < bytes.length; i++)
        {
            if (input[pos+i] != bytes[i])
            {
                return false;
            }
        }
        return true;
    }

    public byte[] getBytes()
    {
        return bytes;
    }

    public int getPos()
    {
        return pos;
    }
}
