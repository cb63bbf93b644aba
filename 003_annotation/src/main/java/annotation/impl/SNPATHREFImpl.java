/*
 * Wraps a complex element that carries one unqualified SHORT-NAME-PATH attribute, read and written
 * through the XMLBeans store either as a plain string or as a typed XmlString. Each accessor locks
 * the store's monitor and calls check_orphaned before touching the store. There is no isSet or
 * unset here, so presence is tested by a null from the getter, and the attribute, once created by
 * a setter, stays in place.
 */
package annotation.impl;

/**
 * An XML SNPATHREF.
 *
 * This is a complex type.
 */
public class SNPATHREFImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements annotation.SNPATHREF {
    private static final long serialVersionUID = 1L;

    public SNPATHREFImpl(org.apache.xmlbeans.SchemaType sType) {
        super(sType);
    }

    private static final javax.xml.namespace.QName SHORTNAMEPATH$0 =
            new javax.xml.namespace.QName("", "SHORT-NAME-PATH");


    /**
     * Gets the "SHORT-NAME-PATH" attribute
     */
    public java.lang.String getSHORTNAMEPATH() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(SHORTNAMEPATH$0);
            if (target == null) {
                // Null signals an absent attribute; an attribute with an empty value comes back as
                // an empty string instead.
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "SHORT-NAME-PATH" attribute
     */
    public org.apache.xmlbeans.XmlString xgetSHORTNAMEPATH() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(SHORTNAMEPATH$0);
            return target;
        }
    }

    /**
     * Sets the "SHORT-NAME-PATH" attribute
     */
    public void setSHORTNAMEPATH(java.lang.String shortnamepath) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(SHORTNAMEPATH$0);
            if (target == null) {
                // Created only when missing, so a second call replaces the value of the same
                // attribute rather than adding another.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(SHORTNAMEPATH$0);
            }
            target.setStringValue(shortnamepath);
        }
    }

    /**
     * Sets (as xml) the "SHORT-NAME-PATH" attribute
     */
    public void xsetSHORTNAMEPATH(org.apache.xmlbeans.XmlString shortnamepath) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(SHORTNAMEPATH$0);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(SHORTNAMEPATH$0);
            }
            // Copies the given XmlString's value into the attribute node owned by this element.
            target.set(shortnamepath);
        }
    }
}
