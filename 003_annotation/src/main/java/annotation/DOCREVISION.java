/*
 * Describes an XML element type holding a team-member link, revision label, state, date, tool,
 * company revision infos and modifications, together with a Factory that creates or parses
 * instances of that type. The type field is resolved once, through DOCREVISIONHolder's cached
 * Class. Each Factory method passes that type to the context type loader and casts the result to
 * this interface. Optional children follow a get, isSet, set and unset cycle, and nested records
 * are created in place with addNew. DATE has no isSet or unset, so it cannot be removed through
 * this interface.
 */
package annotation;

public interface DOCREVISION extends org.apache.xmlbeans.XmlObject {
    /**
     * Resolved once when the interface is initialised. The holder supplies DOCREVISION's Class,
     * loaded by name and cached on first use. Its class loader finds the named schema type system,
     * and resolveHandle selects this element's type from it. Every Factory method below depends on
     * this field.
     */
    public static final org.apache.xmlbeans.SchemaType type =
            (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader((annotation
                    .DOCREVISIONHolder.docRevisionClass == null ? (annotation.DOCREVISIONHolder.docRevisionClass =
                    annotation.DOCREVISIONHolder.classForName("annotation.DOCREVISION")) : annotation
                    .DOCREVISIONHolder.docRevisionClass).getClassLoader(), "schemaorg_apache_xmlbeans.system"
                    + ".s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("docrevision91d9type");

    /**
     * By XMLBeans convention this returns null when the element is absent, so check
     * isSetTEAMMEMBERREF first when the difference matters.
     */
    annotation.ODXLINK getTEAMMEMBERREF();

    boolean isSetTEAMMEMBERREF();

    void setTEAMMEMBERREF(annotation.ODXLINK odxlink);

    /**
     * Creates and attaches a new empty link child and returns it, so its fields can be filled in
     * directly.
     */
    annotation.ODXLINK addNewTEAMMEMBERREF();

    void unsetTEAMMEMBERREF();

    /**
     * The plain getter converts the label to a Java String. xgetREVISIONLABEL returns the
     * XmlString node itself, which keeps its schema typing and can be validated or passed to xset.
     */
    java.lang.String getREVISIONLABEL();

    org.apache.xmlbeans.XmlString xgetREVISIONLABEL();

    boolean isSetREVISIONLABEL();

    void setREVISIONLABEL(java.lang.String newValue);

    void xsetREVISIONLABEL(org.apache.xmlbeans.XmlString xmlString);

    /**
     * Removes the label element entirely, after which isSetREVISIONLABEL reports false. Setting an
     * empty string is different, because it keeps the element present.
     */
    void unsetREVISIONLABEL();

    java.lang.String getSTATE();

    org.apache.xmlbeans.XmlString xgetSTATE();

    boolean isSetSTATE();

    void setSTATE(java.lang.String newValue);

    void xsetSTATE(org.apache.xmlbeans.XmlString xmlString);

    void unsetSTATE();

    /**
     * DATE is the only value here without isSet or unset, so callers can read and replace it but
     * not drop it. It crosses as a Calendar, or as an XmlDateTime through the x-variants.
     */
    java.util.Calendar getDATE();

    org.apache.xmlbeans.XmlDateTime xgetDATE();

    void setDATE(java.util.Calendar calendar);

    void xsetDATE(org.apache.xmlbeans.XmlDateTime xmlDateTime);


    java.lang.String getTOOL();

    org.apache.xmlbeans.XmlString xgetTOOL();

    boolean isSetTOOL();

    void setTOOL(java.lang.String newValue);

    void xsetTOOL(org.apache.xmlbeans.XmlString xmlString);

    void unsetTOOL();

    /**
     * COMPANYREVISIONINFOS and MODIFICATIONS are nested complex children with the same get, isSet,
     * set, addNew and unset pattern as TEAMMEMBERREF.
     */
    annotation.COMPANYREVISIONINFOS getCOMPANYREVISIONINFOS();

    boolean isSetCOMPANYREVISIONINFOS();

    void setCOMPANYREVISIONINFOS(annotation.COMPANYREVISIONINFOS companyrevisioninfos);

    annotation.COMPANYREVISIONINFOS addNewCOMPANYREVISIONINFOS();

    void unsetCOMPANYREVISIONINFOS();

    annotation.MODIFICATIONS getMODIFICATIONS();

    boolean isSetMODIFICATIONS();

    void setMODIFICATIONS(annotation.MODIFICATIONS modifications);

    annotation.MODIFICATIONS addNewMODIFICATIONS();

    void unsetMODIFICATIONS();

    /**
     * Each method hands the type field to XmlBeans.getContextTypeLoader(), which resolves through
     * the current thread's context class loader rather than the loader used to build the type
     * field.
     */
    public static final class Factory {
        /**
         * Creates an empty instance of this type; the null argument means no XmlOptions, so
         * defaults apply.
         */
        public static annotation.DOCREVISION newInstance() {
            return (annotation.DOCREVISION) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(annotation.DOCREVISION.type, null);
        }

        public static annotation.DOCREVISION newInstance(org.apache.xmlbeans.XmlOptions xmlOptions) {
            return (annotation.DOCREVISION) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(annotation.DOCREVISION.type, xmlOptions);
        }

        /**
         * Each parse overload reads its source against this type and casts the result. Malformed
         * input raises XmlException, and the file, URL, stream and reader variants may also raise
         * IOException while reading.
         */
        public static annotation.DOCREVISION parse(java.lang.String str) throws org.apache.xmlbeans.XmlException {
            return (annotation.DOCREVISION) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(str, annotation.DOCREVISION.type, null);
        }

        public static annotation.DOCREVISION parse(java.lang.String str, org.apache.xmlbeans.XmlOptions xmlOptions) throws org.apache.xmlbeans.XmlException {
            return (annotation.DOCREVISION) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(str, annotation.DOCREVISION.type, xmlOptions);
        }

        public static annotation.DOCREVISION parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (annotation.DOCREVISION) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, annotation.DOCREVISION.type, null);
        }

        public static annotation.DOCREVISION parse(java.io.File file, org.apache.xmlbeans.XmlOptions xmlOptions) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (annotation.DOCREVISION) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, annotation.DOCREVISION.type, xmlOptions);
        }

        public static annotation.DOCREVISION parse(java.net.URL url) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (annotation.DOCREVISION) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(url, annotation.DOCREVISION.type, null);
        }

        public static annotation.DOCREVISION parse(java.net.URL url, org.apache.xmlbeans.XmlOptions xmlOptions) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (annotation.DOCREVISION) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(url, annotation.DOCREVISION.type, xmlOptions);
        }

        public static annotation.DOCREVISION parse(java.io.InputStream inputStream) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (annotation.DOCREVISION) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(inputStream, annotation.DOCREVISION.type, null);
        }

        public static annotation.DOCREVISION parse(java.io.InputStream inputStream, org.apache.xmlbeans.XmlOptions xmlOptions) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (annotation.DOCREVISION) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(inputStream, annotation.DOCREVISION.type, xmlOptions);
        }

        public static annotation.DOCREVISION parse(java.io.Reader reader) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (annotation.DOCREVISION) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(reader, annotation.DOCREVISION.type, null);
        }

        public static annotation.DOCREVISION parse(java.io.Reader reader, org.apache.xmlbeans.XmlOptions xmlOptions) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (annotation.DOCREVISION) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(reader, annotation.DOCREVISION.type, xmlOptions);
        }

        public static annotation.DOCREVISION parse(javax.xml.stream.XMLStreamReader xMLStreamReader) throws org.apache.xmlbeans.XmlException {
            return (annotation.DOCREVISION) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xMLStreamReader, annotation.DOCREVISION.type, null);
        }

        public static annotation.DOCREVISION parse(javax.xml.stream.XMLStreamReader xMLStreamReader, org.apache.xmlbeans.XmlOptions xmlOptions) throws org.apache.xmlbeans.XmlException {
            return (annotation.DOCREVISION) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xMLStreamReader, annotation.DOCREVISION.type, xmlOptions);
        }

        public static annotation.DOCREVISION parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
            return (annotation.DOCREVISION) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, annotation.DOCREVISION.type, null);
        }

        public static annotation.DOCREVISION parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions xmlOptions) throws org.apache.xmlbeans.XmlException {
            return (annotation.DOCREVISION) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, annotation.DOCREVISION.type, xmlOptions);
        }

        /**
         * Accepts the library's own XMLInputStream, whose read errors arrive as XMLStreamException
         * rather than IOException.
         */
        public static annotation.DOCREVISION parse(org.apache.xmlbeans.xml.stream.XMLInputStream xMLInputStream) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (annotation.DOCREVISION) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xMLInputStream, annotation.DOCREVISION.type, null);
        }

        public static annotation.DOCREVISION parse(org.apache.xmlbeans.xml.stream.XMLInputStream xMLInputStream, org.apache.xmlbeans.XmlOptions xmlOptions) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (annotation.DOCREVISION) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xMLInputStream, annotation.DOCREVISION.type, xmlOptions);
        }

        /**
         * Wraps an XMLInputStream so the events it yields are checked against this type as they
         * are read, instead of being parsed into an object first.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xmlInputStream) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, annotation.DOCREVISION.type, null);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xmlInputStream, org.apache.xmlbeans.XmlOptions xmlOptions) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, annotation.DOCREVISION.type, xmlOptions);
        }

        /**
         * Private so that Factory serves only as a holder of static methods.
         */
        private Factory() {
        }
    }
}
