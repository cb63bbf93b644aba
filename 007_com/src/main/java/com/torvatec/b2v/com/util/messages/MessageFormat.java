package com.torvatec.b2v.com.util.messages;

import java.util.Hashtable;
import java.util.Map;

/**
 * Instance of a message format for voss messages.
 * A parsed message format configuration line as described in {@link MessageFormatParser}. 
 * An instance represents a possible message type. For a specific message to be an
 * instance of this class, it has to match all the fixed parts and match their 
 * position. If a message matches, it can be parsed by accessing its variable parts.
 */
public class MessageFormat
{
    private String name;
    private int length;
    private FixedMessagePart[] fixedParts;
    private VariableMessagePart[] variableParts;

    public MessageFormat(String name, int length, 
                         FixedMessagePart[] fixedParts, VariableMessagePart[] variableParts)
    {
        this.name = name;
        this.length = length;
        this.fixedParts = fixedParts;
        this.variableParts = variableParts;
    }

    public MatchedMessage parse(byte input[])
    {
        // Checking the length first lets every fixed part be read safely, because the parser keeps
        // each fixed part inside the format length.
        if (input.length != length)
            return null;

        for (int i=0; i < fixedParts.length; i++)
        {
            FixedMessagePart match = fixedParts[i];
            if (! match.matches(input))
                return null;
        }
        // If two variable parts share a name, the later one in the array replaces the earlier one
        // here.
        Map results = new Hashtable();
        for (int i=0; i < variableParts.length; i++)
        {
            VariableMessagePart extract = variableParts[i];
            results.put(extract.getName(), extract.extract(input));
        }
        return new MatchedMessage(this, results);
    }

    public FixedMessagePart[] getFixedParts()
    {
        return fixedParts;
    }

    public int getLength()
    {
        return length;
    }

    public String getName()
    {
        return name;
    }

    public VariableMessagePart[] getVariableParts()
    {
        return variableParts;
    }

    /**
     * Returns the first part with this name, or null if none matches.
     */
    public VariableMessagePart getVariablePart(String name)
    {
        for (int i=0; i < variableParts.length; i++)
        {
            VariableMessagePart part = variableParts[i];
            if (part.getName().equals(name))
                return part;
        }
        return null;
    }
}
