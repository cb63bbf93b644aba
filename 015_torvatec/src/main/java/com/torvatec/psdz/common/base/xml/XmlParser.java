package com.torvatec.psdz.common.base.xml;

import java.io.File;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.stream.StreamSource;

import org.xml.sax.InputSource;

/**
 * Reads XML data into objects of a JAXB bound class.
 *
 * @param <T> the bound root class
 */
public final class XmlParser<T> {

    private final Class<T> mType;
    private final JAXBContext mContext;

    private XmlParser(final Class<T> pType) throws XmlException {
        mType = pType;
        try {
            mContext = JAXBContext.newInstance(pType);
        } catch (JAXBException e) {
            throw new XmlException("Could not initialize XML-Parser for " + pType.getName(), e);
        }
    }

    public static <T> XmlParser<T> newInstance(final Class<T> pType) throws XmlException {
        return new XmlParser<>(pType);
    }

    public T parse(final String pXmlString) throws XmlException {
        return parse(new InputSource(new StringReader(pXmlString)));
    }

    public T parse(final File pFile) throws XmlException {
        return unmarshal(new StreamSource(pFile));
    }

    public T parse(final InputStream pInputStream) throws XmlException {
        return unmarshal(new StreamSource(pInputStream));
    }

    public T parse(final Reader pReader) throws XmlException {
        return unmarshal(new StreamSource(pReader));
    }

    public T parse(final InputSource pInputSource) throws XmlException {
        final StreamSource source = new StreamSource();
        source.setSystemId(pInputSource.getSystemId());
        if (pInputSource.getCharacterStream() != null) {
            source.setReader(pInputSource.getCharacterStream());
        } else {
            source.setInputStream(pInputSource.getByteStream());
        }
        return unmarshal(source);
    }

    private T unmarshal(final StreamSource pSource) throws XmlException {
        try {
            final Unmarshaller unmarshaller = mContext.createUnmarshaller();
            final JAXBElement<T> element = unmarshaller.unmarshal(pSource, mType);
            return element.getValue();
        } catch (JAXBException | RuntimeException e) {
            throw new XmlException("Could not parse XML data into " + mType.getName(), e);
        }
    }
}
