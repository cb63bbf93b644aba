/*
 * Reads TAL XML into the API TAL object, and reads the version attribute of the TAL schema file
 * from the classpath. parseFromXml picks one of three private paths by the kind of stream in the
 * InputSource. Each path first copies the whole stream into memory, closing the source, then
 * parses the copy with XmlParser for Tal and converts it with TalConverter. Schema version
 * failures are logged and give an invalid Version. XML failures go to ExceptionHandler and give
 * null, while read errors during copying are thrown as PSdZRuntimeException with
 * TAL_PARSING_ERROR.
 */
package com.torvatec.psdz.tal.xml;

import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALParser;
import com.torvatec.psdz.api.exceptions.ExceptionHandler;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;
import com.torvatec.psdz.common.base.Version;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.xml.XmlException;
import com.torvatec.psdz.common.base.xml.XmlParser;
import com.torvatec.psdz.tal.xml.elements.jaxbhandlers.TalConverter;
import com.torvatec.psdz.talstatus.xml.jaxb.Tal;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This class converts an XML file to an TAL object.
 */
public class TALXMLParser implements TALParser
{
    private static final String VERSION_ATTRIBUTE_NAME = "version";

    /**
     * The element's qualified name is matched with its prefix, because the factory below keeps its
     * default of not being namespace-aware; a schema whose root uses another prefix, such as
     * xs:schema, yields no version.
     */
    private static final String SCHEMA_TAG_NAME = "xsd:schema";

    private static final Logger MONITOR_LOGGER = PSdZMonitorLogger.getLogger();

    @Override
    public Version parseTalSchemaVersion( String pPathToTalSchemaFileOnClassPath )
    {
        // Class.getResourceAsStream resolves a path without a leading slash against this class's
        // package; a missing resource gives null, which is logged and turned into an invalid
        // version instead of an exception.
        InputStream xsdFileAsInputStream = this.getClass().getResourceAsStream( pPathToTalSchemaFileOnClassPath );
        if ( xsdFileAsInputStream == null )
        {
            MONITOR_LOGGER.error( PSdZErrorCodes.TAL_SCHEMA_FILE_MISSING_ON_CLASSPATH.getMessage() );
            return Version.createInvalidVersion();
        }

        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder = null;
        Document document = null;

        try
        {
            builder = factory.newDocumentBuilder();
        }
        catch ( ParserConfigurationException e )
        {
            return handleParsingException( e );
        }

        try
        {
            document = builder.parse( xsdFileAsInputStream );
        }
        catch ( SAXException e )
        {
            return handleParsingException( e );
        }
        catch ( IOException e )
        {
            return handleParsingException( e );
        }

        Node node = null;
        // Only the first matching element is read; if it has no version attribute, node stays null
        // and the else branch below logs the missing version.
        NodeList nodeList = document.getElementsByTagName( SCHEMA_TAG_NAME );
        if ( nodeList != null && nodeList.getLength() > 0 )
        {
            NamedNodeMap attributes = nodeList.item( 0 ).getAttributes();
            if ( attributes != null )
            {
                node = attributes.getNamedItem( VERSION_ATTRIBUTE_NAME );
            }
        }

        // An attribute that is present but empty counts as missing and never reaches
        // Version.valueOf.
        if ( node != null && node.getNodeValue() != null && !node.getNodeValue().isEmpty() )
        {
            try
            {
                // A value that Version.valueOf cannot read throws NumberFormatException, which is
                // logged like any other parse failure.
                return Version.valueOf( node.getNodeValue() );
            }
            catch ( NumberFormatException numberFormatException )
            {
                return handleParsingException( numberFormatException );
            }
        }
        else
        {
            MONITOR_LOGGER.error( PSdZErrorCodes.NO_VERSION_FOUND_IN_ACTUAL_TAL_SCHEMA_FILE.getMessage() );
            return Version.createInvalidVersion();
        }
    }

