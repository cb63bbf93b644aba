/*
 * Describes an XML element type holding an ordered, repeating list of DOCREVISION entries, with
 * array-style access and a Factory that creates or parses instances. The type field is resolved
 * once through DOCREVISIONSHolder's cached Class and the shared schema type system. Each Factory
 * method passes that type to the context type loader. Entries are reached by zero-based index,
 * grown with addNew or insertNew, and shrunk with remove.
 */
package annotation;

public interface DOCREVISIONS extends org.apache.xmlbeans.XmlObject {
    /**
     * Uses the same schema type system as DOCREVISION, reached through this interface's own class
     * loader. It resolves a different handle, so the two interfaces describe distinct schema
     * types.
     */
    public static final org.apache.xmlbeans.SchemaType type =
            (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader((annotation
                    .DOCREVISIONSHolder.docRevisionsClass == null ? (annotation.DOCREVISIONSHolder.docRevisionsClass =
                    annotation.DOCREVISIONSHolder.classForName("annotation.DOCREVISIONS")) : annotation
                    .DOCREVISIONSHolder.docRevisionsClass).getClassLoader(), "schemaorg_apache_xmlbeans.system"
                    + ".s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("docrevisionsa99atype");

    /**
     * Returns every entry at once as an array; an empty list gives a zero-length array.
     */
    annotation.DOCREVISION[] getDOCREVISIONArray();

    /**
     * Valid indexes run from 0 to sizeOfDOCREVISIONArray() minus 1. With three entries, indexes 0,
     * 1 and 2 work, and 3 fails with IndexOutOfBoundsException.
     */
    annotation.DOCREVISION getDOCREVISIONArray(int i);

    int sizeOfDOCREVISIONArray();

    /**
     * Replaces the whole list with the array's entries, so passing an empty array leaves no
     * DOCREVISION children.
     */
    void setDOCREVISIONArray(annotation.DOCREVISION[] docrevisionArr);

    /**
     * Replaces the entry at an existing index and does not extend the list; use addNew or
     * insertNew to grow it.
     */
    void setDOCREVISIONArray(int i, annotation.DOCREVISION docrevision);

    /**
     * Inserts a new empty entry at index i and shifts later entries up by one, returning the new
     * entry for filling. With entries A, B and C, insertNewDOCREVISION(1) gives A, new, B, C.
     */
    annotation.DOCREVISION insertNewDOCREVISION(int i);

    /**
     * Appends a new empty entry after the last one and returns it, so the size grows by one.
     */
    annotation.DOCREVISION addNewDOCREVISION();

    /**
     * Removes the entry at index i and shifts later entries down by one. When removing several,
     * work from the highest index downward so earlier removals do not move the entries still to be
     * removed.
     */
    void removeDOCREVISION(int i);


    /**
     * Creation and parsing entry points bound to DOCREVISIONS.type. The XmlOptions overloads take
     * parser or creation settings, and the others pass null for defaults.
     */
    public static final class Factory {
        public static annotation.DOCREVISIONS newInstance() {
            return (annotation.DOCREVISIONS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(annotation.DOCREVISIONS.type, null);
        }

        public static annotation.DOCREVISIONS newInstance(org.apache.xmlbeans.XmlOptions xmlOptions) {
            return (annotation.DOCREVISIONS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(annotation.DOCREVISIONS.type, xmlOptions);
        }

        public static annotation.DOCREVISIONS parse(java.lang.String str) throws org.apache.xmlbeans.XmlException {
            return (annotation.DOCREVISIONS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(str, annotation.DOCREVISIONS.type, null);
        }

        public static annotation.DOCREVISIONS parse(java.lang.String str, org.apache.xmlbeans.XmlOptions xmlOptions) throws org.apache.xmlbeans.XmlException {
            return (annotation.DOCREVISIONS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(str, annotation.DOCREVISIONS.type, xmlOptions);
        }

        public static annotation.DOCREVISIONS parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (annotation.DOCREVISIONS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, annotation.DOCREVISIONS.type, null);
        }

        public static annotation.DOCREVISIONS parse(java.io.File file, org.apache.xmlbeans.XmlOptions xmlOptions) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (annotation.DOCREVISIONS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, annotation.DOCREVISIONS.type, xmlOptions);
        }

        public static annotation.DOCREVISIONS parse(java.net.URL url) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (annotation.DOCREVISIONS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(url, annotation.DOCREVISIONS.type, null);
        }

        public static annotation.DOCREVISIONS parse(java.net.URL url, org.apache.xmlbeans.XmlOptions xmlOptions) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (annotation.DOCREVISIONS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(url, annotation.DOCREVISIONS.type, xmlOptions);
        }

        public static annotation.DOCREVISIONS parse(java.io.InputStream inputStream) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (annotation.DOCREVISIONS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(inputStream, annotation.DOCREVISIONS.type, null);
        }

        public static annotation.DOCREVISIONS parse(java.io.InputStream inputStream, org.apache.xmlbeans.XmlOptions xmlOptions) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (annotation.DOCREVISIONS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(inputStream, annotation.DOCREVISIONS.type, xmlOptions);
        }

        public static annotation.DOCREVISIONS parse(java.io.Reader reader) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (annotation.DOCREVISIONS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(reader, annotation.DOCREVISIONS.type, null);
        }

        public static annotation.DOCREVISIONS parse(java.io.Reader reader, org.apache.xmlbeans.XmlOptions xmlOptions) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (annotation.DOCREVISIONS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(reader, annotation.DOCREVISIONS.type, xmlOptions);
        }

        /**
         * The StAX and DOM overloads read an already open source, so they raise only XmlException.
         * The file, URL, stream and reader overloads can also raise IOException.
         */
        public static annotation.DOCREVISIONS parse(javax.xml.stream.XMLStreamReader xMLStreamReader) throws org.apache.xmlbeans.XmlException {
            return (annotation.DOCREVISIONS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xMLStreamReader, annotation.DOCREVISIONS.type, null);
        }

        public static annotation.DOCREVISIONS parse(javax.xml.stream.XMLStreamReader xMLStreamReader, org.apache.xmlbeans.XmlOptions xmlOptions) throws org.apache.xmlbeans.XmlException {
            return (annotation.DOCREVISIONS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xMLStreamReader, annotation.DOCREVISIONS.type, xmlOptions);
        }

        public static annotation.DOCREVISIONS parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
            return (annotation.DOCREVISIONS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, annotation.DOCREVISIONS.type, null);
        }

        public static annotation.DOCREVISIONS parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions xmlOptions) throws org.apache.xmlbeans.XmlException {
            return (annotation.DOCREVISIONS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, annotation.DOCREVISIONS.type, xmlOptions);
        }

        public static annotation.DOCREVISIONS parse(org.apache.xmlbeans.xml.stream.XMLInputStream xMLInputStream) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (annotation.DOCREVISIONS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xMLInputStream, annotation.DOCREVISIONS.type, null);
        }

        public static annotation.DOCREVISIONS parse(org.apache.xmlbeans.xml.stream.XMLInputStream xMLInputStream, org.apache.xmlbeans.XmlOptions xmlOptions) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (annotation.DOCREVISIONS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xMLInputStream, annotation.DOCREVISIONS.type, xmlOptions);
        }

        /**
         * Returns a wrapping XMLInputStream that validates events against DOCREVISIONS.type as
         * they are read.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xmlInputStream) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, annotation.DOCREVISIONS.type, null);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xmlInputStream, org.apache.xmlbeans.XmlOptions xmlOptions) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, annotation.DOCREVISIONS.type, xmlOptions);
        }

        /**
         * Private constructor keeps Factory a static-only holder.
         */
        private Factory() {
        }
    }
}
