/*
 * Defines the XMLBeans typed view of a block that holds three kinds of repeating child elements,
 * P, Ul and Ol, each reached through the same family of array accessors. The static type field
 * ties the interface to its schema type. Every Factory method hands that field to the context type
 * loader, so the type must resolve when the interface first loads. Callers get an empty instance
 * from newInstance, or read one with parse from a string, file, URL, stream, reader, DOM node or
 * XMLBeans input stream.
 */
package annotation;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

public interface Block extends XmlObject
{
    /**
     * Resolved once, when the interface initializes. The type system is looked up by name through
     * Block's own class loader, so it must be reachable from the same classpath as this interface.
     * resolveHandle then picks this type out of it. Every factory call below passes this value, so
     * all instances share one schema type.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        XmlBeans.typeSystemForClassLoader(
            annotation.Block.class.getClassLoader(),
         "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("blocke3a4type");
    
    /**
     * The P accessors follow one pattern that Ul and Ol share. The array getter returns every P in
     * document order, and the indexed forms count positions among P elements only. insertNewP(i)
     * creates an empty P at position i, addNewP appends one after the last, and removeP(i) deletes
     * the one at i.
     */
    P[] getPArray();
    
    P getPArray(int i);
    
    int sizeOfPArray();
    
    /**
     * Replaces all P children at once with the elements of the given array, instead of changing
     * one position as the indexed setter does.
     */
    void setPArray(P[] p);
    
    void setPArray(int i, P p);
    
    P insertNewP(int i);
    
    P addNewP();
    
    void removeP(int i);
    
    /**
     * List entries use the nested types declared inside UlDocument and OlDocument, so the lists
     * here share their element types with those standalone list documents.
     */
    annotation.UlDocument.Ul[] getUlArray();
    
    annotation.UlDocument.Ul getUlArray(int i);
    
    int sizeOfUlArray();
    
    void setUlArray(annotation.UlDocument.Ul[] ul);
    
    void setUlArray(int i, annotation.UlDocument.Ul ul);
    
    annotation.UlDocument.Ul insertNewUl(int i);
    
    annotation.UlDocument.Ul addNewUl();
    
    void removeUl(int i);
    
    annotation.OlDocument.Ol[] getOlArray();
    
    annotation.OlDocument.Ol getOlArray(int i);
    
    int sizeOfOlArray();
    
    void setOlArray(annotation.OlDocument.Ol[] ol);
    
    void setOlArray(int i, annotation.OlDocument.Ol ol);
    
    annotation.OlDocument.Ol insertNewOl(int i);
    
    annotation.OlDocument.Ol addNewOl();
    
    void removeOl(int i);
    
    public static final class Factory
    {
        public static annotation.Block newInstance() {
          // A null options argument makes the loader apply its defaults; the next overload lets a
          // caller pass its own XmlOptions.
          return (annotation.Block) XmlBeans.getContextTypeLoader().newInstance( annotation.Block.type, null );
        }
        
        public static annotation.Block newInstance(XmlOptions options) {
          return (annotation.Block) XmlBeans.getContextTypeLoader().newInstance( annotation.Block.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static annotation.Block parse(java.lang.String xmlAsString) throws XmlException {
          // Every parse overload has this shape: the context type loader reads the source against
          // Block.type and the result is cast back to Block. Malformed XML raises XmlException.
          return (annotation.Block) XmlBeans.getContextTypeLoader().parse( xmlAsString, annotation.Block.type, null );
        }
        
        public static annotation.Block parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (annotation.Block) XmlBeans.getContextTypeLoader().parse( xmlAsString, annotation.Block.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static annotation.Block parse(java.io.File file) throws XmlException, java.io.IOException {
          // Sources read from files, URLs, streams and readers can also fail with IOException,
          // which reaches the caller unchanged.
          return (annotation.Block) XmlBeans.getContextTypeLoader().parse( file, annotation.Block.type, null );
        }
        
        public static annotation.Block parse(java.io.File file, XmlOptions options) throws XmlException, java.io.IOException {
          return (annotation.Block) XmlBeans.getContextTypeLoader().parse( file, annotation.Block.type, options );
        }
        
        public static annotation.Block parse(java.net.URL u) throws XmlException, java.io.IOException {
          return (annotation.Block) XmlBeans.getContextTypeLoader().parse( u, annotation.Block.type, null );
        }
        
        public static annotation.Block parse(java.net.URL u, XmlOptions options) throws XmlException, java.io.IOException {
          return (annotation.Block) XmlBeans.getContextTypeLoader().parse( u, annotation.Block.type, options );
        }
        
        public static annotation.Block parse(java.io.InputStream is) throws XmlException, java.io.IOException {
          return (annotation.Block) XmlBeans.getContextTypeLoader().parse( is, annotation.Block.type, null );
        }
        
        public static annotation.Block parse(java.io.InputStream is, XmlOptions options) throws XmlException, java.io.IOException {
          return (annotation.Block) XmlBeans.getContextTypeLoader().parse( is, annotation.Block.type, options );
        }
        
        public static annotation.Block parse(java.io.Reader r) throws XmlException, java.io.IOException {
          return (annotation.Block) XmlBeans.getContextTypeLoader().parse( r, annotation.Block.type, null );
        }
        
        public static annotation.Block parse(java.io.Reader r, XmlOptions options) throws XmlException, java.io.IOException {
          return (annotation.Block) XmlBeans.getContextTypeLoader().parse( r, annotation.Block.type, options );
        }
        
        public static annotation.Block parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
          return (annotation.Block) XmlBeans.getContextTypeLoader().parse( sr, annotation.Block.type, null );
        }
        
        public static annotation.Block parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (annotation.Block) XmlBeans.getContextTypeLoader().parse( sr, annotation.Block.type, options );
        }
        
        public static annotation.Block parse(org.w3c.dom.Node node) throws XmlException {
          return (annotation.Block) XmlBeans.getContextTypeLoader().parse( node, annotation.Block.type, null );
        }
        
        public static annotation.Block parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (annotation.Block) XmlBeans.getContextTypeLoader().parse( node, annotation.Block.type, options );
        }
        
        public static annotation.Block parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (annotation.Block) XmlBeans.getContextTypeLoader().parse( xis, annotation.Block.type, null );
        }
        
        public static annotation.Block parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (annotation.Block) XmlBeans.getContextTypeLoader().parse( xis, annotation.Block.type, options );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Builds no tree; it returns a stream that checks events against Block.type as the
          // caller reads them.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, annotation.Block.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, annotation.Block.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
