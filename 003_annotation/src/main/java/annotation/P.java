package annotation;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.StringEnumAbstractBase;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * P inherits Flow's members and adds only the optional "align" attribute.
 */
public interface P extends Flow {
    /**
     * Resolved once, when P is first initialized. The schema system is looked up through P's own
     * class loader, so it must be loadable from that loader or P fails to initialize. If two
     * threads race on the cached class, the lookup just runs twice.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(
            ( PClassLookup.classP == null ? PClassLookup.classP = PClassLookup.classForName("annotation.P") : PClassLookup.classP ).getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("p4327type");
 
    /**
     * Gets the "align" attribute
     */
    P.Align.Enum getAlign();
    
    /**
     * Gets (as xml) the "align" attribute
     */
    P.Align xgetAlign();
    
    /**
     * True if has "align" attribute
     */
    boolean isSetAlign();
    
    /**
     * Sets the "align" attribute
     */
    void setAlign(P.Align.Enum align);
    
    /**
     * Sets (as xml) the "align" attribute
     */
    void xsetAlign(P.Align align);
    
    /**
     * Unsets the "align" attribute
     */
    void unsetAlign();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory {
        /**
         * A null options argument means the loader's defaults. Every overload here without an
         * options parameter passes null.
         */
        public static P newInstance() {
          return (P) XmlBeans.getContextTypeLoader().newInstance( P.type, null );
        }
        
        public static P newInstance(XmlOptions options) {
          return (P) XmlBeans.getContextTypeLoader().newInstance( P.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static P parse(String xmlAsString ) throws XmlException {
          // The string must hold the XML text itself, not a path. Malformed text raises
          // XmlException.
          return (P) XmlBeans.getContextTypeLoader().parse(xmlAsString, P.type, null);
        }
        
        public static P parse(String xmlAsString, XmlOptions options ) throws XmlException {
          return (P) XmlBeans.getContextTypeLoader().parse( xmlAsString, P.type, options );
        }
         
        /**
         * Failures reading the file come out as IOException; failures parsing it come out as
         * XmlException.
         */
        public static P parse(File file ) throws XmlException, IOException {
          return (P) XmlBeans.getContextTypeLoader().parse(file, P.type, null);
        }
        
        public static P parse(File file, XmlOptions options ) throws XmlException, IOException {
          return (P) XmlBeans.getContextTypeLoader().parse(file, P.type, options );
        }
        
        public static P parse(URL u ) throws XmlException, IOException {
          return (P) XmlBeans.getContextTypeLoader().parse(u, P.type, null);
        }
        
        public static P parse(URL u, XmlOptions options ) throws XmlException, IOException {
          return (P) XmlBeans.getContextTypeLoader().parse(u, P.type, options );
        }
 
        public static P parse(InputStream is ) throws XmlException, IOException {
          return (P) XmlBeans.getContextTypeLoader().parse(is, P.type, null);
        }
        
        public static P parse(InputStream is, XmlOptions options ) throws XmlException, IOException {
          return (P) XmlBeans.getContextTypeLoader().parse(is, P.type, options );
        }
        
        /** @param r a reader to parse from */
        public static P parse(Reader r ) throws XmlException, IOException {
          return (P) XmlBeans.getContextTypeLoader().parse(r, P.type, null);
        }
        
        /** @param r a reader to parse from */
        public static P parse(Reader r, XmlOptions options ) throws XmlException, IOException {
          return (P) XmlBeans.getContextTypeLoader().parse(r, P.type, options );
        }
        
        /**
         * The reader's current position decides where parsing starts.
         */
        public static P parse(XMLStreamReader sr ) throws XmlException {
          return (P) XmlBeans.getContextTypeLoader().parse(sr, P.type, null);
        }
        
        public static P parse(XMLStreamReader sr, XmlOptions options ) throws XmlException {
          return (P) XmlBeans.getContextTypeLoader().parse(sr, P.type, options );
        }
        
        public static P parse(Node node ) throws XmlException {
          return (P) XmlBeans.getContextTypeLoader().parse(node, P.type, null);
        }
        
        public static P parse(Node node, XmlOptions options ) throws XmlException {
          return (P) XmlBeans.getContextTypeLoader().parse(node, P.type, options );
        }
        
        /**
         * XMLInputStream is XmlBeans' own stream type, not the javax.xml.stream reader taken
         * above.
         */
        public static P parse(XMLInputStream xis ) throws XmlException, XMLStreamException {
          return (P) XmlBeans.getContextTypeLoader().parse(xis, P.type, null );
        }
        
        public static P parse(XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException {
          return (P) XmlBeans.getContextTypeLoader().parse(xis, P.type, options );
        }
        
        /**
         * This does not build a P. It returns a stream that checks events against P's schema type
         * as the caller reads them.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis ) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, P.type, null);
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, P.type, options);
        }
 
        /**
         * The constructor is private so this class serves only as a holder for static methods.
         */
        private Factory() { } // No instance
    }
    
    /**
     * The type of the "align" attribute, a string restricted to a fixed set of values.
     */
    public interface Align extends XmlString {
        /**
         * Same class-loader rule as P.type. The handle is resolved once, when Align is first
         * initialized.
         */
        public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(
                ( PClassLookup.classPAlign == null ? PClassLookup.classPAlign = PClassLookup.classForName("annotation.P$Align") : PClassLookup.classPAlign ).getClassLoader(),
                "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("align8514attrtype");

        /**
         * The result has the general base type; cast it to P.Align.Enum to compare it with the
         * constants below.
         */
        StringEnumAbstractBase enumValue();

        /**
         * Pass one of the constants below so the stored value stays within the allowed set.
         */
        void set(StringEnumAbstractBase e);

        
        /**
         * Each constant is the shared instance held in Enum's table, so == comparison is valid. A
         * spelling that doesn't match the table would leave the constant null.
         */
        Enum LEFT = Enum.forString("left");
                Enum CENTER = Enum.forString("center");
                Enum RIGHT = Enum.forString("right");
                Enum JUSTIFY = Enum.forString("justify");

        /**
         * These repeat Enum's int codes so switch cases can name them through Align.
         */
        int INT_LEFT = Enum.INT_LEFT;
        int INT_CENTER = Enum.INT_CENTER;
        int INT_RIGHT = Enum.INT_RIGHT;
        int INT_JUSTIFY = Enum.INT_JUSTIFY;

        /**
         * Enumeration value class for annotation.P$Align.
         * These enum values can be used as follows:
         * <pre>
         * enum.toString(); // returns the string value of the enum
         * enum.intValue(); // returns an int value, useful for switches
         * // e.g., case Enum.INT_LEFT
         * Enum.forString(s); // returns the enum value for a string
         * Enum.forInt(i); // returns the enum value for an int
         * </pre>
         * Enumeration objects are immutable singleton objects that
         * can be compared using == object equality. They have no
         * public constructor. See the constants defined within this
         * class for all the valid values.
         */
        final class Enum extends StringEnumAbstractBase {

            
            /**
             * Codes run from 1 to 4. forInt returns null for any other int, including 0.
             */
            static final int INT_LEFT = 1;
            static final int INT_CENTER = 2;
            static final int INT_RIGHT = 3;
            static final int INT_JUSTIFY = 4;

        /**
         * Returns the enum value for a string, or null if none.
         */
        public static Enum forString(String s)
        {
            return (Enum)table.forString(s);
        }

        /**
         * Returns the enum value corresponding to an int, or null if none.
         */
        public static Enum forInt(int i)
        {
            return (Enum)table.forInt(i);
        }

            /**
             * The constructor is private so the four instances in the table stay the only ones.
             */
            private Enum(String s, int i)
            {
                super(s, i);
            }

            /**
             * A new value needs an entry here, its own INT_ code, and matching constants in Align.
             * Each string and each code must appear only once.
             */
            public static final StringEnumAbstractBase.Table table =
                    new StringEnumAbstractBase.Table
            (
                        new Enum[] { new Enum("left", INT_LEFT),
                        new Enum("center", INT_CENTER),
                        new Enum("right", INT_RIGHT),
                        new Enum("justify", INT_JUSTIFY),

                    }
            );
            private static final long serialVersionUID = 1L;
            /**
             * Without this, deserializing would create a second instance and break == comparison.
             * Mapping through the int code returns the shared one.
             */
            private Object readResolve() { return forInt(intValue()); }
         }

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        final class Factory
        {
            /**
             * Converts obj into a value of this restricted string type.
             */
            public static P.Align newValue(Object obj) {
              return (P.Align) type.newValue( obj ); }

            public static P.Align newInstance() {
              return (P.Align) XmlBeans.getContextTypeLoader().newInstance( P.Align.type, null ); }

            public static P.Align newInstance(XmlOptions options) {
              return (P.Align) XmlBeans.getContextTypeLoader().newInstance( P.Align.type, options ); }

            /**
             * The constructor is private so this class serves only as a holder for static methods.
             */
            private Factory() { } // No instance
        }
        }
}
