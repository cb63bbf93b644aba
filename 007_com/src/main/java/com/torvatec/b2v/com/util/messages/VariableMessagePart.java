package com.torvatec.b2v.com.util.messages;

/**
 * This class represents a variable part of a message: a named field of fixed length at a fixed
 * position.
 */
public class VariableMessagePart
{
    private int pos;
    private int length;
    private String name;

    public VariableMessagePart(int pos, int length, String name)
    {
        this.pos = pos;
        this.length = length;
        this.name = name;
    }

    /**
     * Copies this part out of a message, which must be long enough to hold it.
     */
    public byte[] extract(byte[] input)
    {
        byte[] result = new byte[length];
        System.arraycopy(input, pos, result, 0, length);
        return result;
    }

    public int getPos()
    {
        return pos;
    }

    public int getLength()
    {
        return length;
    }

    public String getName()
    {
        return name;
    }
}
