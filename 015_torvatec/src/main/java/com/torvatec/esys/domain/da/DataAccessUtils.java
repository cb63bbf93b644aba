package com.torvatec.esys.domain.da;

import com.torvatec.esys.commons.exception.DAException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.base.AccessUtils;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;

/**
 * Reads and writes the documents of the generated binding packages through JAXB. The context of a
 * model is the package of its binding type (for the JAXB 1 packages the interface package).
 */
public final class DataAccessUtils {

	private DataAccessUtils() {
	}

	private static JAXBContext context(final String packageName) throws JAXBException {
		return JAXBContext.newInstance(packageName, DataAccessUtils.class.getClassLoader());
	}

	private static Unmarshaller unmarshaller(final Class<?> type) throws JAXBException {
		return context(type.getPackage().getName()).createUnmarshaller();
	}

	private static Marshaller marshaller(final String packageName) throws JAXBException {
		final Marshaller marshaller = context(packageName).createMarshaller();
		marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
		return marshaller;
	}

	/**
	 * Reads the file as a document of the given binding type's package.
	 */
	public static Object read(final File file, final Class<?> type) throws JAXBException {
		return unmarshaller(type).unmarshal(file);
	}

	public static Object parse(final Document doc, final Class<?> type) throws EsysException {
		try {
			return unmarshaller(type).unmarshal(doc);
		} catch (JAXBException ex) {
			throw new DAException("C006", null, ex);
		}
	}

	public static Object parse(final String xml, final Class<?> type) throws EsysException {
		try {
			return unmarshaller(type).unmarshal(new StreamSource(new StringReader(xml)));
		} catch (JAXBException ex) {
			throw new DAException("C006", null, ex);
		}
	}

	public static void save(final File file, final Object model, final String packageName) throws EsysException {
		save(file, model, packageName, null);
	}

	/**
	 * Writes the model to the file; a schema location, if given, is written on the root element.
	 */
	public static void save(final File file, final Object model, final String packageName, final String schemaLocation)
		throws EsysException {
		try {
			final Marshaller marshaller = marshaller(packageName);
			if (schemaLocation != null) {
				marshaller.setProperty(Marshaller.JAXB_NO_NAMESPACE_SCHEMA_LOCATION, schemaLocation);
			}
			marshaller.marshal(model, file);
		} catch (JAXBException ex) {
			throw new DAException("C296", new Object[] {file.getAbsolutePath()}, ex);
		}
	}

	/**
	 * The model as XML text.
	 */
	public static String write(final Object model) throws EsysException {
		try {
			final StringWriter writer = new StringWriter();
			marshaller(AccessUtils.getType(model).getPackage().getName()).marshal(model, writer);
			return writer.toString();
		} catch (JAXBException ex) {
			throw new DAException("C443", new Object[] {AccessUtils.getType(model).getSimpleName()}, ex);
		}
	}
}
