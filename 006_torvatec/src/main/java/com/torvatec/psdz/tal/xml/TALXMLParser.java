/*
 * Parses TAL XML from an InputSource into an API TAL object. It first tries the newer schema-49
 * binding and falls back to the legacy binding when that parse throws or yields no schema version.
 * parseFromXml picks one of three paths based on what the source carries: an InputStreamReader,
 * any other character stream, or a byte stream. Each path first copies the whole input into memory
 * and closes the caller's reader or stream. This is needed because the content may be read twice,
 * once per binding, so the original InputSource cannot be read again afterwards.
 */
package com.torvatec.psdz.tal.xml;

import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALParser;
import com.torvatec.psdz.api.exceptions.ExceptionHandler;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.xml.XmlException;
import com.torvatec.psdz.common.base.xml.XmlParser;
import com.torvatec.psdz.core.common.encoding.PsdzEncoding;
import com.torvatec.psdz.tal.xml.elements.jaxbhandlers.TalConverter;
import com.torvatec.psdz.tal.xml.elements.legacy.TalToFromJaxbConverter;
import com.torvatec.psdz.talstatus.xml.jaxb.Tal;
import com.google.common.base.Strings;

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

import org.xml.sax.InputSource;

public class TALXMLParser implements TALParser {

    @Override
    public TAL parseFromXml(InputSource pInputSource) {
        // A character stream takes precedence, and the byte-stream path is used whenever no
        // character stream is set.
        if (pInputSource.getCharacterStream() != null) {
            // An InputStreamReader is re-encoded into UTF-8 bytes, while any other Reader is
            // copied straight into a String.
            if (pInputSource.getCharacterStream() instanceof InputStreamReader) {
                return parseXmlAsStreamReader(pInputSource);
            } else {
                return parseXmlAsString(getClonedString(pInputSource));
            }
        } else {
            return parseXmlAsInputStream(pInputSource);
        }
    }

    // PARSE XML
    private static TAL parseXmlAsString(String pXmlString) {

        // First try to parse with xml schema 49
        try {
            // Each attempt reads from its own fresh StringReader over the same string, because a
            // parse consumes its reader.
            XmlParser<Tal> parser = XmlParser.newInstance(Tal.class);
            Tal talJaxb = parser.parse(new InputSource(new StringReader(pXmlString)));
            // A null or empty schema version means the newer binding accepted the document without
            // marking it as schema 49, so it is parsed again with the legacy binding.
            if (Strings.isNullOrEmpty(talJaxb.getSchemaVersion())) {
                return parseTALXmlOlderThan49(new InputSource(new StringReader(pXmlString)));
            } else {
                return TalConverter.convertJaxbToApiObject(talJaxb);
            }
        } catch (XmlException xmlEx) {
            // An XmlException from the newer binding is not reported; errors from the legacy parse
            // are handled inside parseTALXmlOlderThan49.
            return parseTALXmlOlderThan49(new InputSource(new StringReader(pXmlString)));
        }
    }

    /**
     * The stream is buffered once, and each attempt gets its own ByteArrayInputStream starting at
     * position zero, so the fallback parse sees the whole document even after the first parse
     * consumed its stream.
     */
    private static TAL parseXmlAsInputStream(InputSource pInputSource) {
        InputSource inputSourceForFirstTry = new InputSource();
        InputSource inputSourceForSecondTry = new InputSource();
        // toByteArray returns a fresh array on each call, so the two sources do not share a read
        // position.
        ByteArrayOutputStream byteArrayOutputStream = getClonedInputStream(pInputSource);
        setInputSourceContent(pInputSource, inputSourceForFirstTry, byteArrayOutputStream);
        setInputSourceContent(pInputSource, inputSourceForSecondTry, byteArrayOutputStream);

        // First try to parse with xml schema 49
        try {
            XmlParser<Tal> parser = XmlParser.newInstance(Tal.class);
            Tal talJaxb = parser.parse(inputSourceForFirstTry);
            if (Strings.isNullOrEmpty(talJaxb.getSchemaVersion())) {
                return parseTALXmlOlderThan49(inputSourceForSecondTry);
            } else {
                return TalConverter.convertJaxbToApiObject(talJaxb);
            }
        } catch (XmlException xmlEx) {
            return parseTALXmlOlderThan49(inputSourceForSecondTry);
        }
    }

