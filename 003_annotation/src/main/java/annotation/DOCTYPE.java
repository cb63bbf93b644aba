/*
 * Describes a string type restricted to five named values and maps each value to a shared Enum
 * instance and an integer code. The constants FLASH through COMPARAM_SPEC are looked up from the
 * Enum table by their exact text, so they are the same objects that forString and forInt return.
 * The INT_ codes match the numbers each table entry was built with. Instances are read with
 * enumValue and written with set, and Factory creates, converts or parses them against the type
 * field resolved through DOCTYPEHolder.
 */
package annotation;

public interface DOCTYPE extends org.apache.xmlbeans.XmlString {
    public static final org.apache.xmlbeans.SchemaType type =
            (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader((annotation
                    .DOCTYPEHolder.docTypeClass == null ? (annotation.DOCTYPEHolder.docTypeClass =
                    annotation.DOCTYPEHolder.classForName("annotation.DOCTYPE")) : annotation
                    .DOCTYPEHolder.docTypeClass).getClassLoader(), "schemaorg_apache_xmlbeans.system"
                    + ".s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("doctype61c9type");

    /**
     * Reading each constant initialises the nested Enum class, whose table is built before
     * forString runs. The XML text keeps its hyphens, so "MULTIPLE-ECU-JOB-SPEC" maps to
     * MULTIPLE_ECU_JOB_SPEC.
     */
    public static final Enum FLASH = annotation.DOCTYPE.Enum.forString("FLASH");
    public static final Enum CONTAINER = annotation.DOCTYPE.Enum.forString("CONTAINER");
    public static final Enum LAYER = annotation.DOCTYPE.Enum.forString("LAYER");
    public static final Enum MULTIPLE_ECU_JOB_SPEC = annotation.DOCTYPE.Enum.forString("MULTIPLE-ECU-JOB-SPEC");
    public static final Enum COMPARAM_SPEC = annotation.DOCTYPE.Enum.forString("COMPARAM-SPEC");
    /**
     * These codes equal intValue() of the matching Enum, which allows a switch on
     * enumValue().intValue(). For COMPARAM-SPEC that call yields 5, matching INT_COMPARAM_SPEC.
     * The codes must stay in step with the numbers passed to the Enum constructors.
     */
    public static final int INT_FLASH = 1;
    public static final int INT_CONTAINER = 2;
    public static final int INT_LAYER = 3;
    public static final int INT_MULTIPLE_ECU_JOB_SPEC = 4;
    public static final int INT_COMPARAM_SPEC = 5;

    /**
     * Returns the current value as the library's enum base class. Cast it to DOCTYPE.Enum to
     * compare it with the constants above; identity comparison works because each text has exactly
     * one shared instance.
     */
    org.apache.xmlbeans.StringEnumAbstractBase enumValue();

    /**
     * Writes the value from an enum instance; pass one of the constants above.
     */
    void set(org.apache.xmlbeans.StringEnumAbstractBase stringEnumAbstractBase);

    public static final class Factory {
        /**
         * Builds a DOCTYPE directly from a Java object through the schema type, without going
         * through the context type loader that the other Factory methods use.
         */
        public static annotation.DOCTYPE newValue(java.lang.Object obj) {
            return (annotation.DOCTYPE) annotation.DOCTYPE.type.newValue(obj);
        }

        /**
         * Creates an empty DOCTYPE instance of this type with default options.
         */
        public static annotation.DOCTYPE newInstance() {
            return (annotation.DOCTYPE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(annotation.DOCTYPE.type, null);
        }

        public static annotation.DOCTYPE newInstance(org.apache.xmlbeans.XmlOptions xmlOptions) {
            return (annotation.DOCTYPE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(annotation.DOCTYPE.type, xmlOptions);
        }

        /**
         * The parse overloads read XML for a single DOCTYPE value from each kind of source and
         * cast the result; parse errors arrive as XmlException.
         */
        public static annotation.DOCTYPE parse(java.lang.String str) throws org.apache.xmlbeans.XmlException {
            return (annotation.DOCTYPE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(str, annotation.DOCTYPE.type, null);
        }

        public static annotation.DOCTYPE parse(java.lang.String str, org.apache.xmlbeans.XmlOptions xmlOptions) throws org.apache.xmlbeans.XmlException {
            return (annotation.DOCTYPE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(str, annotation.DOCTYPE.type, xmlOptions);
        }

        public static annotation.DOCTYPE parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (annotation.DOCTYPE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, annotation.DOCTYPE.type, null);
        }

        public static annotation.DOCTYPE parse(java.io.File file, org.apache.xmlbeans.XmlOptions xmlOptions) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (annotation.DOCTYPE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, annotation.DOCTYPE.type, xmlOptions);
        }

        public static annotation.DOCTYPE parse(java.net.URL url) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (annotation.DOCTYPE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(url, annotation.DOCTYPE.type, null);
        }

        public static annotation.DOCTYPE parse(java.net.URL url, org.apache.xmlbeans.XmlOptions xmlOptions) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (annotation.DOCTYPE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(url, annotation.DOCTYPE.type, xmlOptions);
        }

        public static annotation.DOCTYPE parse(java.io.InputStream inputStream) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (annotation.DOCTYPE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(inputStream, annotation.DOCTYPE.type, null);
        }

        public static annotation.DOCTYPE parse(java.io.InputStream inputStream, org.apache.xmlbeans.XmlOptions xmlOptions) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (annotation.DOCTYPE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(inputStream, annotation.DOCTYPE.type, xmlOptions);
        }

        public static annotation.DOCTYPE parse(java.io.Reader reader) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (annotation.DOCTYPE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(reader, annotation.DOCTYPE.type, null);
        }

        public static annotation.DOCTYPE parse(java.io.Reader reader, org.apache.xmlbeans.XmlOptions xmlOptions) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (annotation.DOCTYPE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(reader, annotation.DOCTYPE.type, xmlOptions);
        }

        public static annotation.DOCTYPE parse(javax.xml.stream.XMLStreamReader xMLStreamReader) throws org.apache.xmlbeans.XmlException {
            return (annotation.DOCTYPE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xMLStreamReader, annotation.DOCTYPE.type, null);
        }

        public static annotation.DOCTYPE parse(javax.xml.stream.XMLStreamReader xMLStreamReader, org.apache.xmlbeans.XmlOptions xmlOptions) throws org.apache.xmlbeans.XmlException {
            return (annotation.DOCTYPE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xMLStreamReader, annotation.DOCTYPE.type, xmlOptions);
        }

        public static annotation.DOCTYPE parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
            return (annotation.DOCTYPE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, annotation.DOCTYPE.type, null);
        }

        public static annotation.DOCTYPE parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions xmlOptions) throws org.apache.xmlbeans.XmlException {
            return (annotation.DOCTYPE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, annotation.DOCTYPE.type, xmlOptions);
        }

        public static annotation.DOCTYPE parse(org.apache.xmlbeans.xml.stream.XMLInputStream xMLInputStream) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (annotation.DOCTYPE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xMLInputStream, annotation.DOCTYPE.type, null);
        }

        public static annotation.DOCTYPE parse(org.apache.xmlbeans.xml.stream.XMLInputStream xMLInputStream, org.apache.xmlbeans.XmlOptions xmlOptions) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (annotation.DOCTYPE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xMLInputStream, annotation.DOCTYPE.type, xmlOptions);
        }

        /**
         * Wraps an XMLInputStream so its events are validated against DOCTYPE.type as they are
         * read.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xmlInputStream) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, annotation.DOCTYPE.type, null);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xmlInputStream, org.apache.xmlbeans.XmlOptions xmlOptions) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, annotation.DOCTYPE.type, xmlOptions);
        }

        private Factory() {
        }
    }


    /**
     * Holds one instance per allowed text, stored in the table so that lookups by text or by code
     * return the same object.
     */
    public static final class Enum extends org.apache.xmlbeans.StringEnumAbstractBase {
        /**
         * Package-level copies of the public INT_ codes; each must equal the number its table
         * entry below is built with.
         */
        static final int INT_FLASH = 1;
        static final int INT_CONTAINER = 2;
        static final int INT_LAYER = 3;
        static final int INT_MULTIPLE_ECU_JOB_SPEC = 4;
        static final int INT_COMPARAM_SPEC = 5;
        /**
         * Built with codes 1 to 5 in order. forInt(4) returns the MULTIPLE-ECU-JOB-SPEC instance,
         * and forString of that text returns the same object.
         */
        public static final org.apache.xmlbeans.StringEnumAbstractBase.Table table =
                new org.apache.xmlbeans.StringEnumAbstractBase.Table(new Enum[]{new Enum("FLASH", 1), new Enum
                        ("CONTAINER", 2), new Enum("LAYER", 3), new Enum("MULTIPLE-ECU-JOB-SPEC", 4), new Enum
                        ("COMPARAM-SPEC", 5)});
        private static final long serialVersionUID = 1;

        /**
         * Looks up by exact text, so case and hyphens must match: "LAYER" finds the LAYER entry,
         * while "layer" finds none.
         */
        public static Enum forString(java.lang.String str) {
            return (Enum) table.forString(str);
        }

        /**
         * Looks up by code; only codes 1 through 5 have entries.
         */
        public static Enum forInt(int i) {
            return (Enum) table.forInt(i);
        }

        /**
         * Private so that values come only from the table, keeping one instance per text.
         */
        private Enum(java.lang.String str, int i) {
            super(str, i);
        }

        /**
         * Deserialisation would otherwise create a second object for the same value. Swapping it
         * for the table entry with the same code keeps identity comparisons against FLASH and the
         * others working.
         */
        private java.lang.Object readResolve() {
            return forInt(intValue());
        }
    }
}
