package com.torvatec.psdz.common.base.xml;

import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

/**
 * Writes objects of a JAXB bound class as XML text.
 *
 * @param <T> the bound root class
 */
public final class XmlSerializer<T> {

    private final Class<T> mType;
    private final JAXBContext mContext;

    private XmlSerializer(final Class<T> pType) throws XmlException {
        mType = pType;
        try {
            mContext = JAXBContext.newInstance(pType);
        } catch (JAXBException e) {
            throw new XmlException("Could not initialize XML-Serializer for " + pType.getName(), e);
        }
    }

    public static <T> XmlSerializer<T> newInstance(final Class<T> pType) throws XmlException {
        return new XmlSerializer<>(pType);
    }

    public String toXmlString(final T pObject) throws XmlException {
        try {
            final Marshaller marshaller = mContext.createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
            final StringWriter writer = new StringWriter();
            marshaller.marshal(pObject, writer);
            return writer.toString();
        } catch (JAXBException | RuntimeException e) {
            throw new XmlException("Could not write " + mType.getName() + " as XML", e);
        }
    }
}
