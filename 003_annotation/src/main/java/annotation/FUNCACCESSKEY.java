/*
 * Defines the typed XMLBeans view of one complex XML value that carries four child values: a
 * string SERVICESN and three non-negative integers, SUBFUNCTION, DATAID and ROUTINEID. Each value
 * has a plain accessor pair that works in Java types (String, BigInteger) and an x-prefixed pair
 * that works in XMLBeans simple-type objects. Callers can take either the converted value or the
 * schema-typed wrapper. The static type handle is resolved once from the interface's class loader,
 * and every Factory method passes it to the context type loader. All creation and parsing in
 * Factory is therefore tied to that one schema type.
 */
package annotation;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlNonNegativeInteger;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * Because this extends XmlObject, instances also carry the generic XMLBeans operations, such as
 * validation, copying and cursors, alongside the accessors declared here.
 */
public interface FUNCACCESSKEY extends XmlObject {

   String getSERVICESN();

   /**
    * The x-prefixed variants exchange XmlString wrappers instead of Java strings. A value can then
    * be moved between XMLBeans objects without first converting it to a String.
    */
   XmlString xgetSERVICESN();

   void setSERVICESN(String servicesn);

   void xsetSERVICESN(XmlString xmlString);

   /**
    * Its schema-typed form is XmlNonNegativeInteger, an integer type with no upper bound, so the
    * Java form is BigInteger rather than a fixed-width int or long that could overflow.
    */
   BigInteger getSUBFUNCTION();

   XmlNonNegativeInteger xgetSUBFUNCTION();

   void setSUBFUNCTION(BigInteger subfunction);

   void xsetSUBFUNCTION(XmlNonNegativeInteger xmlNonNegativeInteger);

   /**
    * DATAID and ROUTINEID are the only values here with isSet and unset methods; SERVICESN and
    * SUBFUNCTION have no such pair. Test isSetDATAID before reading when an absent DATAID must be
    * told apart from a present one.
    */
   boolean isSetDATAID();

   BigInteger getDATAID();

   XmlNonNegativeInteger xgetDATAID();

   void setDATAID(BigInteger data);

   void xsetDATAID(XmlNonNegativeInteger xmlNonNegativeInteger);

   /**
    * Removes DATAID completely, after which isSetDATAID reports false. Setting any value,
    * including zero, makes it present again.
    */
   void unsetDATAID();

   BigInteger getROUTINEID();

   XmlNonNegativeInteger xgetROUTINEID();

   /**
    * ROUTINEID follows the same optional pattern as DATAID: unset removes it, and isSetROUTINEID
    * then reports false.
    */
   void unsetROUTINEID();

   boolean isSetROUTINEID();

   void setROUTINEID(BigInteger routine);

   void xsetROUTINEID(XmlNonNegativeInteger xmlNonNegativeInteger);

