package annotation;

/**
 * An XML type.
 * Localname: ROLES
 */
public interface ROLES extends org.apache.xmlbeans.XmlObject
{
	/** Full Type Definition Accessor. */
	public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
			org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader( ROLES.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C" )
					.resolveHandle( "rolesa5d4type" );
	/**
	 * Gets array of all "ROLE" elements
	 */
	java.lang.String[] getROLEArray();

	/**
	 * Gets ith "ROLE" element
	 */
	java.lang.String getROLEArray( int i );

	/**
	 * Returns number of "ROLE" element
	 */
	int sizeOfROLEArray();

	/**
	 * Sets array of all "ROLE" element
	 */
	void setROLEArray( java.lang.String[] roleArray );

	/**
	 * Sets ith "ROLE" element
	 */
	void setROLEArray( int i, java.lang.String roleArray );

	/**
	 * Gets (as xml) array of all "ROLE" elements
	 */
	org.apache.xmlbeans.XmlString[] xgetROLEArray();

	/**
	 * Gets (as xml) ith "ROLE" element
	 */
	org.apache.xmlbeans.XmlString xgetROLEArray( int i );

	/**
	 * Sets array of all "ROLE" element
	 */
	void xsetROLEArray( org.apache.xmlbeans.XmlString[] roleArray );

	/**
	 * Sets ith "ROLE" element
	 */
	void xsetROLEArray( int i, org.apache.xmlbeans.XmlString roleArray );

	/**
	 * Inserts the value as the ith "ROLE" element
	 */
	void insertROLE( int i, java.lang.String role );

	/**
	 * Appends the value as the last "ROLE" element
	 */
	void addROLE( java.lang.String role );

	/**
	 * Inserts and returns a new empty value (as xml) as the ith "ROLE" element
	 */
	org.apache.xmlbeans.XmlString insertNewROLE( int i );

	/**
	 * Appends and returns a new empty value (as xml) as the last "ROLE" element
	 */
	org.apache.xmlbeans.XmlString addNewROLE();

	/**
	 * Removes the ith "ROLE" element
	 */
	void removeROLE( int i );

	/**
	 * A factory class with static methods for creating instances
	 * of this type.
	 */
	public static final class Factory
	{
		/**
		 * The private constructor keeps Factory a holder of static methods only, so it is never
		 * instantiated.
		 */
		private Factory() {
		}

		/**
		 * Creates an empty ROLES with no ROLE elements, so sizeOfROLEArray reports zero until
		 * addROLE or insertROLE runs.
		 */
		public static annotation.ROLES newInstance() {
			// Null options make the loader use its defaults. The context type loader is looked up
			// on each call, so the result depends on the calling thread's context class loader.
			return (annotation.ROLES)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null );
		}

		public static annotation.ROLES newInstance( org.apache.xmlbeans.XmlOptions options ) {
			// Works like the no-argument form, but the given options go to the loader unchanged.
			return (annotation.ROLES)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options );
		}

		/** @param xmlAsString the string value to parse */
		public static annotation.ROLES parse( java.lang.String xmlAsString )
				throws org.apache.xmlbeans.XmlException {
			// Parsing is bound to type, and the cast relies on the loader returning a ROLES.
			// Malformed XML is reported as XmlException.
			return (annotation.ROLES)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null );
		}

		public static annotation.ROLES parse( java.lang.String xmlAsString,
				org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException {
			return (annotation.ROLES)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options );
		}

		/** @param file the file from which to load an xml document */
		public static annotation.ROLES parse( java.io.File file ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
			// File and URL sources also declare IOException, because reading the source can fail
			// before any XML is seen.
			return (annotation.ROLES)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null );
		}

		public static annotation.ROLES parse( java.io.File file, org.apache.xmlbeans.XmlOptions options )
				throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (annotation.ROLES)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options );
		}

		public static annotation.ROLES parse( java.net.URL u ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (annotation.ROLES)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null );
		}

		public static annotation.ROLES parse( java.net.URL u, org.apache.xmlbeans.XmlOptions options )
				throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (annotation.ROLES)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options );
		}

		public static annotation.ROLES parse( java.io.InputStream is ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
			// The stream and reader overloads read from a source the caller opened. This method
			// opens nothing of its own.
			return (annotation.ROLES)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null );
		}

		public static annotation.ROLES parse( java.io.InputStream is, org.apache.xmlbeans.XmlOptions options )
				throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (annotation.ROLES)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options );
		}

		public static annotation.ROLES parse( java.io.Reader r ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (annotation.ROLES)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null );
		}

		public static annotation.ROLES parse( java.io.Reader r, org.apache.xmlbeans.XmlOptions options )
				throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (annotation.ROLES)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options );
		}

		public static annotation.ROLES parse( javax.xml.stream.XMLStreamReader sr )
				throws org.apache.xmlbeans.XmlException {
			// This StAX reader overload declares only XmlException, unlike the File, URL, stream
			// and Reader forms.
			return (annotation.ROLES)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null );
		}

		public static annotation.ROLES parse( javax.xml.stream.XMLStreamReader sr,
				org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException {
			return (annotation.ROLES)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options );
		}

		public static annotation.ROLES parse( org.w3c.dom.Node node ) throws org.apache.xmlbeans.XmlException {
			// A DOM node is parsed as ROLES content, with the same type binding and cast as the
			// other sources.
			return (annotation.ROLES)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null );
		}

		public static annotation.ROLES parse( org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options )
				throws org.apache.xmlbeans.XmlException {
			return (annotation.ROLES)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options );
		}

		public static annotation.ROLES parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
				throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			// The XMLInputStream overloads can also throw XMLStreamException from the underlying
			// stream.
			return (annotation.ROLES)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null );
		}

		public static annotation.ROLES parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis,
				org.apache.xmlbeans.XmlOptions options )
				throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			return (annotation.ROLES)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options );
		}

		public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
				org.apache.xmlbeans.xml.stream.XMLInputStream xis )
				throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			// Wraps xis so its events are checked against type as they are read. No ROLES object
			// is built here.
			return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null );
		}

		public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
				org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options )
				throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options );
		}

	}
}
