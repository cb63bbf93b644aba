/*
 * Defines the XmlBeans binding for one schema type that carries a short name string, optional long
 * name and description child objects, an ID and an optional OID. Optional items come with isSet
 * and unset methods, and the child objects also have addNew. Instances are never constructed
 * directly: the nested Factory passes the static type handle to the XmlBeans context type loader,
 * which creates or parses the object, and the result is cast back to this interface.
 */
package annotation;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlID;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface SDGCAPTION extends XmlObject {
	/**
	 * Interface fields are implicitly static and final, so this lookup runs once, when the
	 * interface is initialized. It loads the type system through this interface's own class loader
	 * under the named resource, and the handle picks out this type within it; every Factory method
	 * passes this same object.
	 */
	SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
			SDGCAPTION.class.getClassLoader(),
			"schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C")
			.resolveHandle("sdgcaption5d06type");

	String getSHORTNAME();

	/**
	 * The x-prefixed accessors exchange the XmlString object instead of its text, so a caller can
	 * keep schema-type information or pass a value taken from another XmlBeans object.
	 */
	XmlString xgetSHORTNAME();

	void setSHORTNAME(String shortName);

	void xsetSHORTNAME(XmlString shortName);

	TEXT getLONGNAME();

	/**
	 * LONGNAME is optional. isSet reports whether it is present and unset removes it. addNew
	 * creates an empty child in place and returns it for the caller to fill in, whereas set takes
	 * an object the caller has already built.
	 */
	boolean isSetLONGNAME();

	void setLONGNAME(TEXT longName);

	TEXT addNewLONGNAME();

	void unsetLONGNAME();

	DESCRIPTION getDESC();

	boolean isSetDESC();

	void setDESC(DESCRIPTION desc);

	DESCRIPTION addNewDESC();

	void unsetDESC();

	String getID();

	/**
	 * The ID uses XmlID, the binding for the XML Schema ID type, which the schema requires to be
	 * unique within a document.
	 */
	XmlID xgetID();

	void setID(String id);

	void xsetID(XmlID id);

	String getOID();

	XmlString xgetOID();

	/**
	 * OID follows the same optional pattern as LONGNAME but holds a string value, so isSet and
	 * unset sit beside both plain and x-prefixed get and set.
	 */
	boolean isSetOID();

	void setOID(String oid);

	void xsetOID(XmlString oid);

	void unsetOID();

	/**
	 * Static entry point for creating and parsing instances; the private constructor keeps Factory
	 * itself from being instantiated.
	 */
	public static final class Factory {
		public static SDGCAPTION newInstance() {
			// Passing null options means XmlBeans defaults; each options overload forwards the
			// caller's options unchanged.
			return (SDGCAPTION) XmlBeans.getContextTypeLoader().newInstance(
					SDGCAPTION.type, null);
		}

		public static SDGCAPTION newInstance(XmlOptions options) {
			return (SDGCAPTION) XmlBeans.getContextTypeLoader().newInstance(
					SDGCAPTION.type, options);
		}

		/**
		 * Every parse overload differs only in its input source and delegates to the context type
		 * loader with this type. The File, URL, InputStream and Reader forms also declare
		 * IOException for reading failures.
		 */
		public static SDGCAPTION parse(String s) throws XmlException {
			return (SDGCAPTION) XmlBeans.getContextTypeLoader().parse(s,
					SDGCAPTION.type, null);
		}

		public static SDGCAPTION parse(String s, XmlOptions options)
				throws XmlException {
			return (SDGCAPTION) XmlBeans.getContextTypeLoader().parse(s,
					SDGCAPTION.type, options);
		}

		public static SDGCAPTION parse(File file) throws XmlException,
				IOException {
			return (SDGCAPTION) XmlBeans.getContextTypeLoader().parse(file,
					SDGCAPTION.type, null);
		}

		public static SDGCAPTION parse(File file, XmlOptions options)
				throws XmlException, IOException {
			return (SDGCAPTION) XmlBeans.getContextTypeLoader().parse(file,
					SDGCAPTION.type, options);
		}

		public static SDGCAPTION parse(URL url) throws XmlException,
				IOException {
			return (SDGCAPTION) XmlBeans.getContextTypeLoader().parse(url,
					SDGCAPTION.type, null);
		}

		public static SDGCAPTION parse(URL url, XmlOptions options)
				throws XmlException, IOException {
			return (SDGCAPTION) XmlBeans.getContextTypeLoader().parse(url,
					SDGCAPTION.type, options);
		}

		public static SDGCAPTION parse(InputStream stream) throws XmlException,
				IOException {
			return (SDGCAPTION) XmlBeans.getContextTypeLoader().parse(stream,
					SDGCAPTION.type, null);
		}

		public static SDGCAPTION parse(InputStream stream, XmlOptions options)
				throws XmlException, IOException {
			return (SDGCAPTION) XmlBeans.getContextTypeLoader().parse(stream,
					SDGCAPTION.type, options);
		}

		public static SDGCAPTION parse(Reader reader) throws XmlException,
				IOException {
			return (SDGCAPTION) XmlBeans.getContextTypeLoader().parse(reader,
					SDGCAPTION.type, null);
		}

		public static SDGCAPTION parse(Reader reader, XmlOptions options)
				throws XmlException, IOException {
			return (SDGCAPTION) XmlBeans.getContextTypeLoader().parse(reader,
					SDGCAPTION.type, options);
		}

		public static SDGCAPTION parse(XMLStreamReader reader)
				throws XmlException {
			return (SDGCAPTION) XmlBeans.getContextTypeLoader().parse(reader,
					SDGCAPTION.type, null);
		}

		public static SDGCAPTION parse(XMLStreamReader reader, XmlOptions options)
				throws XmlException {
			return (SDGCAPTION) XmlBeans.getContextTypeLoader().parse(reader,
					SDGCAPTION.type, options);
		}

		public static SDGCAPTION parse(Node node) throws XmlException {
			return (SDGCAPTION) XmlBeans.getContextTypeLoader().parse(node,
					SDGCAPTION.type, null);
		}

		public static SDGCAPTION parse(Node node, XmlOptions options)
				throws XmlException {
			return (SDGCAPTION) XmlBeans.getContextTypeLoader().parse(node,
					SDGCAPTION.type, options);
		}

		public static SDGCAPTION parse(XMLInputStream stream)
				throws XmlException, XMLStreamException {
			return (SDGCAPTION) XmlBeans.getContextTypeLoader().parse(stream,
					SDGCAPTION.type, null);
		}

		public static SDGCAPTION parse(XMLInputStream stream, XmlOptions options)
				throws XmlException, XMLStreamException {
			return (SDGCAPTION) XmlBeans.getContextTypeLoader().parse(stream,
					SDGCAPTION.type, options);
		}

		/**
		 * Wraps an XMLInputStream so that the events read through it are validated against this
		 * type.
		 */
		public static XMLInputStream newValidatingXMLInputStream(XMLInputStream stream)
				throws XmlException, XMLStreamException {
			return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(
					stream, SDGCAPTION.type, null);
		}

		public static XMLInputStream newValidatingXMLInputStream(XMLInputStream stream, XmlOptions options)
				throws XmlException, XMLStreamException {
			return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(
					stream, SDGCAPTION.type, options);
		}

		private Factory() {
		}
	}
}