   /**
    * Interface fields are implicitly public static final, so this lookup runs once, when the
    * interface is initialized. The handle string selects this type within the named type system on
    * the interface's own class loader, and every Factory method depends on the result.
    */
   SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(FUNCACCESSKEY.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("funcaccesskey5376type");

   /**
    * Factory is where instances are obtained. Its private constructor stops it from being
    * instantiated, and each method delegates to the context type loader with FUNCACCESSKEY.type.
    */
   public static final class Factory {
      public static FUNCACCESSKEY newInstance() {
         // XmlBeans builds the context type loader from the current thread's context class loader.
         // Null options mean default behaviour.
         return (FUNCACCESSKEY)XmlBeans.getContextTypeLoader().newInstance(FUNCACCESSKEY.type, (XmlOptions)null);
      }

      public static FUNCACCESSKEY newInstance(XmlOptions options) {
         return (FUNCACCESSKEY)XmlBeans.getContextTypeLoader().newInstance(FUNCACCESSKEY.type, options);
      }

      /**
       * Each parse overload reads from a different source but follows the same path: the loader
       * parses the input against type, and the result is cast to FUNCACCESSKEY. Unparseable input
       * surfaces as XmlException, and read failures surface as IOException where that exception is
       * declared.
       */
      public static FUNCACCESSKEY parse(String xmlAsString) throws XmlException {
         return (FUNCACCESSKEY)XmlBeans.getContextTypeLoader().parse(xmlAsString, FUNCACCESSKEY.type, (XmlOptions)null);
      }

      public static FUNCACCESSKEY parse(String xmlAsString, XmlOptions options) throws XmlException {
         return (FUNCACCESSKEY)XmlBeans.getContextTypeLoader().parse(xmlAsString, FUNCACCESSKEY.type, options);
      }

      public static FUNCACCESSKEY parse(File file) throws XmlException, IOException {
         return (FUNCACCESSKEY)XmlBeans.getContextTypeLoader().parse(file, FUNCACCESSKEY.type, (XmlOptions)null);
      }

      public static FUNCACCESSKEY parse(File file, XmlOptions options) throws XmlException, IOException {
         return (FUNCACCESSKEY)XmlBeans.getContextTypeLoader().parse(file, FUNCACCESSKEY.type, options);
      }

      public static FUNCACCESSKEY parse(URL u) throws XmlException, IOException {
         return (FUNCACCESSKEY)XmlBeans.getContextTypeLoader().parse(u, FUNCACCESSKEY.type, (XmlOptions)null);
      }

      public static FUNCACCESSKEY parse(URL u, XmlOptions options) throws XmlException, IOException {
         return (FUNCACCESSKEY)XmlBeans.getContextTypeLoader().parse(u, FUNCACCESSKEY.type, options);
      }

      public static FUNCACCESSKEY parse(InputStream is) throws XmlException, IOException {
         return (FUNCACCESSKEY)XmlBeans.getContextTypeLoader().parse(is, FUNCACCESSKEY.type, (XmlOptions)null);
      }

      public static FUNCACCESSKEY parse(InputStream is, XmlOptions options) throws XmlException, IOException {
         return (FUNCACCESSKEY)XmlBeans.getContextTypeLoader().parse(is, FUNCACCESSKEY.type, options);
      }

      public static FUNCACCESSKEY parse(Reader r) throws XmlException, IOException {
         return (FUNCACCESSKEY)XmlBeans.getContextTypeLoader().parse(r, FUNCACCESSKEY.type, (XmlOptions)null);
      }

      public static FUNCACCESSKEY parse(Reader r, XmlOptions options) throws XmlException, IOException {
         return (FUNCACCESSKEY)XmlBeans.getContextTypeLoader().parse(r, FUNCACCESSKEY.type, options);
      }

      public static FUNCACCESSKEY parse(XMLStreamReader sr) throws XmlException {
         return (FUNCACCESSKEY)XmlBeans.getContextTypeLoader().parse(sr, FUNCACCESSKEY.type, (XmlOptions)null);
      }

      public static FUNCACCESSKEY parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
         return (FUNCACCESSKEY)XmlBeans.getContextTypeLoader().parse(sr, FUNCACCESSKEY.type, options);
      }

      public static FUNCACCESSKEY parse(Node node) throws XmlException {
         return (FUNCACCESSKEY)XmlBeans.getContextTypeLoader().parse(node, FUNCACCESSKEY.type, (XmlOptions)null);
      }

      public static FUNCACCESSKEY parse(Node node, XmlOptions options) throws XmlException {
         return (FUNCACCESSKEY)XmlBeans.getContextTypeLoader().parse(node, FUNCACCESSKEY.type, options);
      }

      /**
       * These overloads take XMLBeans' own XMLInputStream rather than the javax XMLStreamReader,
       * so they also declare that API's XMLStreamException.
       */
      public static FUNCACCESSKEY parse(XMLInputStream xis) throws XmlException, XMLStreamException {
         return (FUNCACCESSKEY)XmlBeans.getContextTypeLoader().parse(xis, FUNCACCESSKEY.type, (XmlOptions)null);
      }

      public static FUNCACCESSKEY parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
         return (FUNCACCESSKEY)XmlBeans.getContextTypeLoader().parse(xis, FUNCACCESSKEY.type, options);
      }

      /**
       * Returns a stream that checks events against type as they are read, instead of building a
       * FUNCACCESSKEY instance.
       */
      public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, FUNCACCESSKEY.type, (XmlOptions)null);
      }

      public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, FUNCACCESSKEY.type, options);
      }

      private Factory() {
      }
   }
}