    /**
     * Handles every failure while building or parsing the schema: it logs the cause with the
     * could-not-be-parsed code and returns an invalid version, so callers must check the Version
     * rather than catch an exception.
     */
    private Version handleParsingException( Exception pException )
    {
        MONITOR_LOGGER.error( PSdZErrorCodes.TAL_SCHEMA_FILE_COULD_NOT_BE_PARSED_SUCCESSFULLY.getMessage(), pException );
        return Version.createInvalidVersion();
    }

    /**
     * Parses XML as TAL object.<br>
     * <br>
     * - If the {@link InputSource} has an {@link InputStreamReader} as character stream, its content is copied as
     * text.<br>
     * - If it has any other character stream, the content is copied into a string and parsed from there.<br>
     * - Otherwise the byte stream of the {@link InputSource} is copied and parsed.
     * 
     * @param pInputSource
     *            the TAL wrapper using a reader where the TAL XML is defined as string
     * @return TAL TAL object
     */
    @Override
    public TAL parseFromXml( InputSource pInputSource )
    {

        // A character stream takes precedence over a byte stream.
        if ( pInputSource.getCharacterStream() != null )
        {
            // An InputStreamReader has already decoded bytes with its own charset; its chars are
            // re-encoded as UTF-8 bytes and then read back as a string.
            if ( pInputSource.getCharacterStream() instanceof InputStreamReader )
            {
                return parseXmlAsStreamReader( pInputSource );
            }
            else
            {
                // Any other Reader, such as a StringReader, is drained into a String first.
                return parseXmlAsString( getClonedString( pInputSource ) );
            }
        }
        else
        {
            // With no character stream, the byte stream is used and its bytes are copied
            // unchanged, without decoding.
            return parseXmlAsInputStream( pInputSource );
        }

    }

    /**
     * Parses through a StringReader over the copied text; on XmlException the handler is called,
     * and null is returned only if the handler does not throw.
     */
    private static TAL parseXmlAsString( String pXmlString )
    {
        try
        {
            XmlParser<Tal> parser = XmlParser.newInstance( Tal.class );
            Tal talJaxb = parser.parse( new InputSource( new StringReader( pXmlString ) ) );
            return TalConverter.convertJaxbToApiObject( talJaxb );
        }
        catch ( XmlException e )
        {
            ExceptionHandler.handleXMLException( e );
            return null;
        }
    }

    /**
     * The byte stream is copied once and the copy is wrapped in a fresh ByteArrayInputStream, so
     * the parser reads a complete in-memory stream; the caller's stream is consumed and closed
     * during the copy.
     */
    private static TAL parseXmlAsInputStream( InputSource pInputSource )
    {
        InputSource inputSourceForFirstTry = new InputSource();
        InputSource inputSourceForSecondTry = new InputSource();
        ByteArrayOutputStream byteArrayOutputStream = getClonedInputStream( pInputSource );
        setInputSourceContent( pInputSource, inputSourceForFirstTry, byteArrayOutputStream );
        setInputSourceContent( pInputSource, inputSourceForSecondTry, byteArrayOutputStream );

        try
        {
            XmlParser<Tal> parser = XmlParser.newInstance( Tal.class );
            Tal talJaxb = parser.parse( inputSourceForFirstTry );
            return TalConverter.convertJaxbToApiObject( talJaxb );
        }
        catch ( XmlException e )
        {
            ExceptionHandler.handleXMLException( e );
            return null;
        }
    }

