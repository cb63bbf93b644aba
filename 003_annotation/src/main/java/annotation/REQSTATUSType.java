/*
 * Declares a second named schema type whose instances carry every element and attribute accessor
 * of REQSTATUS, because the interface extends REQSTATUS and adds no accessors of its own. Its
 * static type field and nested Factory hide the same-named members of REQSTATUS, so
 * REQSTATUSType.Factory builds and parses objects of this type while REQSTATUS.Factory still
 * produces the parent type. Each Factory method passes this interface's handle to the context type
 * loader and casts the result, and the objects it returns can be used wherever a REQSTATUS is
 * expected.
 */
package annotation;

import java.io.File;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;

/**
 * An XML bean interface.
 *
 * This is a complex type.
 */
public interface REQSTATUSType extends REQSTATUS
{
    /**
     * Hides REQSTATUS.type. Code inside or referring to REQSTATUS through the plain name still
     * gets the parent handle, so write REQSTATUSType.type to get this one. Both handles are
     * resolved from the same type system name, each through the class loader of the interface that
     * declares it.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(
            REQSTATUSType.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C")
            .resolveHandle("reqstatustypeb1a4type");
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Starts an instance with no children and no STATUS attribute, so the inherited isSet
         * methods return false until a setter or addNew call fills them.
         */
        public static annotation.REQSTATUSType newInstance() {
          return (annotation.REQSTATUSType) XmlBeans.getContextTypeLoader().newInstance( annotation.REQSTATUSType.type, null );
        }
        
        /**
         * Passes the given options through. The no-argument form above is this call with null
         * options.
         */
        public static annotation.REQSTATUSType newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (annotation.REQSTATUSType) XmlBeans.getContextTypeLoader().newInstance( annotation.REQSTATUSType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static annotation.REQSTATUSType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
            // Parses in-memory XML text and returns it typed as REQSTATUSType, so inherited
            // getters such as getSTATUS and getDESC can be called on it directly. Malformed text
            // raises XmlException.
            return (annotation.REQSTATUSType) XmlBeans.getContextTypeLoader().parse( xmlAsString, annotation.REQSTATUSType.type, null );
        }
        
        public static annotation.REQSTATUSType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            // Same parse with caller options. The target type stays fixed to this interface's
            // handle.
            return (annotation.REQSTATUSType) XmlBeans.getContextTypeLoader().parse( xmlAsString, annotation.REQSTATUSType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static annotation.REQSTATUSType parse(File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // File input can fail with IOException before parsing starts, or with XmlException on
            // bad content.
            return (annotation.REQSTATUSType) XmlBeans.getContextTypeLoader().parse( file, annotation.REQSTATUSType.type, null );
        }
        
        public static annotation.REQSTATUSType parse(File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (annotation.REQSTATUSType) XmlBeans.getContextTypeLoader().parse( file, annotation.REQSTATUSType.type, options );
        }
        
        public static annotation.REQSTATUSType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Fetches the content from the URL first, so network or access failures surface as
            // IOException.
            return (annotation.REQSTATUSType) XmlBeans.getContextTypeLoader().parse( u, annotation.REQSTATUSType.type, null );
        }
        
        public static annotation.REQSTATUSType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (annotation.REQSTATUSType) XmlBeans.getContextTypeLoader().parse( u, annotation.REQSTATUSType.type, options );
        }
        
        public static annotation.REQSTATUSType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Reads bytes and lets the XML parser find the encoding from the document.
            return (annotation.REQSTATUSType) XmlBeans.getContextTypeLoader().parse( is, annotation.REQSTATUSType.type, null );
        }
        
        public static annotation.REQSTATUSType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (annotation.REQSTATUSType) XmlBeans.getContextTypeLoader().parse( is, annotation.REQSTATUSType.type, options );
        }
        
        public static annotation.REQSTATUSType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Reads characters that are already decoded, so the Reader's own encoding governs, not
            // the XML declaration.
            return (annotation.REQSTATUSType) XmlBeans.getContextTypeLoader().parse( r, annotation.REQSTATUSType.type, null );
        }
        
        public static annotation.REQSTATUSType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (annotation.REQSTATUSType) XmlBeans.getContextTypeLoader().parse( r, annotation.REQSTATUSType.type, options );
        }
        
        public static annotation.REQSTATUSType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
            // Builds the object from StAX events instead of serialized text.
            return (annotation.REQSTATUSType) XmlBeans.getContextTypeLoader().parse( sr, annotation.REQSTATUSType.type, null );
        }
        
        public static annotation.REQSTATUSType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (annotation.REQSTATUSType) XmlBeans.getContextTypeLoader().parse( sr, annotation.REQSTATUSType.type, options );
        }
        
        public static annotation.REQSTATUSType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
            // Builds the object from an existing DOM node without serializing it first.
            return (annotation.REQSTATUSType) XmlBeans.getContextTypeLoader().parse( node, annotation.REQSTATUSType.type, null );
        }
        
        public static annotation.REQSTATUSType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (annotation.REQSTATUSType) XmlBeans.getContextTypeLoader().parse( node, annotation.REQSTATUSType.type, options );
        }
        
        public static annotation.REQSTATUSType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Accepts the XMLBeans stream type, which adds XMLStreamException to the failures a
          // caller must handle.
          return (annotation.REQSTATUSType) XmlBeans.getContextTypeLoader().parse( xis, annotation.REQSTATUSType.type, null );
        }
        
        public static annotation.REQSTATUSType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (annotation.REQSTATUSType) XmlBeans.getContextTypeLoader().parse( xis, annotation.REQSTATUSType.type, options );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream that validates the events read from xis against this type as they
          // pass through. It does not construct a REQSTATUSType object.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, annotation.REQSTATUSType.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, annotation.REQSTATUSType.type, options );
        }
        
        /**
         * Keeping the constructor private leaves Factory as a holder for static calls only, so no
         * instance state can be added to it.
         */
        private Factory() { } // No instance of this class allowed
    }
}
