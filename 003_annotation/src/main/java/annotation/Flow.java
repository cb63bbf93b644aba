/*
 * Defines the typed XMLBeans view of a content value that holds repeated child elements of eight
 * kinds: P, Ul, Ol, Br, I, B, Sub and Sup. Each kind gets the same eight-method group: read the
 * whole array, read by index, count, replace the whole array, replace by index, insert a new empty
 * element at an index, append a new one, and remove by index. Only the Br children are typed as
 * plain XmlObject. The static type handle feeds every Factory method, and those methods create or
 * parse Flow instances through the context type loader.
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
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface Flow extends XmlObject {

   /**
    * Returns all P children as an array. Index i in the indexed methods counts only P children,
    * not the children of other kinds mixed in around them.
    */
   P[] getPArray();

   P getPArray(int i);

   /**
    * Valid indexes for getPArray(int), setPArray(int, P) and removeP run from 0 to sizeOfPArray()
    * minus 1. For example, with three P children, index 2 is the last one.
    */
   int sizeOfPArray();

   /**
    * Replaces the whole P list with the elements of the given array, so an empty array leaves no P
    * children.
    */
   void setPArray(P[] p);

   void setPArray(int i, P p);

   /**
    * Creates an empty P at position i, shifting later P children up by one, and returns it to be
    * filled in. addNewP does the same at the end of the list.
    */
   P insertNewP(int i);

   P addNewP();

   /**
    * Removing shifts later P children down by one. When removing several, work from the highest
    * index down so the remaining indexes stay valid; removing index 0 and then index 1 of three
    * would skip the original second child.
    */
   void removeP(int i);

   /**
    * Ul, Ol, I, B, Sub and Sup use the nested element types of their own document interfaces and
    * repeat the P method group exactly.
    */
   UlDocument.Ul[] getUlArray();

   UlDocument.Ul getUlArray(int i);

   int sizeOfUlArray();

   void setUlArray(UlDocument.Ul[] ul);

   void setUlArray(int i, UlDocument.Ul ul);

   UlDocument.Ul insertNewUl(int i);

   UlDocument.Ul addNewUl();

   void removeUl(int i);

   OlDocument.Ol[] getOlArray();

   OlDocument.Ol getOlArray(int i);

   int sizeOfOlArray();

   void setOlArray(OlDocument.Ol[] ol);

   void setOlArray(int i, OlDocument.Ol ol);

   OlDocument.Ol insertNewOl(int i);

   OlDocument.Ol addNewOl();

   void removeOl(int i);

   /**
    * Br children have no dedicated type and are handled as plain XmlObject. addNewBr therefore
    * returns a bare XmlObject, and setBrArray compiles with any XmlObject.
    */
   XmlObject[] getBrArray();

   XmlObject getBrArray(int i);

   int sizeOfBrArray();

   void setBrArray(XmlObject[] bArray);

   void setBrArray(int i, XmlObject br);

   XmlObject insertNewBr(int i);

   XmlObject addNewBr();

   void removeBr(int i);

   IDocument.I[] getIArray();

   IDocument.I getIArray(int i);

   int sizeOfIArray();

   void setIArray(IDocument.I[] i);

   void setIArray(int i, IDocument.I i1);

   IDocument.I insertNewI(int i);

   IDocument.I addNewI();

   void removeI(int i);

   BDocument.B[] getBArray();

   BDocument.B getBArray(int i);

   int sizeOfBArray();

   void setBArray(BDocument.B[] b);

   void setBArray(int i, BDocument.B b);

   BDocument.B insertNewB(int i);

   BDocument.B addNewB();

   void removeB(int i);

   SubDocument.Sub[] getSubArray();

   SubDocument.Sub getSubArray(int i);

   int sizeOfSubArray();

   void setSubArray(SubDocument.Sub[] sub);

   void setSubArray(int i, SubDocument.Sub sub);

   SubDocument.Sub insertNewSub(int i);

   SubDocument.Sub addNewSub();

   void removeSub(int i);

   SupDocument.Sup[] getSupArray();

   SupDocument.Sup getSupArray(int i);

   int sizeOfSupArray();

   void setSupArray(SupDocument.Sup[] sup);

   void setSupArray(int i, SupDocument.Sup sup);

   SupDocument.Sup insertNewSup(int i);

   SupDocument.Sup addNewSup();

   void removeSup(int i);

   /**
    * Resolved once from the same type system as the other types in this package, by its own
    * handle. Every Factory method below passes it, so each returned object is cast to Flow.
    */
   SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(Flow.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("flow2337type");

   /**
    * Static-only entry point with a private constructor. Each overload with no options passes
    * null, which means XMLBeans defaults.
    */
   public static final class Factory {
      public static Flow newInstance() {
         return (Flow)XmlBeans.getContextTypeLoader().newInstance(Flow.type, (XmlOptions)null);
      }

      public static Flow newInstance(XmlOptions options) {
         return (Flow)XmlBeans.getContextTypeLoader().newInstance(Flow.type, options);
      }

      /**
       * Every parse overload differs only in its input source. Each parses against Flow.type,
       * casts the result, and reports unparseable input as XmlException.
       */
      public static Flow parse(String xmlAsString) throws XmlException {
         return (Flow)XmlBeans.getContextTypeLoader().parse(xmlAsString, Flow.type, (XmlOptions)null);
      }

      public static Flow parse(String xmlAsString, XmlOptions options) throws XmlException {
         return (Flow)XmlBeans.getContextTypeLoader().parse(xmlAsString, Flow.type, options);
      }

      public static Flow parse(File file) throws XmlException, IOException {
         return (Flow)XmlBeans.getContextTypeLoader().parse(file, Flow.type, (XmlOptions)null);
      }

      public static Flow parse(File file, XmlOptions options) throws XmlException, IOException {
         return (Flow)XmlBeans.getContextTypeLoader().parse(file, Flow.type, options);
      }

      public static Flow parse(URL u) throws XmlException, IOException {
         return (Flow)XmlBeans.getContextTypeLoader().parse(u, Flow.type, (XmlOptions)null);
      }

      public static Flow parse(URL u, XmlOptions options) throws XmlException, IOException {
         return (Flow)XmlBeans.getContextTypeLoader().parse(u, Flow.type, options);
      }

      public static Flow parse(InputStream is) throws XmlException, IOException {
         return (Flow)XmlBeans.getContextTypeLoader().parse(is, Flow.type, (XmlOptions)null);
      }

      public static Flow parse(InputStream is, XmlOptions options) throws XmlException, IOException {
         return (Flow)XmlBeans.getContextTypeLoader().parse(is, Flow.type, options);
      }

      public static Flow parse(Reader r) throws XmlException, IOException {
         return (Flow)XmlBeans.getContextTypeLoader().parse(r, Flow.type, (XmlOptions)null);
      }

      public static Flow parse(Reader r, XmlOptions options) throws XmlException, IOException {
         return (Flow)XmlBeans.getContextTypeLoader().parse(r, Flow.type, options);
      }

      public static Flow parse(XMLStreamReader sr) throws XmlException {
         return (Flow)XmlBeans.getContextTypeLoader().parse(sr, Flow.type, (XmlOptions)null);
      }

      public static Flow parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
         return (Flow)XmlBeans.getContextTypeLoader().parse(sr, Flow.type, options);
      }

      public static Flow parse(Node node) throws XmlException {
         return (Flow)XmlBeans.getContextTypeLoader().parse(node, Flow.type, (XmlOptions)null);
      }

      public static Flow parse(Node node, XmlOptions options) throws XmlException {
         return (Flow)XmlBeans.getContextTypeLoader().parse(node, Flow.type, options);
      }

      public static Flow parse(XMLInputStream xis) throws XmlException, XMLStreamException {
         return (Flow)XmlBeans.getContextTypeLoader().parse(xis, Flow.type, (XmlOptions)null);
      }

      public static Flow parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
         return (Flow)XmlBeans.getContextTypeLoader().parse(xis, Flow.type, options);
      }

      /**
       * Wraps the input in a stream that validates against Flow.type as events are read, without
       * building a Flow.
       */
      public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, Flow.type, (XmlOptions)null);
      }

      public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, Flow.type, options);
      }

      private Factory() {
      }
   }
}
