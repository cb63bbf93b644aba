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
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface IDocument extends XmlObject {

   /**
    * Returns the document's root I. On a new empty document from Factory.newInstance, create the
    * root with addNewI before filling it in.
    */
   IDocument.I getI();

   void setI(IDocument.I i);

   IDocument.I addNewI();

   /**
    * This document-level handle is resolved separately from I.type in the same type system. The
    * two are distinct types, and only this one is used by IDocument.Factory.
    */
   SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(IDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("i0710doctype");

   /**
    * Static-only entry point with a private constructor. Each method hands IDocument.type and the
    * options, or null for defaults, to the context type loader, and casts the result.
    */
   public static final class Factory {
      public static IDocument newInstance() {
         return (IDocument)XmlBeans.getContextTypeLoader().newInstance(IDocument.type, (XmlOptions)null);
      }

      public static IDocument newInstance(XmlOptions options) {
         return (IDocument)XmlBeans.getContextTypeLoader().newInstance(IDocument.type, options);
      }

      /**
       * The parse overloads differ only in source. Unparseable input surfaces as XmlException, and
       * read failures surface as IOException where that exception is declared.
       */
      public static IDocument parse(String xmlAsString) throws XmlException {
         return (IDocument)XmlBeans.getContextTypeLoader().parse(xmlAsString, IDocument.type, (XmlOptions)null);
      }

      public static IDocument parse(String xmlAsString, XmlOptions options) throws XmlException {
         return (IDocument)XmlBeans.getContextTypeLoader().parse(xmlAsString, IDocument.type, options);
      }

      public static IDocument parse(File file) throws XmlException, IOException {
         return (IDocument)XmlBeans.getContextTypeLoader().parse(file, IDocument.type, (XmlOptions)null);
      }

      public static IDocument parse(File file, XmlOptions options) throws XmlException, IOException {
         return (IDocument)XmlBeans.getContextTypeLoader().parse(file, IDocument.type, options);
      }

      public static IDocument parse(URL u) throws XmlException, IOException {
         return (IDocument)XmlBeans.getContextTypeLoader().parse(u, IDocument.type, (XmlOptions)null);
      }

      public static IDocument parse(URL u, XmlOptions options) throws XmlException, IOException {
         return (IDocument)XmlBeans.getContextTypeLoader().parse(u, IDocument.type, options);
      }

      public static IDocument parse(InputStream is) throws XmlException, IOException {
         return (IDocument)XmlBeans.getContextTypeLoader().parse(is, IDocument.type, (XmlOptions)null);
      }

      public static IDocument parse(InputStream is, XmlOptions options) throws XmlException, IOException {
         return (IDocument)XmlBeans.getContextTypeLoader().parse(is, IDocument.type, options);
      }

      public static IDocument parse(Reader r) throws XmlException, IOException {
         return (IDocument)XmlBeans.getContextTypeLoader().parse(r, IDocument.type, (XmlOptions)null);
      }

      public static IDocument parse(Reader r, XmlOptions options) throws XmlException, IOException {
         return (IDocument)XmlBeans.getContextTypeLoader().parse(r, IDocument.type, options);
      }

      public static IDocument parse(XMLStreamReader sr) throws XmlException {
         return (IDocument)XmlBeans.getContextTypeLoader().parse(sr, IDocument.type, (XmlOptions)null);
      }

      public static IDocument parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
         return (IDocument)XmlBeans.getContextTypeLoader().parse(sr, IDocument.type, options);
      }

      public static IDocument parse(Node node) throws XmlException {
         return (IDocument)XmlBeans.getContextTypeLoader().parse(node, IDocument.type, (XmlOptions)null);
      }

      public static IDocument parse(Node node, XmlOptions options) throws XmlException {
         return (IDocument)XmlBeans.getContextTypeLoader().parse(node, IDocument.type, options);
      }

      /**
       * These overloads take the XMLBeans XMLInputStream and therefore also declare its
       * XMLStreamException.
       */
      public static IDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
         return (IDocument)XmlBeans.getContextTypeLoader().parse(xis, IDocument.type, (XmlOptions)null);
      }

      public static IDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
         return (IDocument)XmlBeans.getContextTypeLoader().parse(xis, IDocument.type, options);
      }

      /**
       * Returns a stream that validates events against IDocument.type as they pass through, rather
       * than building a document.
       */
      public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, IDocument.type, (XmlOptions)null);
      }

      public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, IDocument.type, options);
      }

      private Factory() {
      }
   }

   public interface I extends Inline {

      /**
       * Resolved by a different handle from IDocument.type, so the element type and the document
       * type are not interchangeable in loader calls.
       */
      SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(IDocument.I.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("i5375elemtype");

      public static final class Factory {
         public static IDocument.I newInstance() {
            return (IDocument.I)XmlBeans.getContextTypeLoader().newInstance(IDocument.I.type, (XmlOptions)null);
         }

         public static IDocument.I newInstance(XmlOptions options) {
            return (IDocument.I)XmlBeans.getContextTypeLoader().newInstance(IDocument.I.type, options);
         }

         private Factory() {
         }
      }
   }
}
