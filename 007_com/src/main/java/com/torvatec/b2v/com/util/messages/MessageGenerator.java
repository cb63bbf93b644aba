package com.torvatec.b2v.com.util.messages;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Generator of binary messages.
 * This class supports the generation of binary messages conforming to a
 * {@link MessageFormat} with specific values set to the variable fields.
 */
public class MessageGenerator
{
    private MessageGenerator()
    {
    }

    /**
     * Generate a message of the given format with the given variable field values.
     * The variable fields are defined by a map from field name to field value.
     * If the value is a string, it will be translated to a byte array via its bytes
     * method using the given charsetName.
     */
    public static byte[] generateMessage(MessageFormat format, Map variableValues, String charsetName)
        throws IllegalArgumentException, ClassCastException, UnsupportedEncodingException
    {
        // Every byte not written below stays zero. This covers unset variable parts and the tail
        // of values shorter than their part.
        byte[] result = new byte[format.getLength()];
        Arrays.fill(result, (byte) 0);

        // Fixed parts are written first. The parser does not check for overlap, so a variable
        // value placed over a fixed part overwrites its bytes.
        for (int i = 0; i < format.getFixedParts().length; i++)
        {
            FixedMessagePart part = format.getFixedParts()[i];
            System.arraycopy(part.getBytes(), 0, result, part.getPos(),
                             part.getBytes().length);
        }
        // A null map yields a message holding only the fixed parts.
        if (variableValues != null)
        {
            Set variables = variableValues.entrySet();
            for (Iterator iter = variables.iterator(); iter.hasNext(); )
            {
                Map.Entry entry = (Map.Entry) iter.next();
                String partName = (String) entry.getKey();
                VariableMessagePart part = format.getVariablePart(partName);
                if (part == null)
                    throw new IllegalArgumentException("Unknown message part '" + partName + "'");
                byte[] value;
                // Any value that is neither a String nor a byte[] raises the declared
                // ClassCastException.
                if (entry.getValue() instanceof String)
                    value = ( (String) entry.getValue()).getBytes(charsetName);
                else
                    value = (byte[]) entry.getValue();
                if (value.length > part.getLength())
                {
                    throw
                        new IllegalArgumentException("Value for variable is longer than " +
                                                     "message part allows for (on part named '" +
                                                     partName + "').");
                }
                // Values are left-aligned and zero-padded. For example, "AB" in a 4-byte part
                // gives 'A', 'B', 0, 0.
                System.arraycopy(value, 0, result, part.getPos(), value.length);
            }
        }
        return result;
    }

    /**
     * Generate a message of the given format with the given variable field values.
     * The variable fields are defined by a map from field name to field value.
     * If the value is a string, it will be translated to ISO-8859-1 (latin1)
     * bytes. 
     */
    public static byte[] generateMessage(MessageFormat format, Map variableValues)
        throws IllegalArgumentException, ClassCastException
    {
        try
        {
            // Every Java platform must support ISO-8859-1, so this exception is not expected.
            return generateMessage(format, variableValues, "ISO-8859-1");
        }
        catch (UnsupportedEncodingException e)
        {
            throw new RuntimeException("'ISO-8859-1' is not a valid encoding on this system.", e);
        }
    }
}
