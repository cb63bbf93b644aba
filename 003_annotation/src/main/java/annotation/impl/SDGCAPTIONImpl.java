/*
 * Maps an XML element to Java accessors that read and write the XmlBeans store directly while
 * holding the object's monitor. The element has SHORT-NAME, LONG-NAME and DESC children and ID and
 * OID attributes. SHORT-NAME and ID offer only get and set, in string and XML forms, while
 * LONG-NAME, DESC and OID can also be tested and removed. Element accessors work on the first
 * child of each name, and setters create the child or attribute when it is missing.
 */
package annotation.impl;

import annotation.DESCRIPTION;
import annotation.SDGCAPTION;
import annotation.TEXT;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlID;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML element.
 *
 * This is a complex type.
 */
public class SDGCAPTIONImpl extends XmlComplexContentImpl implements SDGCAPTION
{
    /**
     * Explicit serialization version, so Java serialization does not compute one from the class
     * shape.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Hands the schema type to the XmlBeans base, which records it as this value's type.
     */
    public SDGCAPTIONImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * The empty namespace URI limits matches to unqualified element and attribute names.
     */
    private static final QName SHORTNAME$0 = new QName("", "SHORT-NAME");
    private static final QName LONGNAME$2 = new QName("", "LONG-NAME");
    private static final QName DESC$4 = new QName("", "DESC");
    /**
     * The ID attribute is exposed as XmlID in its XML form, while OID uses a plain XmlString.
     */
    private static final QName ID$6 = new QName("", "ID");
    private static final QName OID$8 = new QName("", "OID");

