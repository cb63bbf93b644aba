package com.torvatec.b2v.com.util.messages;

import com.torvatec.b2v.com.util.config.ConfigurationException;

import java.io.IOException;
import java.io.Reader;

/**
 * Matches binary messages against the message formats read from a configuration.
 * The first format that parses a message determines the result.
 */
public class MessageMatcher
{
    private MessageFormat[] messageFormats;

    public MessageMatcher(Reader configurationReader)
        throws ConfigurationException, IOException
    {
        loadConfiguration(configurationReader);
    }

    private void loadConfiguration(Reader reader)
        throws ConfigurationException, IOException
    {
        messageFormats = MessageFormatParser.parseMessageFormatDefinitions(reader);
    }

    /**
     * Formats are tried in configuration order, and the first one whose length and fixed parts fit
     * wins. A broader format placed earlier therefore hides later ones. Returns null if none
     * matches.
     */
    public MatchedMessage match(byte[] input)
    {
        for (int i = 0; i < messageFormats.length; i++)
        {
            MessageFormat format = messageFormats[i];
            MatchedMessage message;
            if ( (message = format.parse(input)) != null)
            {
                return message;
            }
        }
        return null;
    }
}
