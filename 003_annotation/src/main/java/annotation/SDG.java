package annotation;

/**
 * An XML SDG type.
 *
 * This is a complex type.
 */
public interface SDG extends annotation.SPECIALDATA
{
	/**
	 * SDG shares its type-system name with ROLES and SD, so it resolves from the same compiled
	 * schema. SDG elements can contain further SDG elements, so instances nest as deeply as the
	 * document does.
	 */
	public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
			org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader( SDG.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C" )
					.resolveHandle( "sdgb10dtype" );
	/**
	 * Gets the "SDGCAPTION" element
	 */
	annotation.SDGCAPTION getSDGCAPTION();

	/**
	 * True if has "SDGCAPTION" element
	 */
	boolean isSetSDGCAPTION();

	/**
	 * Sets the "SDGCAPTION" element
	 */
	void setSDGCAPTION( annotation.SDGCAPTION sdgcaption );

	/**
	 * Appends and returns a new empty "SDGCAPTION" element
	 */
	annotation.SDGCAPTION addNewSDGCAPTION();

	/**
	 * Unsets the "SDGCAPTION" element
	 */
	void unsetSDGCAPTION();

	/**
	 * Gets array of all "SDG" elements
	 */
	annotation.SDG[] getSDGArray();

	/**
	 * Gets ith "SDG" element
	 */
	annotation.SDG getSDGArray( int i );

	/**
	 * Returns number of "SDG" element
	 */
	int sizeOfSDGArray();

	/**
	 * Sets array of all "SDG" element
	 */
	void setSDGArray( annotation.SDG[] sdgArray );

	/**
	 * Sets ith "SDG" element
	 */
	void setSDGArray( int i, annotation.SDG sdg );

	/**
	 * Inserts and returns a new empty value (as xml) as the ith "SDG" element
	 */
	annotation.SDG insertNewSDG( int i );

	/**
	 * Appends and returns a new empty value (as xml) as the last "SDG" element
	 */
	annotation.SDG addNewSDG();

	/**
	 * Removes the ith "SDG" element
	 */
	void removeSDG( int i );

	/**
	 * Gets array of all "SD" elements
	 */
	annotation.SD[] getSDArray();

	/**
	 * Gets ith "SD" element
	 */
	annotation.SD getSDArray( int i );

	/**
	 * Returns number of "SD" element
	 */
	int sizeOfSDArray();

	/**
	 * Sets array of all "SD" element
	 */
	void setSDArray( annotation.SD[] sdArray );

	/**
	 * Sets ith "SD" element
	 */
	void setSDArray( int i, annotation.SD sd );

	/**
	 * Inserts and returns a new empty value (as xml) as the ith "SD" element
	 */
	annotation.SD insertNewSD( int i );

	/**
	 * Appends and returns a new empty value (as xml) as the last "SD" element
	 */
	annotation.SD addNewSD();

	/**
	 * Removes the ith "SD" element
	 */
	void removeSD( int i );

	/**
	 * A factory class with static methods for creating instances
	 * of this type.
	 */
	public static final class Factory
	{
		/**
		 * The private constructor keeps Factory static-only.
		 */
		private Factory() {
		}

		public static annotation.SDG newInstance() {
			// A new SDG has no SDGCAPTION and empty SDG and SD arrays. isSetSDGCAPTION stays false
			// until setSDGCAPTION or addNewSDGCAPTION runs.
			return (annotation.SDG)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null );
		}

		public static annotation.SDG newInstance( org.apache.xmlbeans.XmlOptions options ) {
			// The options are passed to the loader unchanged, and null means its defaults.
			return (annotation.SDG)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options );
		}

		/** @param xmlAsString the string value to parse */
		public static annotation.SDG parse( java.lang.String xmlAsString )
				throws org.apache.xmlbeans.XmlException {
			// SDG holds its own SDG children, so a parsed document comes back as one tree. Nested
			// groups are reached through getSDGArray at each level.
			return (annotation.SDG)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null );
		}

		public static annotation.SDG parse( java.lang.String xmlAsString,
				org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException {
			return (annotation.SDG)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options );
		}

		/** @param file the file from which to load an xml document */
		public static annotation.SDG parse( java.io.File file ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
			// File input adds IOException, because reading can fail before any XML is parsed.
			return (annotation.SDG)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null );
		}

		public static annotation.SDG parse( java.io.File file, org.apache.xmlbeans.XmlOptions options )
				throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (annotation.SDG)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options );
		}

		public static annotation.SDG parse( java.net.URL u ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (annotation.SDG)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null );
		}

		public static annotation.SDG parse( java.net.URL u, org.apache.xmlbeans.XmlOptions options )
				throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (annotation.SDG)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options );
		}

		public static annotation.SDG parse( java.io.InputStream is ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
			// The caller opened the stream, and this method opens nothing of its own.
			return (annotation.SDG)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null );
		}

		public static annotation.SDG parse( java.io.InputStream is, org.apache.xmlbeans.XmlOptions options )
				throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (annotation.SDG)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options );
		}

		public static annotation.SDG parse( java.io.Reader r ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (annotation.SDG)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null );
		}

		public static annotation.SDG parse( java.io.Reader r, org.apache.xmlbeans.XmlOptions options )
				throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (annotation.SDG)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options );
		}

		public static annotation.SDG parse( javax.xml.stream.XMLStreamReader sr )
				throws org.apache.xmlbeans.XmlException {
			// This StAX reader overload declares only XmlException, unlike the File, URL, stream
			// and Reader forms.
			return (annotation.SDG)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null );
		}

		public static annotation.SDG parse( javax.xml.stream.XMLStreamReader sr,
				org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException {
			return (annotation.SDG)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options );
		}

		public static annotation.SDG parse( org.w3c.dom.Node node ) throws org.apache.xmlbeans.XmlException {
			// A DOM node is parsed with the same type binding and cast as the other sources.
			return (annotation.SDG)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null );
		}

		public static annotation.SDG parse( org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options )
				throws org.apache.xmlbeans.XmlException {
			return (annotation.SDG)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options );
		}

		public static annotation.SDG parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
				throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			// XMLInputStream input can also raise XMLStreamException from the stream itself.
			return (annotation.SDG)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null );
		}

		public static annotation.SDG parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis,
				org.apache.xmlbeans.XmlOptions options )
				throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			return (annotation.SDG)org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options );
		}

		public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
				org.apache.xmlbeans.xml.stream.XMLInputStream xis )
				throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			// Returns a wrapper that checks events against SDG, including nested SDG elements,
			// while they are read. It builds no SDG object.
			return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null );
		}

		public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
				org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options )
				throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options );
		}

	}
}
