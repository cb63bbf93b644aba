package annotation;

import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * This is a complex type.
 */

public interface ATTRIBUTESTATUSES extends XmlObject {
    /**
     * The schema type is resolved once, when this interface is initialized. This interface's class
     * loader finds the compiled type system, and the handle picks the type within it. The loaded
     * class is kept in the helper so later lookups reuse it, and a missing class ends in
     * NoClassDefFoundError.
     */
    final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader((AttributeStatusesClassHelper.attributeStatusesClass == null ? (AttributeStatusesClassHelper.attributeStatusesClass = AttributeStatusesClassHelper.loadClass("annotation.ATTRIBUTESTATUSES")) : AttributeStatusesClassHelper.attributeStatusesClass).getClassLoader(), "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("attributestatuses0e7atype");

    /**
     * Gets array of all "ATTRIBUTESTATUS" elements
     */

    annotation.ATTRIBUTESTATUSES.ATTRIBUTESTATUS[] getATTRIBUTESTATUSArray();


    /**
     * Gets ith "ATTRIBUTESTATUS" element
     */

    annotation.ATTRIBUTESTATUSES.ATTRIBUTESTATUS getATTRIBUTESTATUSArray(int i);


    /**
     * Returns number of "ATTRIBUTESTATUS" element
     */

    int sizeOfATTRIBUTESTATUSArray();


    /**
     * Sets array of all "ATTRIBUTESTATUS" element
     */

    void setATTRIBUTESTATUSArray(annotation.ATTRIBUTESTATUSES.ATTRIBUTESTATUS[] ATTRIBUTESTATUSArray);


    /**
     * Sets ith "ATTRIBUTESTATUS" element
     */

    void setATTRIBUTESTATUSArray(int i, annotation.ATTRIBUTESTATUSES.ATTRIBUTESTATUS ATTRIBUTESTATUS);


    /**
     * Inserts and returns a new empty value (as xml) as the ith "ATTRIBUTESTATUS" element
     */

    annotation.ATTRIBUTESTATUSES.ATTRIBUTESTATUS insertNewATTRIBUTESTATUS(int i);


    /**
     * Appends and returns a new empty value (as xml) as the last "ATTRIBUTESTATUS" element
     */

    annotation.ATTRIBUTESTATUSES.ATTRIBUTESTATUS addNewATTRIBUTESTATUS();


    /**
     * Removes the ith "ATTRIBUTESTATUS" element
     */

    void removeATTRIBUTESTATUS(int i);


    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory {
        /**
         * The factory holds only static methods, and the private constructor keeps it from being
         * instantiated.
         */
        private Factory() {
        }

        public static annotation.ATTRIBUTESTATUSES newInstance() {
            // Null options select the loader's defaults. The cast matches because the instance is
            // created for this interface's own type.
            return (annotation.ATTRIBUTESTATUSES) XmlBeans.getContextTypeLoader().newInstance(annotation.ATTRIBUTESTATUSES.type, null);
        }


        public static annotation.ATTRIBUTESTATUSES newInstance(XmlOptions options) {
            return (annotation.ATTRIBUTESTATUSES) XmlBeans.getContextTypeLoader().newInstance(annotation.ATTRIBUTESTATUSES.type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static annotation.ATTRIBUTESTATUSES parse(java.lang.String xmlAsString) throws XmlException {
            // Throws XmlException when the text cannot be parsed as this document type.
            return (annotation.ATTRIBUTESTATUSES) XmlBeans.getContextTypeLoader().parse(xmlAsString, annotation.ATTRIBUTESTATUSES.type, null);
        }

        /**
         * Same as the one-argument form, except that the caller's XmlOptions are applied instead
         * of the defaults.
         */
        public static annotation.ATTRIBUTESTATUSES parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
            return (annotation.ATTRIBUTESTATUSES) XmlBeans.getContextTypeLoader().parse(xmlAsString, annotation.ATTRIBUTESTATUSES.type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static annotation.ATTRIBUTESTATUSES parse(java.io.File file) throws XmlException, IOException {
            // Failures reading the file surface as IOException, apart from XmlException for
            // problems in the content.
            return (annotation.ATTRIBUTESTATUSES) XmlBeans.getContextTypeLoader().parse(file, annotation.ATTRIBUTESTATUSES.type, null);
        }

        public static annotation.ATTRIBUTESTATUSES parse(java.io.File file, XmlOptions options) throws XmlException, IOException {
            return (annotation.ATTRIBUTESTATUSES) XmlBeans.getContextTypeLoader().parse(file, annotation.ATTRIBUTESTATUSES.type, options);
        }

        /**
         * As with the file form, read failures are IOException and content failures are
         * XmlException.
         */
        public static annotation.ATTRIBUTESTATUSES parse(java.net.URL u) throws XmlException, IOException {
            return (annotation.ATTRIBUTESTATUSES) XmlBeans.getContextTypeLoader().parse(u, annotation.ATTRIBUTESTATUSES.type, null);
        }

        public static annotation.ATTRIBUTESTATUSES parse(java.net.URL u, XmlOptions options) throws XmlException, IOException {
            return (annotation.ATTRIBUTESTATUSES) XmlBeans.getContextTypeLoader().parse(u, annotation.ATTRIBUTESTATUSES.type, options);
        }

        public static annotation.ATTRIBUTESTATUSES parse(java.io.InputStream is) throws XmlException, IOException {
            return (annotation.ATTRIBUTESTATUSES) XmlBeans.getContextTypeLoader().parse(is, annotation.ATTRIBUTESTATUSES.type, null);
        }

        public static annotation.ATTRIBUTESTATUSES parse(java.io.InputStream is, XmlOptions options) throws XmlException, IOException {
            return (annotation.ATTRIBUTESTATUSES) XmlBeans.getContextTypeLoader().parse(is, annotation.ATTRIBUTESTATUSES.type, options);
        }

        public static annotation.ATTRIBUTESTATUSES parse(java.io.Reader r) throws XmlException, IOException {
            return (annotation.ATTRIBUTESTATUSES) XmlBeans.getContextTypeLoader().parse(r, annotation.ATTRIBUTESTATUSES.type, null);
        }

        public static annotation.ATTRIBUTESTATUSES parse(java.io.Reader r, XmlOptions options) throws XmlException, IOException {
            return (annotation.ATTRIBUTESTATUSES) XmlBeans.getContextTypeLoader().parse(r, annotation.ATTRIBUTESTATUSES.type, options);
        }

        /**
         * A StAX reader supplies events directly, so this form declares only XmlException.
         */
        public static annotation.ATTRIBUTESTATUSES parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
            return (annotation.ATTRIBUTESTATUSES) XmlBeans.getContextTypeLoader().parse(sr, annotation.ATTRIBUTESTATUSES.type, null);
        }

        public static annotation.ATTRIBUTESTATUSES parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (annotation.ATTRIBUTESTATUSES) XmlBeans.getContextTypeLoader().parse(sr, annotation.ATTRIBUTESTATUSES.type, options);
        }

        /**
         * Parses an existing DOM node rather than text, and only XmlException is declared.
         */
        public static annotation.ATTRIBUTESTATUSES parse(org.w3c.dom.Node node) throws XmlException {
            return (annotation.ATTRIBUTESTATUSES) XmlBeans.getContextTypeLoader().parse(node, annotation.ATTRIBUTESTATUSES.type, null);
        }

        public static annotation.ATTRIBUTESTATUSES parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
            return (annotation.ATTRIBUTESTATUSES) XmlBeans.getContextTypeLoader().parse(node, annotation.ATTRIBUTESTATUSES.type, options);
        }

        /**
         * The XMLBeans XMLInputStream form adds its own XMLStreamException to the declared
         * failures.
         */
        public static annotation.ATTRIBUTESTATUSES parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (annotation.ATTRIBUTESTATUSES) XmlBeans.getContextTypeLoader().parse(xis, annotation.ATTRIBUTESTATUSES.type, null);
        }

        public static annotation.ATTRIBUTESTATUSES parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (annotation.ATTRIBUTESTATUSES) XmlBeans.getContextTypeLoader().parse(xis, annotation.ATTRIBUTESTATUSES.type, options);
        }

