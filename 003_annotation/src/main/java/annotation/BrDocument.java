/*
 * Gives typed access to a document whose root is a single br element. The br content is exposed as
 * a plain XmlObject rather than a specific schema type, so callers work with it through the
 * general XmlObject interface. As in the other types of this package, the static type field
 * anchors every Factory method. newInstance builds an empty document, parse reads one from a
 * source, and newValidatingXMLInputStream checks a stream against the type while it is read. A
 * typical build sequence is newInstance followed by addNewBr to create the root element.
 */
package annotation;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

public interface BrDocument extends XmlObject
{
    /**
     * Uses the same type system name as the other types in this package, so all of them resolve
     * from one schema type system; only the handle given to resolveHandle differs.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        XmlBeans.typeSystemForClassLoader(
            annotation.BrDocument.class.getClassLoader(),
         "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("brda89doctype");
    
    /**
     * Returns the br element as a generic XmlObject. A document fresh from newInstance has no br
     * until addNewBr or setBr is called, so this yields null before then.
     */
    XmlObject getBr();
    
    /**
     * Accepts any XmlObject, since the element's content is not tied to one schema type.
     */
    void setBr(XmlObject br);
    
    /**
     * Creates the br element and returns it for filling in. The returned object is the element
     * inside this document, so changes made to it appear in the document.
     */
    XmlObject addNewBr();
    
    public static final class Factory
    {
        public static annotation.BrDocument newInstance() {
          // Passing null options selects the loader's defaults; the overload below takes
          // caller-supplied XmlOptions.
          return (annotation.BrDocument) XmlBeans.getContextTypeLoader().newInstance( annotation.BrDocument.type, null );
        }
        
        public static annotation.BrDocument newInstance(XmlOptions options) {
          return (annotation.BrDocument) XmlBeans.getContextTypeLoader().newInstance( annotation.BrDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static annotation.BrDocument parse(java.lang.String xmlAsString) throws XmlException {
          // The loader parses the string against BrDocument.type and the result is cast to this
          // interface; bad XML surfaces as XmlException.
          return (annotation.BrDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, annotation.BrDocument.type, null );
        }
        
        public static annotation.BrDocument parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (annotation.BrDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, annotation.BrDocument.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static annotation.BrDocument parse(java.io.File file) throws XmlException, java.io.IOException {
          // File, URL, stream and reader sources can also fail with IOException, which reaches the
          // caller unchanged.
          return (annotation.BrDocument) XmlBeans.getContextTypeLoader().parse( file, annotation.BrDocument.type, null );
        }
        
        public static annotation.BrDocument parse(java.io.File file, XmlOptions options) throws XmlException, java.io.IOException {
          return (annotation.BrDocument) XmlBeans.getContextTypeLoader().parse( file, annotation.BrDocument.type, options );
        }
        
        public static annotation.BrDocument parse(java.net.URL u) throws XmlException, java.io.IOException {
          return (annotation.BrDocument) XmlBeans.getContextTypeLoader().parse( u, annotation.BrDocument.type, null );
        }
        
        public static annotation.BrDocument parse(java.net.URL u, XmlOptions options) throws XmlException, java.io.IOException {
          return (annotation.BrDocument) XmlBeans.getContextTypeLoader().parse( u, annotation.BrDocument.type, options );
        }
        
        public static annotation.BrDocument parse(java.io.InputStream is) throws XmlException, java.io.IOException {
          return (annotation.BrDocument) XmlBeans.getContextTypeLoader().parse( is, annotation.BrDocument.type, null );
        }
        
        public static annotation.BrDocument parse(java.io.InputStream is, XmlOptions options) throws XmlException, java.io.IOException {
          return (annotation.BrDocument) XmlBeans.getContextTypeLoader().parse( is, annotation.BrDocument.type, options );
        }
        
        public static annotation.BrDocument parse(java.io.Reader r) throws XmlException, java.io.IOException {
          return (annotation.BrDocument) XmlBeans.getContextTypeLoader().parse( r, annotation.BrDocument.type, null );
        }
        
        public static annotation.BrDocument parse(java.io.Reader r, XmlOptions options) throws XmlException, java.io.IOException {
          return (annotation.BrDocument) XmlBeans.getContextTypeLoader().parse( r, annotation.BrDocument.type, options );
        }
        
        public static annotation.BrDocument parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
          return (annotation.BrDocument) XmlBeans.getContextTypeLoader().parse( sr, annotation.BrDocument.type, null );
        }
        
        public static annotation.BrDocument parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (annotation.BrDocument) XmlBeans.getContextTypeLoader().parse( sr, annotation.BrDocument.type, options );
        }
        
        public static annotation.BrDocument parse(org.w3c.dom.Node node) throws XmlException {
          return (annotation.BrDocument) XmlBeans.getContextTypeLoader().parse( node, annotation.BrDocument.type, null );
        }
        
        public static annotation.BrDocument parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (annotation.BrDocument) XmlBeans.getContextTypeLoader().parse( node, annotation.BrDocument.type, options );
        }
        
        public static annotation.BrDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (annotation.BrDocument) XmlBeans.getContextTypeLoader().parse( xis, annotation.BrDocument.type, null );
        }
        
        public static annotation.BrDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (annotation.BrDocument) XmlBeans.getContextTypeLoader().parse( xis, annotation.BrDocument.type, options );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a wrapping stream that validates events against this type as they are read,
          // instead of building a BrDocument.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, annotation.BrDocument.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, annotation.BrDocument.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
