package annotation;

/**
 * An XML MATURITY(@annotation).
 *
 * This is a complex type.
 */
public interface MATURITY extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when this interface is first initialized, from the compiled type system found
     * through this interface's own class loader. The handle name must match an entry in that type
     * system. Every Factory method below creates or parses against this type.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(MATURITY.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("maturity60fatype");
    
    /**
     * Gets the "FUNCACCESSKEY" element
     */
    annotation.FUNCACCESSKEY getFUNCACCESSKEY();
    
    /**
     * True if has "FUNCACCESSKEY" element
     */
    boolean isSetFUNCACCESSKEY();
    
    /**
     * Sets the "FUNCACCESSKEY" element
     */
    void setFUNCACCESSKEY(annotation.FUNCACCESSKEY funcaccesskey);
    
    /**
     * Appends and returns a new empty "FUNCACCESSKEY" element
     */
    annotation.FUNCACCESSKEY addNewFUNCACCESSKEY();
    
    /**
     * Unsets the "FUNCACCESSKEY" element
     */
    void unsetFUNCACCESSKEY();
    
    /**
     * Gets the "ITEMREF" element
     */
    annotation.ODXLINK getITEMREF();
    
    /**
     * True if has "ITEMREF" element
     */
    boolean isSetITEMREF();
    
    /**
     * Sets the "ITEMREF" element
     */
    void setITEMREF(annotation.ODXLINK itemref);
    
    /**
     * Appends and returns a new empty "ITEMREF" element
     */
    annotation.ODXLINK addNewITEMREF();
    
    /**
     * Unsets the "ITEMREF" element
     */
    void unsetITEMREF();
    
    /**
     * Gets the "DESC" element
     */
    annotation.DESCRIPTION getDESC();
    
    /**
     * True if has "DESC" element
     */
    boolean isSetDESC();
    
    /**
     * Sets the "DESC" element
     */
    void setDESC(annotation.DESCRIPTION desc);
    
    /**
     * Appends and returns a new empty "DESC" element
     */
    annotation.DESCRIPTION addNewDESC();
    
    /**
     * Unsets the "DESC" element
     */
    void unsetDESC();
    
    /**
     * Gets the "SDGS" element
     */
    annotation.SDGS getSDGS();
    
    /**
     * True if has "SDGS" element
     */
    boolean isSetSDGS();
    
    /**
     * Sets the "SDGS" element
     */
    void setSDGS(annotation.SDGS sdgs);
    
    /**
     * Appends and returns a new empty "SDGS" element
     */
    annotation.SDGS addNewSDGS();
    
    /**
     * Unsets the "SDGS" element
     */
    void unsetSDGS();
    
    /**
     * Gets the "STATUS-DOC" attribute
     */
    annotation.MATURITY.STATUSDOC.Enum getSTATUSDOC();
    
    /**
     * Gets (as xml) the "STATUS-DOC" attribute
     */
    annotation.MATURITY.STATUSDOC xgetSTATUSDOC();
    
    /**
     * True if has "STATUS-DOC" attribute
     */
    boolean isSetSTATUSDOC();
    
    /**
     * Sets the "STATUS-DOC" attribute
     */
    void setSTATUSDOC(annotation.MATURITY.STATUSDOC.Enum statusdoc);
    
    /**
     * Sets (as xml) the "STATUS-DOC" attribute
     */
    void xsetSTATUSDOC(annotation.MATURITY.STATUSDOC statusdoc);
    
    /**
     * Unsets the "STATUS-DOC" attribute
     */
    void unsetSTATUSDOC();
    
    /**
     * Gets the "STATUS-DEVELOPMENT" attribute
     */
    annotation.MATURITY.STATUSDEVELOPMENT.Enum getSTATUSDEVELOPMENT();
    
    /**
     * Gets (as xml) the "STATUS-DEVELOPMENT" attribute
     */
    annotation.MATURITY.STATUSDEVELOPMENT xgetSTATUSDEVELOPMENT();
    
    /**
     * True if has "STATUS-DEVELOPMENT" attribute
     */
    boolean isSetSTATUSDEVELOPMENT();
    
    /**
     * Sets the "STATUS-DEVELOPMENT" attribute
     */
    void setSTATUSDEVELOPMENT(annotation.MATURITY.STATUSDEVELOPMENT.Enum statusdevelopment);
    
    /**
     * Sets (as xml) the "STATUS-DEVELOPMENT" attribute
     */
    void xsetSTATUSDEVELOPMENT(annotation.MATURITY.STATUSDEVELOPMENT statusdevelopment);
    
    /**
     * Unsets the "STATUS-DEVELOPMENT" attribute
     */
    void unsetSTATUSDEVELOPMENT();
    
    /**
     * Gets the "TARGET-MILESTONE" attribute
     */
    java.lang.String getTARGETMILESTONE();
    
    /**
     * Gets (as xml) the "TARGET-MILESTONE" attribute
     */
    org.apache.xmlbeans.XmlString xgetTARGETMILESTONE();
    
    /**
     * True if has "TARGET-MILESTONE" attribute
     */
    boolean isSetTARGETMILESTONE();
    
    /**
     * Sets the "TARGET-MILESTONE" attribute
     */
    void setTARGETMILESTONE(java.lang.String targetmilestone);
    
    /**
     * Sets (as xml) the "TARGET-MILESTONE" attribute
     */
    void xsetTARGETMILESTONE(org.apache.xmlbeans.XmlString targetmilestone);
    
    /**
     * Unsets the "TARGET-MILESTONE" attribute
     */
    void unsetTARGETMILESTONE();
    
    /**
     * An XML STATUSDOC(@annotation).
     *
     * This is an atomic type that is a restriction of annotation.MATURITY$STATUSDOC.
     */
    public interface STATUSDOC extends org.apache.xmlbeans.XmlString
    {
        /**
         * Resolved from the same type system as MATURITY.type. This handle names the STATUS-DOC
         * attribute type, whose literals are the three listed in Enum.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(STATUSDOC.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("statusdoc76fdattrtype");
        
        org.apache.xmlbeans.StringEnumAbstractBase enumValue();
        void set(org.apache.xmlbeans.StringEnumAbstractBase e);
        
        /**
         * These constants are looked up through Enum.forString rather than constructed, so they
         * are the very instances held in Enum.table and == holds between them and values read from
         * a document. If a string here differed from its table entry, the constant would be null.
         */
        static final Enum EMPTY = Enum.forString("EMPTY");
        static final Enum PARTIALLY = Enum.forString("PARTIALLY");
        static final Enum COMPLETELY = Enum.forString("COMPLETELY");
        
        /**
         * These repeat the Enum codes at interface level so switch statements can name them
         * directly. They are compile-time constants and valid as case labels.
         */
        static final int INT_EMPTY = Enum.INT_EMPTY;
        static final int INT_PARTIALLY = Enum.INT_PARTIALLY;
        static final int INT_COMPLETELY = Enum.INT_COMPLETELY;
        
        /**
         * Enumeration value class for annotation.MATURITY$STATUSDOC.
         * These enum values can be used as follows:
         * <pre>
         * enum.toString(); // returns the string value of the enum
         * enum.intValue(); // returns an int value, useful for switches
         * // e.g., case Enum.INT_EMPTY
         * Enum.forString(s); // returns the enum value for a string
         * Enum.forInt(i); // returns the enum value for an int
         * </pre>
         * Enumeration objects are immutable singleton objects that
         * can be compared using == object equality. They have no
         * public constructor. See the constant declarations
         * within this class for all the values.
         */
        static final class Enum extends org.apache.xmlbeans.StringEnumAbstractBase
        {
            /**
             * Returns the enum value for a string, or null if none.
             */
            public static Enum forString(java.lang.String s)
                { return (Enum)table.forString(s); }
            /**
             * Returns the enum value corresponding to an int, or null if none.
             */
            public static Enum forInt(int i)
                { return (Enum)table.forInt(i); }
            
            /**
             * The constructor is private, so the only instances are the ones built into table, and
             * forString and forInt always hand out those same objects.
             */
            private Enum(java.lang.String s, int i)
                { super(s, i); }
            
            /**
             * Codes run 1 to 3 in table order, so forInt returns null for any other int, including
             * 0.
             */
            static final int INT_EMPTY = 1;
            static final int INT_PARTIALLY = 2;
            static final int INT_COMPLETELY = 3;
            
            /**
             * The table maps each literal to its code and back. Literals are matched exactly as
             * written, so forString("empty") yields null, not EMPTY.
             */
            public static final org.apache.xmlbeans.StringEnumAbstractBase.Table table =
                new org.apache.xmlbeans.StringEnumAbstractBase.Table
            (
                new Enum[]
                {
                    new Enum("EMPTY", INT_EMPTY),
                    new Enum("PARTIALLY", INT_PARTIALLY),
                    new Enum("COMPLETELY", INT_COMPLETELY),
                }
            );
            /**
             * Deserialization would otherwise produce a second object equal in code but not
             * identical, breaking == comparison. readResolve swaps it for the table instance with
             * the same int code. Renumbering the INT_ codes would change which value previously
             * serialized data resolves to.
             */
            private static final long serialVersionUID = 1L;
            private java.lang.Object readResolve() { return forInt(intValue()); } 
        }
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Builds a STATUS-DOC value from obj using the schema type's own conversion, then
             * casts it to this interface.
             */
            public static annotation.MATURITY.STATUSDOC newValue(java.lang.Object obj) {
              return (annotation.MATURITY.STATUSDOC) type.newValue( obj ); }
            
            /**
             * The context type loader looks types up through the current thread's context class
             * loader, not through the loader that resolved type. A null options argument means
             * library defaults.
             */
            public static annotation.MATURITY.STATUSDOC newInstance() {
              return (annotation.MATURITY.STATUSDOC) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static annotation.MATURITY.STATUSDOC newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (annotation.MATURITY.STATUSDOC) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * An XML STATUSDEVELOPMENT(@annotation).
     *
     * This is an atomic type that is a restriction of annotation.MATURITY$STATUSDEVELOPMENT.
     */
    public interface STATUSDEVELOPMENT extends org.apache.xmlbeans.XmlString
    {
        /**
         * Resolved from the same type system as MATURITY.type. This handle names the
         * STATUS-DEVELOPMENT attribute type, whose five literals are listed in Enum.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(STATUSDEVELOPMENT.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("statusdevelopment301aattrtype");
        
        org.apache.xmlbeans.StringEnumAbstractBase enumValue();
        void set(org.apache.xmlbeans.StringEnumAbstractBase e);
        
        /**
         * The Java names swap the schema's hyphens for underscores. forString must be given the
         * hyphenated literal, for example "TESTED-PART-OK", and "TESTED_PART_OK" yields null.
         */
        static final Enum NOT_IMPLEMENTED = Enum.forString("NOT-IMPLEMENTED");
        static final Enum IMPLEMENTED = Enum.forString("IMPLEMENTED");
        static final Enum TESTED_NOK = Enum.forString("TESTED-NOK");
        static final Enum TESTED_PART_OK = Enum.forString("TESTED-PART-OK");
        static final Enum TESTED_OK = Enum.forString("TESTED-OK");
        
        /**
         * These are compile-time copies of the Enum codes, usable as case labels when switching on
         * intValue().
         */
        static final int INT_NOT_IMPLEMENTED = Enum.INT_NOT_IMPLEMENTED;
        static final int INT_IMPLEMENTED = Enum.INT_IMPLEMENTED;
        static final int INT_TESTED_NOK = Enum.INT_TESTED_NOK;
        static final int INT_TESTED_PART_OK = Enum.INT_TESTED_PART_OK;
        static final int INT_TESTED_OK = Enum.INT_TESTED_OK;
        
        /**
         * Enumeration value class for annotation.MATURITY$STATUSDEVELOPMENT.
         * These enum values can be used as follows:
         * <pre>
         * enum.toString(); // returns the string value of the enum
         * enum.intValue(); // returns an int value, useful for switches
         * // e.g., case Enum.INT_NOT_IMPLEMENTED
         * Enum.forString(s); // returns the enum value for a string
         * Enum.forInt(i); // returns the enum value for an int
         * </pre>
         * Enumeration objects are immutable singleton objects that
         * can be compared using == object equality. They have no
         * public constructor. See the constant declarations
         * within this class for all the values.
         */
        static final class Enum extends org.apache.xmlbeans.StringEnumAbstractBase
        {
            /**
             * Returns the enum value for a string, or null if none.
             */
            public static Enum forString(java.lang.String s)
                { return (Enum)table.forString(s); }
            /**
             * Returns the enum value corresponding to an int, or null if none.
             */
            public static Enum forInt(int i)
                { return (Enum)table.forInt(i); }
            
            /**
             * The constructor is private, so the five table entries are the only instances that
             * exist.
             */
            private Enum(java.lang.String s, int i)
                { super(s, i); }
            
            /**
             * Codes run 1 to 5 in listing order, from NOT-IMPLEMENTED to TESTED-OK. forInt returns
             * null outside that range. The numbers mark position in the list, and the table
             * defines no ranking beyond it.
             */
            static final int INT_NOT_IMPLEMENTED = 1;
            static final int INT_IMPLEMENTED = 2;
            static final int INT_TESTED_NOK = 3;
            static final int INT_TESTED_PART_OK = 4;
            static final int INT_TESTED_OK = 5;
            
            public static final org.apache.xmlbeans.StringEnumAbstractBase.Table table =
                new org.apache.xmlbeans.StringEnumAbstractBase.Table
            (
                new Enum[]
                {
                    new Enum("NOT-IMPLEMENTED", INT_NOT_IMPLEMENTED),
                    new Enum("IMPLEMENTED", INT_IMPLEMENTED),
                    new Enum("TESTED-NOK", INT_TESTED_NOK),
                    new Enum("TESTED-PART-OK", INT_TESTED_PART_OK),
                    new Enum("TESTED-OK", INT_TESTED_OK),
                }
            );
            private static final long serialVersionUID = 1L;
            /**
             * As in STATUSDOC, readResolve maps a deserialized copy back to the table instance by
             * its int code, so == comparison survives serialization and the codes must stay
             * stable.
             */
            private java.lang.Object readResolve() { return forInt(intValue()); } 
        }
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Builds a STATUS-DEVELOPMENT value from obj through the schema type's conversion.
             */
            public static annotation.MATURITY.STATUSDEVELOPMENT newValue(java.lang.Object obj) {
              return (annotation.MATURITY.STATUSDEVELOPMENT) type.newValue( obj ); }
            
            public static annotation.MATURITY.STATUSDEVELOPMENT newInstance() {
              return (annotation.MATURITY.STATUSDEVELOPMENT) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            public static annotation.MATURITY.STATUSDEVELOPMENT newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (annotation.MATURITY.STATUSDEVELOPMENT) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory
    {
        /**
         * A fresh MATURITY has none of its elements or attributes set, so every isSet method
         * reports false until a setter or addNew method is called.
         */
        public static annotation.MATURITY newInstance() {
          return (annotation.MATURITY) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( annotation.MATURITY.type, null ); }
        
        public static annotation.MATURITY newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (annotation.MATURITY) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( annotation.MATURITY.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static annotation.MATURITY parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Every parse overload hands the loader MATURITY.type, so the document is read as this
          // type and the result is cast to MATURITY. Malformed input raises XmlException.
          return (annotation.MATURITY) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, annotation.MATURITY.type, null ); }
        
        /** @param xmlAsString the string value to parse */
        public static annotation.MATURITY parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (annotation.MATURITY) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, annotation.MATURITY.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static annotation.MATURITY parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The File, URL, InputStream and Reader forms can also raise IOException when reading
          // the source fails.
          return (annotation.MATURITY) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, annotation.MATURITY.type, null ); }
        
        /** @param file the file from which to load an xml document */
        public static annotation.MATURITY parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (annotation.MATURITY) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, annotation.MATURITY.type, options ); }
        
        /** @param u the URL from which to load an xml document */
        public static annotation.MATURITY parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (annotation.MATURITY) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, annotation.MATURITY.type, null ); }
        
        /** @param u the URL from which to load an xml document */
        public static annotation.MATURITY parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (annotation.MATURITY) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, annotation.MATURITY.type, options ); }
        
        /** @param is the InputStream from which to load an xml document */
        public static annotation.MATURITY parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (annotation.MATURITY) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, annotation.MATURITY.type, null ); }
        
        /** @param is the InputStream from which to load an xml document */
        public static annotation.MATURITY parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (annotation.MATURITY) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, annotation.MATURITY.type, options ); }
        
        /** @param r the Reader from which to load an xml document */
        public static annotation.MATURITY parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (annotation.MATURITY) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, annotation.MATURITY.type, null ); }
        
        /** @param r the Reader from which to load an xml document */
        public static annotation.MATURITY parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (annotation.MATURITY) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, annotation.MATURITY.type, options ); }
        
        /** @param sr the XMLStreamReader from which to load an xml document */
        public static annotation.MATURITY parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (annotation.MATURITY) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, annotation.MATURITY.type, null ); }
        
        /** @param sr the XMLStreamReader from which to load an xml document */
        public static annotation.MATURITY parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (annotation.MATURITY) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, annotation.MATURITY.type, options ); }
        
        /** @param node the Node from which to load an xml document */
        public static annotation.MATURITY parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (annotation.MATURITY) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, annotation.MATURITY.type, null ); }
        
        /** @param node the Node from which to load an xml document */
        public static annotation.MATURITY parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (annotation.MATURITY) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, annotation.MATURITY.type, options ); }
        
        /**
         * XMLInputStream is XMLBeans' own stream interface, separate from javax.xml.stream, and
         * its read errors surface as that package's XMLStreamException.
         */
        public static annotation.MATURITY parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (annotation.MATURITY) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, annotation.MATURITY.type, null ); }
        
        public static annotation.MATURITY parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (annotation.MATURITY) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, annotation.MATURITY.type, options ); }
        
        /**
         * This wraps xis so that events passing through are validated against MATURITY.type. No
         * MATURITY object is built.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, annotation.MATURITY.type, null ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, annotation.MATURITY.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