        /**
         * Returns a wrapped stream whose events are checked against this type as they are read,
         * instead of building an object.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, annotation.ATTRIBUTESTATUSES.type, null);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, annotation.ATTRIBUTESTATUSES.type, options);
        }

    }

    /**
     * <p>
     * This is a complex type.
     */

    public interface ATTRIBUTESTATUS extends XmlObject {
        /**
         * Resolved the same way as the outer type, under its own handle and cached field.
         * Class.forName needs the binary name, so the nested interface is written with '$'.
         */
        final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader((AttributeStatusesClassHelper.attributeStatusClass == null ? (AttributeStatusesClassHelper.attributeStatusClass = AttributeStatusesClassHelper.loadClass("annotation.ATTRIBUTESTATUSES$ATTRIBUTESTATUS")) : AttributeStatusesClassHelper.attributeStatusClass).getClassLoader(), "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("attributestatus9eebelemtype");

        /**
         * Gets the "SUBITEMSNPATHREF" element
         */

        annotation.SNPATHREF getSUBITEMSNPATHREF();


        /**
         * True if has "SUBITEMSNPATHREF" element
         */

        boolean isSetSUBITEMSNPATHREF();


        /**
         * Sets the "SUBITEMSNPATHREF" element
         */

        void setSUBITEMSNPATHREF(annotation.SNPATHREF SUBITEMSNPATHREF);


        /**
         * Appends and returns a new empty "SUBITEMSNPATHREF" element
         */

        annotation.SNPATHREF addNewSUBITEMSNPATHREF();


        /**
         * Unsets the "SUBITEMSNPATHREF" element
         */

        void unsetSUBITEMSNPATHREF();


        /**
         * Gets the "ATTRIBUTE" attribute
         */

        java.lang.String getATTRIBUTE();


        /**
         * Gets (as xml) the "ATTRIBUTE" attribute
         */

        org.apache.xmlbeans.XmlString xgetATTRIBUTE();


        /**
         * Sets the "ATTRIBUTE" attribute
         */

        void setATTRIBUTE(java.lang.String ATTRIBUTE);


        /**
         * Sets (as xml) the "ATTRIBUTE" attribute
         */

        void xsetATTRIBUTE(org.apache.xmlbeans.XmlString ATTRIBUTE);


        /**
         * Gets the "STATUS" attribute
         */

        annotation.ATTRIBUTESTATUSES.ATTRIBUTESTATUS.STATUS.Enum getSTATUS();


        /**
         * Gets (as xml) the "STATUS" attribute
         */

        annotation.ATTRIBUTESTATUSES.ATTRIBUTESTATUS.STATUS xgetSTATUS();


        /**
         * True if has "STATUS" attribute
         */

        boolean isSetSTATUS();


        /**
         * Sets the "STATUS" attribute
         */

        void setSTATUS(annotation.ATTRIBUTESTATUSES.ATTRIBUTESTATUS.STATUS.Enum STATUS);


        /**
         * Sets (as xml) the "STATUS" attribute
         */

        void xsetSTATUS(annotation.ATTRIBUTESTATUSES.ATTRIBUTESTATUS.STATUS STATUS);


        /**
         * Unsets the "STATUS" attribute
         */

        void unsetSTATUS();


        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory {
            private Factory() {
            }

            public static annotation.ATTRIBUTESTATUSES.ATTRIBUTESTATUS newInstance() {
                // The new element is not attached to any ATTRIBUTESTATUSES. The outer
                // addNewATTRIBUTESTATUS and insertNewATTRIBUTESTATUS create elements already in
                // the list.
                return (annotation.ATTRIBUTESTATUSES.ATTRIBUTESTATUS) XmlBeans.getContextTypeLoader().newInstance(annotation.ATTRIBUTESTATUSES.ATTRIBUTESTATUS.type, null);
            }


            public static annotation.ATTRIBUTESTATUSES.ATTRIBUTESTATUS newInstance(XmlOptions options) {
                return (annotation.ATTRIBUTESTATUSES.ATTRIBUTESTATUS) XmlBeans.getContextTypeLoader().newInstance(annotation.ATTRIBUTESTATUSES.ATTRIBUTESTATUS.type, options);
            }

        }

        /**
         * <p>
         * This is an atomic type that is a restriction of XmlString.
         */

        public interface STATUS extends org.apache.xmlbeans.XmlString {
            /**
             * Resolved like the enclosing types, and doubly nested, so its binary name has two '$'
             * separators.
             */
            final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) XmlBeans.typeSystemForClassLoader((AttributeStatusesClassHelper.statusClass == null ? (AttributeStatusesClassHelper.statusClass = AttributeStatusesClassHelper.loadClass("annotation.ATTRIBUTESTATUSES$ATTRIBUTESTATUS$STATUS")) : AttributeStatusesClassHelper.statusClass).getClassLoader(), "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("statusebfdattrtype");

            /**
             * Returns the attribute value as one of the shared Enum objects rather than as text.
             */
            org.apache.xmlbeans.StringEnumAbstractBase enumValue();

            void set(org.apache.xmlbeans.StringEnumAbstractBase e);

            /**
             * The XML value for NOT_EDITABLE is spelled with a hyphen, which a Java name cannot
             * hold.
             */
            static final Enum EDITABLE = Enum.forString("EDITABLE");
            static final Enum NOT_EDITABLE = Enum.forString("NOT-EDITABLE");
            static final Enum PLACEHOLDER = Enum.forString("PLACEHOLDER");

            /**
             * These repeat the Enum codes so switch statements can use them without naming Enum.
             */
            static final int INT_EDITABLE = Enum.INT_EDITABLE;
            static final int INT_NOT_EDITABLE = Enum.INT_NOT_EDITABLE;
            static final int INT_PLACEHOLDER = Enum.INT_PLACEHOLDER;

            /**
             * Enumeration value class for annotation.ATTRIBUTESTATUSES$ATTRIBUTESTATUS$STATUS.
             * These enum values can be used as follows:
             * <pre>
             * enum.toString(); // returns the string value of the enum
             * enum.intValue(); // returns an int value, useful for switches
             * // e.g., case Enum.INT_EDITABLE
             * Enum.forString(s); // returns the enum value for a string
             * Enum.forInt(i); // returns the enum value for an int
             * </pre>
             * Enumeration objects are immutable singleton objects that
             * can be compared using == object equality. They have no
             * public constructor. See the constants defined within this
             * class for all the valid values.
             */
            static final class Enum extends org.apache.xmlbeans.StringEnumAbstractBase {

                /**
                 * The codes start at 1 and must stay paired with the strings in the table below,
                 * because intValue, forInt and the INT_ constants all rely on that pairing.
                 */
                final static int INT_EDITABLE = 1;
                final static int INT_NOT_EDITABLE = 2;
                final static int INT_PLACEHOLDER = 3;

                /**
                 * This table holds the only instances. Both lookups return these objects, which is
                 * what makes == comparison valid.
                 */
                public static final org.apache.xmlbeans.StringEnumAbstractBase.Table table = new org.apache.xmlbeans.StringEnumAbstractBase.Table(new Enum[]{new Enum("EDITABLE", INT_EDITABLE), new Enum("NOT-EDITABLE", INT_NOT_EDITABLE), new Enum("PLACEHOLDER", INT_PLACEHOLDER),});
                private static final long serialVersionUID = 1L;


                /**
                 * Matches the exact XML spelling, so "NOT-EDITABLE" gives NOT_EDITABLE, while
                 * "NOT_EDITABLE" matches none of the entries.
                 */
                public static Enum forString(String s) {
                    return (Enum) table.forString(s);
                }

                /**
                 * Maps a code back to its instance. For example, forInt(2) gives NOT_EDITABLE.
                 */
                public static Enum forInt(int i) {
                    return (Enum) table.forInt(i);
                }

                /**
                 * Private, so no instances exist beyond the three built in the table.
                 */
                private Enum(String s, int i) {
                    super(s, i);
                }

                /**
                 * Deserialization would otherwise produce a fresh copy. Looking the code up again
                 * returns the shared instance, so == still holds after a round trip.
                 */
                private Object readResolve() {
                    return forInt(intValue());
                }

            }

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */

            public static final class Factory {
                private Factory() {
                }

                /**
                 * Builds a value of this restricted string type from a plain Java object, such as
                 * one of the enumerated strings.
                 */
                public static annotation.ATTRIBUTESTATUSES.ATTRIBUTESTATUS.STATUS newValue(java.lang.Object obj) {
                    return (annotation.ATTRIBUTESTATUSES.ATTRIBUTESTATUS.STATUS) annotation.ATTRIBUTESTATUSES.ATTRIBUTESTATUS.STATUS.type.newValue(obj);
                }


                public static annotation.ATTRIBUTESTATUSES.ATTRIBUTESTATUS.STATUS newInstance() {
                    return (annotation.ATTRIBUTESTATUSES.ATTRIBUTESTATUS.STATUS) XmlBeans.getContextTypeLoader().newInstance(annotation.ATTRIBUTESTATUSES.ATTRIBUTESTATUS.STATUS.type, null);
                }

                public static annotation.ATTRIBUTESTATUSES.ATTRIBUTESTATUS.STATUS newInstance(XmlOptions options) {
                    return (annotation.ATTRIBUTESTATUSES.ATTRIBUTESTATUS.STATUS) XmlBeans.getContextTypeLoader().newInstance(annotation.ATTRIBUTESTATUSES.ATTRIBUTESTATUS.STATUS.type, options);
                }

            }
        }
    }
}
