/*
 * Declares the XmlBeans binding for a string-valued XML type that also carries two optional string
 * attributes, SI and TI. Each attribute can be read as a plain String or as an XmlString, set,
 * tested for presence and removed. The element's own text comes through the methods inherited from
 * XmlString. The static type field resolves the compiled schema type once, and every Factory
 * method passes that same field to the context type loader, so every instance it creates or parses
 * is bound to this schema type. Factory offers newInstance and parse overloads for strings, files,
 * URLs, byte and character streams, StAX readers, DOM nodes and XmlBeans input streams, each with
 * and without XmlOptions.
 */
package annotation;

/**
 * An XML SD type.
 *
 * This is an atomic string type with attributes.
 */
public interface SD extends org.apache.xmlbeans.XmlString
{
	/**
	 * Runs once, when the interface is initialized, by looking up the named type system on SD's
	 * own class loader and resolving the handle in it; an exception here becomes an initialization
	 * error for SD itself.
	 */
	public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
			org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader( SD.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C" )
					.resolveHandle( "sd1e7atype" );
	/**
	 * Gets the "SI" attribute
	 */
	java.lang.String getSI();

	/**
	 * Gets (as xml) the "SI" attribute
	 */
	org.apache.xmlbeans.XmlString xgetSI();

	/**
	 * True if has "SI" attribute
	 */
	boolean isSetSI();

	/**
	 * Sets the "SI" attribute
	 */
	void setSI( java.lang.String si );

	/**
	 * Sets (as xml) the "SI" attribute
	 */
	void xsetSI( org.apache.xmlbeans.XmlString si );

	/**
	 * Unsets the "SI" attribute
	 */
	void unsetSI();

	/**
	 * Gets the "TI" attribute
	 */
	java.lang.String getTI();

	/**
	 * Gets (as xml) the "TI" attribute
	 */
	org.apache.xmlbeans.XmlString xgetTI();

	/**
	 * True if has "TI" attribute
	 */
	boolean isSetTI();

	/**
	 * Sets the "TI" attribute
	 */
	void setTI( java.lang.String ti );

	/**
	 * Sets (as xml) the "TI" attribute
	 */
	void xsetTI( org.apache.xmlbeans.XmlString ti );

	/**
	 * Unsets the "TI" attribute
	 */
	void unsetTI();

	/**
	 * A factory class with static methods for creating instances
	 * of this type.
	 */
	public static final class Factory
	{
		/**
		 * The private constructor keeps Factory a holder of static methods only.
		 */
		private Factory() {
		}

		public static annotation.SD newInstance() {
			// Null options make the loader use its defaults; the loader comes from the current
			// thread's context class loader, which need not be the loader that resolved type.
			return (annotation.SD)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null );
		}

		public static annotation.SD newInstance( org.apache.xmlbeans.XmlOptions options ) {
			// The options are passed to the loader as given, together with the same type as the
			// no-options form.
			return (annotation.SD)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options );
		}

		/** @param xmlAsString the string value to parse */
		public static annotation.SD parse( java.lang.String xmlAsString )
				throws org.apache.xmlbeans.XmlException {
			// The whole string is parsed as XML and bound to type; malformed input raises
			// XmlException, and the cast relies on the loader returning an instance of this type.
			return (annotation.SD)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null );
		}

		public static annotation.SD parse( java.lang.String xmlAsString,
				org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException {
			return (annotation.SD)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options );
		}

		/** @param file the file from which to load an xml document */
		public static annotation.SD parse( java.io.File file ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
			// The File and URL variants can also fail with IOException while reading the source,
			// apart from XmlException for bad content.
			return (annotation.SD)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null );
		}

		public static annotation.SD parse( java.io.File file, org.apache.xmlbeans.XmlOptions options )
				throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (annotation.SD)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options );
		}

		public static annotation.SD parse( java.net.URL u ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (annotation.SD)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null );
		}

		public static annotation.SD parse( java.net.URL u, org.apache.xmlbeans.XmlOptions options )
				throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (annotation.SD)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options );
		}

		public static annotation.SD parse( java.io.InputStream is ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
			// The byte stream is read by the loader, which works out the character encoding, while
			// the Reader overloads below receive characters that are already decoded.
			return (annotation.SD)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null );
		}

		public static annotation.SD parse( java.io.InputStream is, org.apache.xmlbeans.XmlOptions options )
				throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (annotation.SD)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options );
		}

		public static annotation.SD parse( java.io.Reader r ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (annotation.SD)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null );
		}

		public static annotation.SD parse( java.io.Reader r, org.apache.xmlbeans.XmlOptions options )
				throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (annotation.SD)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options );
		}

		public static annotation.SD parse( javax.xml.stream.XMLStreamReader sr )
				throws org.apache.xmlbeans.XmlException {
			// The StAX variant takes events from an existing XMLStreamReader instead of raw text,
			// so the caller sets that reader up.
			return (annotation.SD)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null );
		}

		public static annotation.SD parse( javax.xml.stream.XMLStreamReader sr,
				org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException {
			return (annotation.SD)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options );
		}

		public static annotation.SD parse( org.w3c.dom.Node node ) throws org.apache.xmlbeans.XmlException {
			// Binds an existing DOM node instead of parsing text, so no IOException is possible
			// here.
			return (annotation.SD)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null );
		}

		public static annotation.SD parse( org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options )
				throws org.apache.xmlbeans.XmlException {
			return (annotation.SD)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options );
		}

		public static annotation.SD parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
				throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			// XMLInputStream here is XmlBeans' own streaming interface, not javax.xml.stream, and
			// its read failures arrive as XMLStreamException.
			return (annotation.SD)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null );
		}

		public static annotation.SD parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis,
				org.apache.xmlbeans.XmlOptions options )
				throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			return (annotation.SD)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options );
		}

		public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
				org.apache.xmlbeans.xml.stream.XMLInputStream xis )
				throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			// Parses nothing itself; it wraps xis in a stream that checks events against type, so
			// validation errors show up only as the returned stream is read.
			return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null );
		}

		public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
				org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options )
				throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options );
		}

	}
}
