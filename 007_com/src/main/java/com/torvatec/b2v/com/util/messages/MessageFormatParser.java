package com.torvatec.b2v.com.util.messages;

import com.torvatec.b2v.com.util.config.ConfigurationException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Parser of message format configuration text.
 * This parser transforms message format configuration as used for voss2ui into an
 * object representation. The configurations are in plain text. Single configurations
 * consist of semicolon separated fragments. The definition of a format starts with a
 * semicolon separated tuple of name and length (e.g. <code>logon;45</code>) to which format
 * fragments are added as further semicolon separated tuples. Ordering of fragments is
 * arbitrary. Comment lines (started with '<code>#</code>') and empty lines are allowed.
 * Fragments come in different types:
 * <dl>
 * <dt><code>F&lt;pos&gt;:&lt;byte-match&gt;</code></dt>
 * <dd>
 *  This defines a <em>fixed</em> message part that has to match the byte value
 *  <code>byte-match</code> at position <code>pos</code>
 *  (e.g. <code>F0:00</code> expresses that a message has to contain the byte value
 *  <code>0</code> at position 0). 
 * </dd>
 * <dt><code>V&lt;pos&gt;:&lt;len&gt;:&lt;name&gt;</code></dt>
 * <dd> 
 * This defines a <em>variable</em> message part that starts at position <code>pos</code> and
 * is <code>len</code> bytes long. Variable parts are named (<code>name</code>)    
 * </dd>
 * </dl>
 * A file containing format definitions could for instance look like that:
 * <pre>
 * # Logon message python2voss (LogonReq.h)
 * logon;45;F0:00;F21:00;F22:00;F23:01;F24:01;V1:20:systemId;V25:8:derivedPsw;V33:12:slotName
 * # Logon message voss2python
 * logonOK;17;F0:01;V1:4:sessionToken;V5:12:slotName
 * logonInUse;17;F0:03;V1:4:sessionToken;V5:12:slotName
 * logonInvalid;1;F0:02
 * logonFailed;1;F0:04
 * </pre>
 */
public class MessageFormatParser
{

    private MessageFormatParser()
    {
    }

    /**
     * Parse the content of the given reader as message format definitions.
     * For a description of the input syntax see the class overview.
     */
    public static MessageFormat[] parseMessageFormatDefinitions(Reader reader)
        throws IOException, ConfigurationException
    {
        // Wraps the reader only when needed, so a caller's BufferedReader is used directly.
        BufferedReader buffReader;
        if (reader instanceof BufferedReader)
        {
            buffReader = (BufferedReader) reader;
        }
        else
        {
            buffReader = new BufferedReader(reader);
        }

        List formats = new ArrayList();
        String line;
        while ( (line = buffReader.readLine()) != null)
        {
            // Only lines whose first character is '#' count as comments. A line with leading
            // blanks, or with blanks only, is parsed as a definition and fails.
            if (line.startsWith("#"))
                continue;
            if (line.length() == 0)
                continue;

            // Formats keep file order, which MessageMatcher relies on because the first match
            // wins.
            formats.add(parseFormatDefinition(line));
        }
        MessageFormat[] result = (MessageFormat[]) formats.toArray(
            new MessageFormat[formats.size()]);
        return result;
    }

    /**
     * Parse the given line as a message format definition.
     * For an explanation of the syntax see the class overview.
     */
    public static MessageFormat parseFormatDefinition(String formatDefinition)
        throws ConfigurationException
    {
        // An empty fragment between two semicolons matches neither prefix and is rejected below.
        // Trailing empty fragments are dropped by split.
        String[] fragments = formatDefinition.split(";");

        // This only ensures one fragment beyond name and length. Whether a fixed part exists is
        // checked after the loop.
        if (fragments.length < 3)
        {
            throw new ConfigurationException(
                "Message format needs at least a name, a lenght and one match expression");
        }
        String name = fragments[0];
        int length; 
        try
        {
            length = Integer.parseInt(fragments[1]);
        }
        catch (NumberFormatException e)
        {
            throw new ConfigurationException("Message length field is not in long format", e);
        }
        List fixedParts = new ArrayList();
        List variableParts = new ArrayList();
        for (int i = 2; i < fragments.length; i++)
        {
            String fragment = fragments[i];
            // Fragment prefixes are case-insensitive.
            if ( (fragment.startsWith("F")) || (fragment.startsWith("f")))
            {
                FixedMessagePart fixedPart = parseFixedPartDefinition(fragment);
                // This range check lets FixedMessagePart.matches and MessageGenerator index
                // without their own bounds checks.
                if (fixedPart.getPos() + fixedPart.getBytes().length > length)
                {
                    throw new ConfigurationException("Fixed part at position " +
                        fixedPart.getPos() + " in format '" + name +
                        "' goes outside the allowed message range.");
                }
                fixedParts.add(fixedPart);

            }
            else if ( (fragment.startsWith("V")) || (fragment.startsWith("v")))
            {
                VariableMessagePart variablePart = parseVariablePartDefinition(fragment);
                if (variablePart.getPos() + variablePart.getLength() > length)
                {
                    throw new ConfigurationException("Variable part '" +
                        variablePart.getName() + "' in format '" + name +
                        "' goes outside the allowed message range.");
                }
                variableParts.add(variablePart);
            }
            else
            {
                throw new ConfigurationException("Fragment >" + fragment +
                                                 "< can not be identified.");
            }
        }
        // Without a fixed part, a format would match every message of its length.
        if (fixedParts.isEmpty())
        {
            throw new ConfigurationException("Message definition needs at least one match.");
        }
        return new MessageFormat(name, length,
            (FixedMessagePart[]) fixedParts.toArray(new FixedMessagePart[fixedParts.size()]),
            (VariableMessagePart[]) variableParts.toArray(
                new VariableMessagePart[variableParts.size()]));
    }