    /**
     * Gets the "SHORT-NAME" element
     */
    public java.lang.String getSHORTNAME()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Reads the first SHORT-NAME child as a simple value; no isSet method exists, so a
            // null result is the only test for absence.
            target = (SimpleValue) get_store().find_element_user(SHORTNAME$0, 0);
            if (target == null)
            {
                return null;
            }
            // Returns the lexical text of the element, for example "abc" for a SHORT-NAME element
            // containing abc.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "SHORT-NAME" element
     */
    public XmlString xgetSHORTNAME()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(SHORTNAME$0, 0);
            // Returns the live XmlString node, or null when SHORT-NAME is missing.
            return target;
        }
    }

    /**
     * Sets the "SHORT-NAME" element
     */
    public void setSHORTNAME(java.lang.String shortname)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(SHORTNAME$0, 0);
            if (target == null)
            {
                // Created only on first set; later calls overwrite the same element's text.
                target = (SimpleValue) get_store().add_element_user(SHORTNAME$0);
            }
            target.setStringValue(shortname);
        }
    }

    /**
     * Sets (as xml) the "SHORT-NAME" element
     */
    public void xsetSHORTNAME(XmlString shortname)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(SHORTNAME$0, 0);
            if (target == null)
            {
                target = (XmlString) get_store().add_element_user(SHORTNAME$0);
            }
            // Copies the XmlString's value into the existing or newly created SHORT-NAME element.
            target.set(shortname);
        }
    }

    /**
     * Gets the "LONG-NAME" element
     */
    public TEXT getLONGNAME()
    {
        synchronized (monitor())
        {
            check_orphaned();
            TEXT target = null;
            // LONG-NAME is a structured TEXT element, so the node itself is returned rather than a
            // string.
            target = (TEXT) get_store().find_element_user(LONGNAME$2, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "LONG-NAME" element
     */
    public boolean isSetLONGNAME()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True when at least one LONG-NAME child exists.
            return get_store().count_elements(LONGNAME$2) != 0;
        }
    }

    /**
     * Sets the "LONG-NAME" element
     */
    public void setLONGNAME(TEXT longname)
    {
        synchronized (monitor())
        {
            check_orphaned();
            TEXT target = null;
            target = (TEXT) get_store().find_element_user(LONGNAME$2, 0);
            if (target == null)
            {
                target = (TEXT) get_store().add_element_user(LONGNAME$2);
            }
            // Replaces the first LONG-NAME element's content with a copy of the given TEXT.
            target.set(longname);
        }
    }

    /**
     * Appends and returns a new empty "LONG-NAME" element
     */
    public TEXT addNewLONGNAME()
    {
        synchronized (monitor())
        {
            check_orphaned();
            TEXT target = null;
            // Always appends, so calling this when LONG-NAME exists leaves two, and getLONGNAME
            // still returns the first.
            target = (TEXT) get_store().add_element_user(LONGNAME$2);
            return target;
        }
    }

    /**
     * Unsets the "LONG-NAME" element
     */
    public void unsetLONGNAME()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first LONG-NAME only.
            get_store().remove_element(LONGNAME$2, 0);
        }
    }

    /**
     * Gets the "DESC" element
     */
    public DESCRIPTION getDESC()
    {
        synchronized (monitor())
        {
            check_orphaned();
            DESCRIPTION target = null;
            // Returns the first DESC child as DESCRIPTION, or null if there is none.
            target = (DESCRIPTION) get_store().find_element_user(DESC$4, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "DESC" element
     */
    public boolean isSetDESC()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(DESC$4) != 0;
        }
    }

    /**
     * Sets the "DESC" element
     */
    public void setDESC(DESCRIPTION desc)
    {
        synchronized (monitor())
        {
            check_orphaned();
            DESCRIPTION target = null;
            target = (DESCRIPTION) get_store().find_element_user(DESC$4, 0);
            if (target == null)
            {
                target = (DESCRIPTION) get_store().add_element_user(DESC$4);
            }
            // Copies the given DESCRIPTION into the first DESC, creating it first if needed.
            target.set(desc);
        }
    }

    /**
     * Appends and returns a new empty "DESC" element
     */
    public DESCRIPTION addNewDESC()
    {
        synchronized (monitor())
        {
            check_orphaned();
            DESCRIPTION target = null;
            // Returns the new empty DESC for the caller to fill; an existing DESC is not replaced.
            target = (DESCRIPTION) get_store().add_element_user(DESC$4);
            return target;
        }
    }

    /**
     * Unsets the "DESC" element
     */
    public void unsetDESC()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first DESC child; the other children and the attributes are untouched.
            get_store().remove_element(DESC$4, 0);
        }
    }

    /**
     * Gets the "ID" attribute
     */
    public java.lang.String getID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Reads ID through SimpleValue, so the XmlID value comes back as its lexical text.
            target = (SimpleValue) get_store().find_attribute_user(ID$6);
            if (target == null)
            {
                // A missing ID gives null; no isSet method exists for ID, so this null is the
                // check.
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "ID" attribute
     */
    public XmlID xgetID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlID target = null;
            // Returns the typed XmlID node, or null when the attribute is absent.
            target = (XmlID) get_store().find_attribute_user(ID$6);
            return target;
        }
    }

    /**
     * Sets the "ID" attribute
     */
    public void setID(java.lang.String id)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(ID$6);
            if (target == null)
            {
                target = (SimpleValue) get_store().add_attribute_user(ID$6);
            }
            // Stores the text on the single ID attribute, adding the attribute first if it was
            // absent.
            target.setStringValue(id);
        }
    }

    /**
     * Sets (as xml) the "ID" attribute
     */
    public void xsetID(XmlID id)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlID target = null;
            target = (XmlID) get_store().find_attribute_user(ID$6);
            if (target == null)
            {
                target = (XmlID) get_store().add_attribute_user(ID$6);
            }
            // Copies the XmlID's value into the stored ID attribute.
            target.set(id);
        }
    }

    /**
     * Gets the "OID" attribute
     */
    public java.lang.String getOID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // OID is read as plain text, with null when the attribute is missing.
            target = (SimpleValue) get_store().find_attribute_user(OID$8);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "OID" attribute
     */
    public XmlString xgetOID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Returns the XmlString node for OID without conversion, or null.
            target = (XmlString) get_store().find_attribute_user(OID$8);
            return target;
        }
    }

    /**
     * True if has "OID" attribute
     */
    public boolean isSetOID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // An attribute appears at most once per element, so a non-null lookup means OID is
            // set.
            return get_store().find_attribute_user(OID$8) != null;
        }
    }

    /**
     * Sets the "OID" attribute
     */
    public void setOID(java.lang.String oid)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(OID$8);
            if (target == null)
            {
                // Added only when missing; repeated sets replace the value of the same attribute.
                target = (SimpleValue) get_store().add_attribute_user(OID$8);
            }
            target.setStringValue(oid);
        }
    }

    /**
     * Sets (as xml) the "OID" attribute
     */
    public void xsetOID(XmlString oid)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(OID$8);
            if (target == null)
            {
                target = (XmlString) get_store().add_attribute_user(OID$8);
            }
            // Copies the given XmlString's value into the OID attribute.
            target.set(oid);
        }
    }

    /**
     * Unsets the "OID" attribute
     */
    public void unsetOID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Drops the OID attribute, after which getOID returns null and isSetOID is false.
            get_store().remove_attribute(OID$8);
        }
    }
}
