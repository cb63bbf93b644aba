/*
 * Declares an XmlBeans typed view of an admin-data XML element with an optional LANGUAGE string
 * value and optional COMPANYDOCINFOS and DOCREVISIONS children. Each item follows the same
 * accessor pattern: get, isSet, set and unset, plus XmlString-typed xget and xset for LANGUAGE and
 * addNew for the children. The type field binds the interface to its schema type. The nested
 * Factory routes every creation, parse and validation through the context type loader with that
 * type.
 */
package annotation;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface ADMINDATA extends XmlObject {
   /**
    * Resolved once, when the interface initialises. The class is taken from the holder's cache, or
    * loaded and cached there first. Its class loader supplies the named type system, and the
    * handle selects this type in it.
    */
   SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader((ADMINDATAClassHolder.adminDataClass != null ? ADMINDATAClassHolder.adminDataClass : (ADMINDATAClassHolder.adminDataClass = ADMINDATAClassHolder.loadClass("annotation.ADMINDATA"))).getClassLoader(), "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("admindata7eb1type");

   String getLANGUAGE();

   /**
    * Returns the value wrapped as XmlString, the typed counterpart of getLANGUAGE; xsetLANGUAGE
    * takes the same type.
    */
   XmlString xgetLANGUAGE();

   /**
    * Reports whether LANGUAGE is present; after unsetLANGUAGE this returns false.
    */
   boolean isSetLANGUAGE();

   void setLANGUAGE(String language);

   void xsetLANGUAGE(XmlString language);

   void unsetLANGUAGE();

   COMPANYDOCINFOS getCOMPANYDOCINFOS();

   boolean isSetCOMPANYDOCINFOS();

   void setCOMPANYDOCINFOS(COMPANYDOCINFOS companyDocInfos);

   /**
    * Creates an empty COMPANYDOCINFOS child in place and returns it for filling, whereas
    * setCOMPANYDOCINFOS takes an existing instance.
    */
   COMPANYDOCINFOS addNewCOMPANYDOCINFOS();

   void unsetCOMPANYDOCINFOS();

   DOCREVISIONS getDOCREVISIONS();

   boolean isSetDOCREVISIONS();

   void setDOCREVISIONS(DOCREVISIONS docRevisions);

   DOCREVISIONS addNewDOCREVISIONS();

   void unsetDOCREVISIONS();

   /**
    * Static entry points for building or reading an ADMINDATA; each overload without options
    * passes null, which XmlBeans treats as default options.
    */
   public static final class Factory {
      /**
       * Builds a new empty instance of this type rather than parsing input.
       */
      public static ADMINDATA newInstance() {
         return (ADMINDATA)XmlBeans.getContextTypeLoader().newInstance(ADMINDATA.type, null);
      }

      public static ADMINDATA newInstance(XmlOptions options) {
         return (ADMINDATA)XmlBeans.getContextTypeLoader().newInstance(ADMINDATA.type, options);
      }

      /**
       * Each parse overload reads XML from a different source and casts the result to ADMINDATA;
       * parse failures surface as XmlException.
       */
      public static ADMINDATA parse(String xmlAsString) throws XmlException {
         return (ADMINDATA)XmlBeans.getContextTypeLoader().parse(xmlAsString, ADMINDATA.type, null);
      }

      public static ADMINDATA parse(String xmlAsString, XmlOptions options) throws XmlException {
         return (ADMINDATA)XmlBeans.getContextTypeLoader().parse(xmlAsString, ADMINDATA.type, options);
      }

      /**
       * File, URL, InputStream and Reader sources can also fail with IOException while reading.
       */
      public static ADMINDATA parse(File file) throws XmlException, IOException {
         return (ADMINDATA)XmlBeans.getContextTypeLoader().parse(file, ADMINDATA.type, null);
      }

      public static ADMINDATA parse(File file, XmlOptions options) throws XmlException, IOException {
         return (ADMINDATA)XmlBeans.getContextTypeLoader().parse(file, ADMINDATA.type, options);
      }

      public static ADMINDATA parse(URL u) throws XmlException, IOException {
         return (ADMINDATA)XmlBeans.getContextTypeLoader().parse(u, ADMINDATA.type, null);
      }

      public static ADMINDATA parse(URL u, XmlOptions options) throws XmlException, IOException {
         return (ADMINDATA)XmlBeans.getContextTypeLoader().parse(u, ADMINDATA.type, options);
      }

      public static ADMINDATA parse(InputStream is) throws XmlException, IOException {
         return (ADMINDATA)XmlBeans.getContextTypeLoader().parse(is, ADMINDATA.type, null);
      }

      public static ADMINDATA parse(InputStream is, XmlOptions options) throws XmlException, IOException {
         return (ADMINDATA)XmlBeans.getContextTypeLoader().parse(is, ADMINDATA.type, options);
      }

      public static ADMINDATA parse(Reader r) throws XmlException, IOException {
         return (ADMINDATA)XmlBeans.getContextTypeLoader().parse(r, ADMINDATA.type, null);
      }

      public static ADMINDATA parse(Reader r, XmlOptions options) throws XmlException, IOException {
         return (ADMINDATA)XmlBeans.getContextTypeLoader().parse(r, ADMINDATA.type, options);
      }

      public static ADMINDATA parse(XMLStreamReader sr) throws XmlException {
         return (ADMINDATA)XmlBeans.getContextTypeLoader().parse(sr, ADMINDATA.type, null);
      }

      public static ADMINDATA parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
         return (ADMINDATA)XmlBeans.getContextTypeLoader().parse(sr, ADMINDATA.type, options);
      }

      public static ADMINDATA parse(Node node) throws XmlException {
         return (ADMINDATA)XmlBeans.getContextTypeLoader().parse(node, ADMINDATA.type, null);
      }

      public static ADMINDATA parse(Node node, XmlOptions options) throws XmlException {
         return (ADMINDATA)XmlBeans.getContextTypeLoader().parse(node, ADMINDATA.type, options);
      }

      /**
       * Reads from the XmlBeans XMLInputStream type, which can additionally raise
       * XMLStreamException.
       */
      public static ADMINDATA parse(XMLInputStream xis) throws XmlException, XMLStreamException {
         return (ADMINDATA)XmlBeans.getContextTypeLoader().parse(xis, ADMINDATA.type, null);
      }

      public static ADMINDATA parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
         return (ADMINDATA)XmlBeans.getContextTypeLoader().parse(xis, ADMINDATA.type, options);
      }

      /**
       * Wraps the stream so its events are validated against this type as they are read.
       */
      public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ADMINDATA.type, null);
      }

      public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ADMINDATA.type, options);
      }

      /**
       * The private constructor keeps Factory from being instantiated, leaving only its static
       * methods for use.
       */
      private Factory() {
      }
   }
}