    /**
     * As a worked example, a reader yielding 'ä' writes bytes C3 A4 to the buffer, and toString
     * with UTF-8 turns them back into that one char, so the parser sees the same text the reader
     * produced.
     */
    private static TAL parseXmlAsStreamReader( InputSource pInputSource )
    {
        ByteArrayOutputStream byteArrayOutputStream = getClonedInputStreamReader( pInputSource );

        InputSource inputSourceForFirstTry = null;
        try
        {
            // The copied bytes are UTF-8 and are decoded back to text as UTF-8.
            inputSourceForFirstTry =
                new InputSource(
                    new StringReader( byteArrayOutputStream.toString( StandardCharsets.UTF_8.name() ) ) );

            new InputSource( new StringReader( byteArrayOutputStream.toString( StandardCharsets.UTF_8.name() ) ) );
        }
        catch ( UnsupportedEncodingException ifThisHappensWeDoNotRunOnWindowsWTF )
        {
            // This is reached only if the JVM does not support UTF-8. It is rethrown unchecked as a
            // TAL parsing error.
            throw new PSdZRuntimeException( PSdZErrorCodes.TAL_PARSING_ERROR, ifThisHappensWeDoNotRunOnWindowsWTF );
        }

        try
        {
            XmlParser<Tal> parser = XmlParser.newInstance( Tal.class );
            Tal talJaxb = parser.parse( inputSourceForFirstTry );
            return TalConverter.convertJaxbToApiObject( talJaxb );
        }
        catch ( XmlException e )
        {
            ExceptionHandler.handleXMLException( e );
            return null;
        }
    }

    /**
     * Gives the target InputSource its own ByteArrayInputStream over a fresh copy of the buffer's
     * bytes, so each target reads independently from position zero; a null buffer leaves the
     * target with no stream.
     */
    private static void setInputSourceContent( InputSource pInputSource, InputSource inputSourceForParser,
        ByteArrayOutputStream byteArrayOutputStream )
    {
        if ( byteArrayOutputStream != null )
        {
            InputStream inputStream = new ByteArrayInputStream( byteArrayOutputStream.toByteArray() );
            inputSourceForParser.setByteStream( inputStream );
        }
    }

    /**
     * The cast depends on parseFromXml having checked that the character stream is an
     * InputStreamReader; any other Reader would throw ClassCastException here.
     */
    private static ByteArrayOutputStream getClonedInputStreamReader( InputSource pInputSourceOriginal )
    {
        InputStreamReader reader = (InputStreamReader) pInputSourceOriginal.getCharacterStream();

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        OutputStreamWriter writer = new OutputStreamWriter( baos, StandardCharsets.UTF_8 );

        // Try-with-resources on the existing reader closes it when copying ends or fails, so the
        // caller's reader cannot be read again afterwards.
        try ( reader )
        {
            int data = 0;
            // Reader.read returns one char or -1 at the end. Each char is written as UTF-8.
            while ( ( data = reader.read() ) != -1 )
            {
                writer.write( data );
            }

            // The flush is needed because the OutputStreamWriter buffers encoded bytes; without
            // it, baos could miss the tail of the text.
            writer.flush();
        }
        catch ( IOException e )
        {
            throw new PSdZRuntimeException( PSdZErrorCodes.TAL_PARSING_ERROR, e );
        }

        return baos;
    }

    private static String getClonedString( InputSource pInputSourceOriginal )
    {
        // The reader is closed after copying.
        Reader reader = pInputSourceOriginal.getCharacterStream();
        StringWriter writer = new StringWriter();

        try ( reader )
        {
            // Chars are copied one at a time until read returns -1; an empty reader gives an empty
            // string.
            for ( int data = reader.read(); data != -1; data = reader.read() )
            {
                writer.write( data );
            }
            writer.close();
        }
        catch ( IOException e )
        {
            throw new PSdZRuntimeException( PSdZErrorCodes.TAL_PARSING_ERROR, e );
        }

        return writer.toString();
    }

    private static ByteArrayOutputStream getClonedInputStream( InputSource pInputSourceOriginal )
    {
        InputStream inputStream = pInputSourceOriginal.getByteStream();

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try ( inputStream )
        {
            // read returns 0 to 255 for data and -1 only at the end, so every byte value is kept,
            // including the highest.
            for ( int data = inputStream.read(); data != -1; data = inputStream.read() )
            {
                baos.write( data );
            }
            baos.flush();
        }
        catch ( IOException e )
        {
            throw new PSdZRuntimeException( PSdZErrorCodes.TAL_PARSING_ERROR, e );
        }

        return baos;
    }
}
