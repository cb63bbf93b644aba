/*
 * Binds a UL document to Java through Apache XMLBeans. The outer interface models the document
 * whose root is UL, and the nested Ul interface models that element with an indexed list of LI
 * children of type LiDocument.Li. Each interface holds a static type constant resolved from one
 * compiled type system. Each nested Factory passes that constant to the context type loader to
 * create or parse an instance, then casts the result. Callers usually parse or create a
 * UlDocument, reach the root through getUl or addNewUl, and then edit its LI list with the indexed
 * methods.
 */
package annotation;

import java.io.IOException;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML document type.
 * Java type: UlDocument
 *
 * Automatically generated.
 */
public interface UlDocument extends XmlObject
{
    /**
     * Resolved once, when the interface is initialized. The type system is looked up by name
     * through this interface's own class loader, and the handle selects the document type within
     * it. The cast is needed because resolveHandle returns a general schema component. Every outer
     * Factory method passes this constant, so a handle that fails to resolve breaks all of them.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        XmlBeans.typeSystemForClassLoader(UlDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("uldcd0doctype");
    
    /**
     * Gets the "UL" element
     */
    annotation.UlDocument.Ul getUl();
    
    /**
     * Sets the "UL" element
     */
    void setUl(annotation.UlDocument.Ul ul);
    
    /**
     * Appends and returns a new empty "UL" element
     */
    annotation.UlDocument.Ul addNewUl();
    
    /**
     * An XML ul element type.
     *
     * This is a complex type.
     */
    public interface Ul extends XmlObject
    {
        /**
         * This is the same lookup as the document type, using the same type system name but a
         * different handle, and yields the complex type of the UL element itself.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            XmlBeans.typeSystemForClassLoader(Ul.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("ul438delemtype");
        
        /**
         * Gets array of all "LI" elements
         */
        annotation.LiDocument.Li[] getLiArray();
        
        /**
         * Gets ith "LI" element
         */
        annotation.LiDocument.Li getLiArray(int i);
        
        /**
         * Returns number of "LI" element
         */
        int sizeOfLiArray();
        
        /**
         * Sets array of all "LI" element
         */
        void setLiArray(annotation.LiDocument.Li[] liArray);
        
