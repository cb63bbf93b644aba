/*
 * Declares the XmlBeans binding for a type whose content is a repeating list of SDG children, read
 * and edited by index or as a whole array. The type constant is resolved from the compiled type
 * system when the interface is initialized. The nested Factory hands that constant to the context
 * type loader for every creation, parse and validating-stream call. Callers get an instance from
 * Factory and then work on the list with the array methods.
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
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface SDGS extends XmlObject {
	/**
	 * Resolved once, because interface fields are static final, by loading the type system through
	 * this interface's class loader and looking up this type's handle in it.
	 */
	SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
			SDGS.class.getClassLoader(),
			"schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C")
			.resolveHandle("sdgs70e6type");

	/**
	 * Returns every current child in document order; the size method and the indexed getter let a
	 * caller walk the list without building the array.
	 */
	SDG[] getSDGArray();

	SDG getSDGArray(int index);

	int sizeOfSDGArray();

	/**
	 * The array form sets the whole list to that array's contents, while the indexed form changes
	 * only the one position.
	 */
	void setSDGArray(SDG[] sdgArray);

	void setSDGArray(int index, SDG sdg);

	/**
	 * Inserting creates an empty child at the index and shifts later ones up. With three children,
	 * inserting at 1 leaves the new one at 1, the old ones at 0, 2 and 3, and the size at 4.
	 * addNewSDG appends at the end instead.
	 */
	SDG insertNewSDG(int index);

	SDG addNewSDG();

	/**
	 * Removing shifts later children down by one, so a loop that removes several should run from
	 * the highest index to the lowest.
	 */
	void removeSDG(int index);

	/**
	 * Creation and parsing helpers; the private constructor stops Factory itself from being
	 * instantiated.
	 */
	public static final class Factory {
		public static SDGS newInstance() {
			return (SDGS) XmlBeans.getContextTypeLoader().newInstance(
					SDGS.type, null);
		}

		public static SDGS newInstance(XmlOptions options) {
			return (SDGS) XmlBeans.getContextTypeLoader().newInstance(SDGS.type,
					options);
		}

		/**
		 * Parses the input against this type with default options; the overloads differ only in
		 * the source they read from and in the exceptions that source can raise.
		 */
		public static SDGS parse(String s) throws XmlException {
			return (SDGS) XmlBeans.getContextTypeLoader().parse(s, SDGS.type,
					null);
		}

		public static SDGS parse(String s, XmlOptions options)
				throws XmlException {
			return (SDGS) XmlBeans.getContextTypeLoader().parse(s, SDGS.type,
					options);
		}

		public static SDGS parse(File file) throws XmlException, IOException {
			return (SDGS) XmlBeans.getContextTypeLoader().parse(file, SDGS.type,
					null);
		}

		public static SDGS parse(File file, XmlOptions options)
				throws XmlException, IOException {
			return (SDGS) XmlBeans.getContextTypeLoader().parse(file, SDGS.type,
					options);
		}

		public static SDGS parse(URL url) throws XmlException, IOException {
			return (SDGS) XmlBeans.getContextTypeLoader().parse(url, SDGS.type,
					null);
		}

		public static SDGS parse(URL url, XmlOptions options) throws XmlException,
				IOException {
			return (SDGS) XmlBeans.getContextTypeLoader().parse(url, SDGS.type,
					options);
		}

		public static SDGS parse(InputStream stream) throws XmlException,
				IOException {
			return (SDGS) XmlBeans.getContextTypeLoader().parse(stream, SDGS.type,
					null);
		}

		public static SDGS parse(InputStream stream, XmlOptions options)
				throws XmlException, IOException {
			return (SDGS) XmlBeans.getContextTypeLoader().parse(stream, SDGS.type,
					options);
		}

		public static SDGS parse(Reader reader) throws XmlException, IOException {
			return (SDGS) XmlBeans.getContextTypeLoader().parse(reader, SDGS.type,
					null);
		}

		public static SDGS parse(Reader reader, XmlOptions options)
				throws XmlException, IOException {
			return (SDGS) XmlBeans.getContextTypeLoader().parse(reader, SDGS.type,
					options);
		}

		public static SDGS parse(XMLStreamReader reader) throws XmlException {
			return (SDGS) XmlBeans.getContextTypeLoader().parse(reader, SDGS.type,
					null);
		}

		public static SDGS parse(XMLStreamReader reader, XmlOptions options)
				throws XmlException {
			return (SDGS) XmlBeans.getContextTypeLoader().parse(reader, SDGS.type,
					options);
		}

		public static SDGS parse(Node node) throws XmlException {
			return (SDGS) XmlBeans.getContextTypeLoader().parse(node, SDGS.type,
					null);
		}

		public static SDGS parse(Node node, XmlOptions options) throws XmlException {
			return (SDGS) XmlBeans.getContextTypeLoader().parse(node, SDGS.type,
					options);
		}

		public static SDGS parse(XMLInputStream stream) throws XmlException,
				XMLStreamException {
			return (SDGS) XmlBeans.getContextTypeLoader().parse(stream, SDGS.type,
					null);
		}

		public static SDGS parse(XMLInputStream stream, XmlOptions options)
				throws XmlException, XMLStreamException {
			return (SDGS) XmlBeans.getContextTypeLoader().parse(stream, SDGS.type,
					options);
		}

		/**
		 * Returns a stream whose events are checked against this type as they are read.
		 */
		public static XMLInputStream newValidatingXMLInputStream(
				XMLInputStream stream) throws XmlException, XMLStreamException {
			return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(
					stream, SDGS.type, null);
		}

		public static XMLInputStream newValidatingXMLInputStream(
				XMLInputStream stream, XmlOptions options) throws XmlException,
				XMLStreamException {
			return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(
					stream, SDGS.type, options);
		}

		private Factory() {
		}
	}
}
