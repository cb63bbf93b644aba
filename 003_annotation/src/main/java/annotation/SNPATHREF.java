/*
 * Declares the XmlBeans binding for a type that holds one SHORTNAMEPATH string value, read and
 * written either as a plain String or as an XmlString. The type constant is looked up in the
 * compiled type system when the interface is initialized. The nested Factory passes it to the
 * context type loader for every new instance, parse and validating stream, so all objects it
 * returns are cast to this one schema type.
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
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface SNPATHREF extends XmlObject {
	/**
	 * Being an interface field, this is static and final: the type system is located once through
	 * this interface's class loader, and the handle selects this type from it.
	 */
	SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
			SNPATHREF.class.getClassLoader(),
			"schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C")
			.resolveHandle("snpathref772atype");

	String getSHORTNAMEPATH();

	/**
	 * The x-prefixed pair exchanges the XmlString object rather than its text, so a value can move
	 * between XmlBeans objects along with its schema type.
	 */
	XmlString xgetSHORTNAMEPATH();

	void setSHORTNAMEPATH(String shortNamePath);

	void xsetSHORTNAMEPATH(XmlString shortNamePath);

	/**
	 * Static entry point for instances; the private constructor keeps Factory from being
	 * instantiated.
	 */
	public static final class Factory {
		/**
		 * Builds an empty instance of this type with default options; the next overload forwards
		 * caller options instead of null.
		 */
		public static SNPATHREF newInstance() {
			return (SNPATHREF) XmlBeans.getContextTypeLoader().newInstance(
					SNPATHREF.type, null);
		}

		public static SNPATHREF newInstance(XmlOptions options) {
			return (SNPATHREF) XmlBeans.getContextTypeLoader().newInstance(
					SNPATHREF.type, options);
		}

		/**
		 * Each parse overload reads a different source, then delegates to the context type loader
		 * with this type and casts the result.
		 */
		public static SNPATHREF parse(String s) throws XmlException {
			return (SNPATHREF) XmlBeans.getContextTypeLoader().parse(s,
					SNPATHREF.type, null);
		}

		public static SNPATHREF parse(String s, XmlOptions options)
				throws XmlException {
			return (SNPATHREF) XmlBeans.getContextTypeLoader().parse(s,
					SNPATHREF.type, options);
		}

		/**
		 * The File, URL, InputStream and Reader forms also declare IOException for failures while
		 * reading the source.
		 */
		public static SNPATHREF parse(File file) throws XmlException,
				IOException {
			return (SNPATHREF) XmlBeans.getContextTypeLoader().parse(file,
					SNPATHREF.type, null);
		}

		public static SNPATHREF parse(File file, XmlOptions options)
				throws XmlException, IOException {
			return (SNPATHREF) XmlBeans.getContextTypeLoader().parse(file,
					SNPATHREF.type, options);
		}

		public static SNPATHREF parse(URL url) throws XmlException,
				IOException {
			return (SNPATHREF) XmlBeans.getContextTypeLoader().parse(url,
					SNPATHREF.type, null);
		}

		public static SNPATHREF parse(URL url, XmlOptions options)
				throws XmlException, IOException {
			return (SNPATHREF) XmlBeans.getContextTypeLoader().parse(url,
					SNPATHREF.type, options);
		}

		public static SNPATHREF parse(InputStream stream) throws XmlException,
				IOException {
			return (SNPATHREF) XmlBeans.getContextTypeLoader().parse(stream,
					SNPATHREF.type, null);
		}

		public static SNPATHREF parse(InputStream stream, XmlOptions options)
				throws XmlException, IOException {
			return (SNPATHREF) XmlBeans.getContextTypeLoader().parse(stream,
					SNPATHREF.type, options);
		}

		public static SNPATHREF parse(Reader reader) throws XmlException,
				IOException {
			return (SNPATHREF) XmlBeans.getContextTypeLoader().parse(reader,
					SNPATHREF.type, null);
		}

		public static SNPATHREF parse(Reader reader, XmlOptions options)
				throws XmlException, IOException {
			return (SNPATHREF) XmlBeans.getContextTypeLoader().parse(reader,
					SNPATHREF.type, options);
		}

		/**
		 * The StAX reader and DOM node forms declare only XmlException, because no IOException is
		 * listed for them.
		 */
		public static SNPATHREF parse(XMLStreamReader reader) throws XmlException {
			return (SNPATHREF) XmlBeans.getContextTypeLoader().parse(reader,
					SNPATHREF.type, null);
		}

		public static SNPATHREF parse(XMLStreamReader reader, XmlOptions options)
				throws XmlException {
			return (SNPATHREF) XmlBeans.getContextTypeLoader().parse(reader,
					SNPATHREF.type, options);
		}

		public static SNPATHREF parse(Node node) throws XmlException {
			return (SNPATHREF) XmlBeans.getContextTypeLoader().parse(node,
					SNPATHREF.type, null);
		}

		public static SNPATHREF parse(Node node, XmlOptions options)
				throws XmlException {
			return (SNPATHREF) XmlBeans.getContextTypeLoader().parse(node,
					SNPATHREF.type, options);
		}

		/**
		 * The XMLInputStream forms also declare XMLStreamException for failures while reading the
		 * event stream.
		 */
		public static SNPATHREF parse(XMLInputStream stream) throws XmlException,
				XMLStreamException {
			return (SNPATHREF) XmlBeans.getContextTypeLoader().parse(stream,
					SNPATHREF.type, null);
		}

		public static SNPATHREF parse(XMLInputStream stream, XmlOptions options)
				throws XmlException, XMLStreamException {
			return (SNPATHREF) XmlBeans.getContextTypeLoader().parse(stream,
					SNPATHREF.type, options);
		}

		/**
		 * Wraps the stream so that the events passing through it are validated against this type.
		 */
		public static XMLInputStream newValidatingXMLInputStream(
				XMLInputStream stream) throws XmlException, XMLStreamException {
			return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(
					stream, SNPATHREF.type, null);
		}

		public static XMLInputStream newValidatingXMLInputStream(
				XMLInputStream stream, XmlOptions options) throws XmlException,
				XMLStreamException {
			return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(
					stream, SNPATHREF.type, options);
		}

		private Factory() {
		}
	}
}