        /**
         * Sets ith "LI" element
         */
        void setLiArray(int i, annotation.LiDocument.Li li);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "LI" element
         */
        annotation.LiDocument.Li insertNewLi(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "LI" element
         */
        annotation.LiDocument.Li addNewLi();
        
        /**
         * Removes the ith "LI" element
         */
        void removeLi(int i);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Builds a new value of Ul.type with no LI children yet, as a bare element value
             * rather than a document; use the outer Factory when a whole UL document is needed.
             */
            public static annotation.UlDocument.Ul newInstance() {
              // A null options argument lets the loader use its defaults. The context type loader
              // is reached through the current thread's context class loader, so the type system
              // must be visible there.
              return (annotation.UlDocument.Ul) XmlBeans.getContextTypeLoader().newInstance( annotation.UlDocument.Ul.type, null );
            }
            
            /**
             * This works like the no-argument form but forwards the caller's options unchanged.
             */
            public static annotation.UlDocument.Ul newInstance(XmlOptions options) {
              return (annotation.UlDocument.Ul) XmlBeans.getContextTypeLoader().newInstance( annotation.UlDocument.Ul.type, options );
            }
            
            /**
             * The private constructor keeps Factory a holder of static methods only.
             */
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
         * Creates a new document of UlDocument.type; a caller then supplies the root with addNewUl
         * or setUl before filling in LI children.
         */
        public static annotation.UlDocument newInstance() {
          return (annotation.UlDocument) XmlBeans.getContextTypeLoader().newInstance( annotation.UlDocument.type, null );
        }
        
        /**
         * The caller's options are passed through as given; every other step matches the
         * no-argument form.
         */
        public static annotation.UlDocument newInstance(XmlOptions options) {
          return (annotation.UlDocument) XmlBeans.getContextTypeLoader().newInstance( annotation.UlDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static annotation.UlDocument parse(java.lang.String xmlAsString) throws XmlException {
          // Parses the string against UlDocument.type. Malformed XML is reported as XmlException,
          // and the returned object is cast to this interface.
          return (annotation.UlDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, annotation.UlDocument.type, null );
        }
        
        public static annotation.UlDocument parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (annotation.UlDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, annotation.UlDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static annotation.UlDocument parse(java.io.File file) throws XmlException, IOException {
          // Reads the document from a file. Besides XmlException, reading the file can throw
          // IOException.
          return (annotation.UlDocument) XmlBeans.getContextTypeLoader().parse( file, annotation.UlDocument.type, null );
        }
        
        public static annotation.UlDocument parse(java.io.File file, XmlOptions options) throws XmlException, IOException {
          return (annotation.UlDocument) XmlBeans.getContextTypeLoader().parse( file, annotation.UlDocument.type, options );
        }
        
        /**
         * Reads the document from a URL. Fetching the resource can throw IOException as well as
         * XmlException.
         */
        public static annotation.UlDocument parse(java.net.URL u) throws XmlException, IOException {
          return (annotation.UlDocument) XmlBeans.getContextTypeLoader().parse( u, annotation.UlDocument.type, null );
        }
        
        public static annotation.UlDocument parse(java.net.URL u, XmlOptions options) throws XmlException, IOException {
          return (annotation.UlDocument) XmlBeans.getContextTypeLoader().parse( u, annotation.UlDocument.type, options );
        }
        
        /**
         * This byte-stream form uses the same type constant and cast as the other parse overloads.
         */
        public static annotation.UlDocument parse(java.io.InputStream is) throws XmlException, IOException {
          return (annotation.UlDocument) XmlBeans.getContextTypeLoader().parse( is, annotation.UlDocument.type, null );
        }
        
        public static annotation.UlDocument parse(java.io.InputStream is, XmlOptions options) throws XmlException, IOException {
          return (annotation.UlDocument) XmlBeans.getContextTypeLoader().parse( is, annotation.UlDocument.type, options );
        }
        
        /**
         * This character-stream form uses the same type constant and cast as the other parse
         * overloads.
         */
        public static annotation.UlDocument parse(java.io.Reader r) throws XmlException, IOException {
          return (annotation.UlDocument) XmlBeans.getContextTypeLoader().parse( r, annotation.UlDocument.type, null );
        }
        
        public static annotation.UlDocument parse(java.io.Reader r, XmlOptions options) throws XmlException, IOException {
          return (annotation.UlDocument) XmlBeans.getContextTypeLoader().parse( r, annotation.UlDocument.type, options );
        }
        
        /**
         * The StAX reader form declares only XmlException, with no IOException.
         */
        public static annotation.UlDocument parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
          return (annotation.UlDocument) XmlBeans.getContextTypeLoader().parse( sr, annotation.UlDocument.type, null );
        }
        
        public static annotation.UlDocument parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (annotation.UlDocument) XmlBeans.getContextTypeLoader().parse( sr, annotation.UlDocument.type, options );
        }
        
        /**
         * Parses from an existing DOM node, so no IOException is declared.
         */
        public static annotation.UlDocument parse(org.w3c.dom.Node node) throws XmlException {
          return (annotation.UlDocument) XmlBeans.getContextTypeLoader().parse( node, annotation.UlDocument.type, null );
        }
        
        public static annotation.UlDocument parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (annotation.UlDocument) XmlBeans.getContextTypeLoader().parse( node, annotation.UlDocument.type, options );
        }
        
        /**
         * XMLBeans' own XMLInputStream form can also throw that stream API's XMLStreamException.
         */
        public static annotation.UlDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (annotation.UlDocument) XmlBeans.getContextTypeLoader().parse( xis, annotation.UlDocument.type, null );
        }
        
        public static annotation.UlDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (annotation.UlDocument) XmlBeans.getContextTypeLoader().parse( xis, annotation.UlDocument.type, options );
        }
        
        /**
         * Builds no UlDocument. It returns a stream wrapping the given one that validates its
         * events against UlDocument.type.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, annotation.UlDocument.type, null );
        }
        
        /**
         * This is the same as the wrapper above but forwards the caller's options.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, annotation.UlDocument.type, options );
        }
        
        /**
         * As with the inner Factory, the private constructor blocks instantiation.
         */
        private Factory() { } // No instance of this class allowed
    }
}