    /**
     * Decoded characters are turned back into UTF-8 bytes and then decoded again into two
     * identical strings, so both parse attempts read characters rather than bytes.
     */
    private static TAL parseXmlAsStreamReader(InputSource pInputSource) {

        ByteArrayOutputStream byteArrayOutputStream = getClonedInputStreamReader(pInputSource);

        InputSource inputSourceForFirstTry = null;
        InputSource inputSourceForSecondTry = null;

        try {
            // Two separate StringReaders are needed because the first parse consumes its reader.
            inputSourceForFirstTry = new InputSource(
                new StringReader(byteArrayOutputStream.toString(StandardCharsets.UTF_8.name())));
            inputSourceForSecondTry = new InputSource(
                new StringReader(byteArrayOutputStream.toString(StandardCharsets.UTF_8.name())));
        } catch (UnsupportedEncodingException ifThisHappensWeDoNotRunOnWindowsWTF) {
            // UTF-8 is a charset every Java platform must support, so this checked exception is
            // not expected here.
            throw new PSdZRuntimeException(PSdZErrorCodes.TAL_PARSING_ERROR, ifThisHappensWeDoNotRunOnWindowsWTF);
        }
        // First try to parse with xml schema 49
        try {
            XmlParser<Tal> parser = XmlParser.newInstance(Tal.class);
            Tal talJaxb = parser.parse(inputSourceForFirstTry);
            if (Strings.isNullOrEmpty(talJaxb.getSchemaVersion())) {
                return parseTALXmlOlderThan49(inputSourceForSecondTry);
            } else {
                return TalConverter.convertJaxbToApiObject(talJaxb);
            }
        } catch (XmlException xmlEx) {
            return parseTALXmlOlderThan49(inputSourceForSecondTry);
        }

    }

    /**
     * Sets a new byte stream over a copy of the buffered bytes on the target source; with a null
     * buffer the target is left without content.
     */
    private static void setInputSourceContent(InputSource pInputSource, InputSource inputSourceForParser,
        ByteArrayOutputStream byteArrayOutputStream) {
        if (byteArrayOutputStream != null) {
            InputStream inputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
            inputSourceForParser.setByteStream(inputStream);
        }
    }

    /**
     * Legacy-binding parse; on XmlException the shared ExceptionHandler is called, and null is
     * returned if that call returns normally.
     */
    private static TAL parseTALXmlOlderThan49(InputSource pInputSource) {
        try {
            XmlParser<com.torvatec.psdz.tal.xml.jaxb.Tal> parser = XmlParser.newInstance(com.torvatec.psdz.tal.xml.jaxb.Tal.class);
            com.torvatec.psdz.tal.xml.jaxb.Tal talJaxb = parser.parse(pInputSource);
            return TalToFromJaxbConverter.convertXmlToDomain(talJaxb);
        } catch (XmlException xmlException) {
            ExceptionHandler.handleXMLException(xmlException);
        }
        return null;
    }

    /**
     * Closes the caller's reader, so the source cannot be read again. An IOException is
     * rethrown as a PSdZRuntimeException.
     */
    private static ByteArrayOutputStream getClonedInputStreamReader(InputSource pInputSourceOriginal) {
        // The cast holds because parseFromXml only takes this path after an instanceof
        // InputStreamReader check.
        InputStreamReader reader = (InputStreamReader) pInputSourceOriginal.getCharacterStream();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        OutputStreamWriter writer = new OutputStreamWriter(baos, StandardCharsets.UTF_8);
        try {
            int data;
            while ((data = reader.read()) != -1) {
                // Each char is encoded as UTF-8; these bytes are decoded again with UTF-8.
                writer.write(data);
            }
            // OutputStreamWriter buffers encoded bytes, so without this flush the buffer could be
            // missing the end of the document.
            writer.flush();
            reader.close();
        } catch (IOException e) {
            throw new PSdZRuntimeException(PSdZErrorCodes.TAL_PARSING_ERROR, e);
        }

        return baos;
    }

    /**
     * Copies any Reader into a String one character at a time and closes the reader.
     */
    private static String getClonedString(InputSource pInputSourceOriginal) {
        Reader stringReader = pInputSourceOriginal.getCharacterStream();
        StringWriter stringWriter = new StringWriter();

        try {
            int data = stringReader.read();
            while (data != -1) {
                stringWriter.write(data);
                data = stringReader.read();
            }
            stringWriter.close();
            stringReader.close();

        } catch (IOException e) {
            // Unlike the other copy helpers, an IOException here is only printed, and the
            // characters read so far are returned.
            e.printStackTrace();
        }
        return stringWriter.toString();
    }

    /**
     * Closes the caller's stream. An IOException is rethrown as a PSdZRuntimeException.
     */
    private static ByteArrayOutputStream getClonedInputStream(InputSource pInputSourceOriginal) {
        // Reads one byte at a time until read returns -1, so an empty stream yields an empty
        // buffer.
        InputStream inputStream = pInputSourceOriginal.getByteStream();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {
            int data = inputStream.read();
            while (data != -1) {
                baos.write(data);
                data = inputStream.read();
            }
            inputStream.close();
            baos.flush();
        } catch (IOException e) {
            throw new PSdZRuntimeException(PSdZErrorCodes.TAL_PARSING_ERROR, e);
        }
        return baos;
    }

}