    private static FixedMessagePart parseFixedPartDefinition(String fragment)
        throws ConfigurationException
    {
        // The prefix letter is dropped before splitting. Quoted content therefore cannot contain
        // ':' (it would give extra parts) or ';' (the line is split on it first).
        String[] parts = fragment.substring(1).split(":");

        if (parts.length != 2)
        {
            throw new ConfigurationException("Fixed part needs position and content " +
                "(trying to parse >" + fragment + "<).");
        }
        int pos;
        try
        {
            pos = Integer.parseInt(parts[0]);
        }
        catch (NumberFormatException e)
        {
            throw new ConfigurationException("Fixed part has no number as position " +
                "(trying to parse >" + fragment + "<).");
        }
        if (pos < 0)
        {
            throw new ConfigurationException("Fixed part has negative number as position " +
                "(trying to parse >" + fragment + "<).");
        }

        byte[] match;
        // Content starting with a quote is literal text; anything else is read as hex digits.
        if (! parts[1].startsWith("'"))
            match = hexStringToByteArray(parts[1]);
        else
            match = quotedStringToByteArray(parts[1]);

        return new FixedMessagePart(pos, match);
    }

    private static byte[] hexStringToByteArray(String string) throws ConfigurationException
    {
        if (string.length() % 2 != 0)
        {
            throw new ConfigurationException("Hex string '" + string +
                "' has an odd number of characters, should be even.");
        }
        byte[] retval = new byte[string.length() / 2];
        for (int i = 0; i < retval.length; i++)
        {
            // Each pair of hex digits gives one byte, high nibble first: "1A" becomes (1 << 4) |
            // 10 = 26.
            int stringIdx = i * 2;
            try
            {
                retval[i] = (byte) (
                    (Byte.parseByte(string.substring(stringIdx, stringIdx + 1), 16) << 4) |
                    Byte.parseByte(string.substring(stringIdx + 1, stringIdx + 2), 16));
            }
            catch (NumberFormatException e)
            {
                throw new ConfigurationException("Hex string '" + string +
                    "' contains a character that is not a hex digit.", e);
            }
        }
        return retval;
    }

    private static byte[] quotedStringToByteArray(String string) throws ConfigurationException
    {
        if (! (string.startsWith("'") && (string.endsWith("'"))))
            throw new ConfigurationException("Quotation incorrect in string >" + string + "<.");
        // getBytes() uses the platform default charset, so non-ASCII text can give different bytes
        // on different systems.
        return string.substring(1, string.length() - 1).getBytes();
    }

    private static VariableMessagePart parseVariablePartDefinition(String fragment)
        throws ConfigurationException
    {
        String[] parts = fragment.substring(1).split(":");

        if (parts.length != 3)
        {
            throw new ConfigurationException("Variable part needs position, length and name " +
                "(trying to parse >" + fragment + "<).");
        }
        int pos;
        try
        {
            pos = Integer.parseInt(parts[0]);
        }
        catch (NumberFormatException e)
        {
            throw new ConfigurationException("Variable part has no number as position " +
                "(trying to parse >" + fragment + "<).");
        }
        if (pos < 0)
        {
            throw new ConfigurationException("Variable part has negative number as position " +
                "(trying to parse >" + fragment + "<).");
        }
        int length;
        try
        {
            length = Integer.parseInt(parts[1]);
        }
        catch (NumberFormatException e)
        {
            throw new ConfigurationException("Variable part has no number as length " +
                "(trying to parse >" + fragment + "<).");
        }
        // Only pos and length are checked here. The caller checks that the part fits inside the
        // message length.
        if (length <= 0)
        {
            throw new ConfigurationException("Variable part has non-positive number as length " +
                "(trying to parse >" + fragment + "<).");
        }
        String name = parts[2];
        return new VariableMessagePart(pos, length, name);
    }
}
