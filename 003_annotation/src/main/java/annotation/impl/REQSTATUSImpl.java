/*
 * Maps an XML element to typed Java accessors over the XmlBeans backing store. The element has
 * FUNC-ACCESS-KEY, ITEM-REF, DESC, SDGS and ATTRIBUTE-STATUSES children and a STATUS string
 * attribute. Each accessor locks the object's monitor, calls check_orphaned, then reads or edits
 * the store by one of the QName constants below. The instance keeps no field data of its own, so
 * every read reflects the current document. Element accessors address index 0, so get, set and
 * unset act on the first child of that name, and setters create the child or attribute when it is
 * missing. STATUS has plain-string and XmlString forms of get and set that work on the same stored
 * attribute node.
 */
package annotation.impl;

import annotation.ATTRIBUTESTATUSES;
import annotation.DESCRIPTION;
import annotation.FUNCACCESSKEY;
import annotation.ODXLINK;
import annotation.REQSTATUS;
import annotation.SDGS;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML element.
 *
 * This is a complex type.
 */
public class REQSTATUSImpl extends XmlComplexContentImpl implements REQSTATUS
{
    /**
     * Explicit serialization version, so Java serialization does not derive one from the class
     * shape.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Passes the schema type to the XmlBeans base, which keeps it as the type of this value.
     */
    public REQSTATUSImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Each name has an empty namespace URI, so it matches only unqualified names; a
     * FUNC-ACCESS-KEY element placed in a namespace would not be found by these lookups.
     */
    private static final QName FUNCACCESSKEY$0 = new QName("", "FUNC-ACCESS-KEY");
    private static final QName ITEMREF$2 = new QName("", "ITEM-REF");
    private static final QName DESC$4 = new QName("", "DESC");
    private static final QName SDGS$6 = new QName("", "SDGS");
    private static final QName ATTRIBUTESTATUSES$8 = new QName("", "ATTRIBUTE-STATUSES");
    /**
     * Used only with the attribute calls of the store, unlike the five element names above.
     */
    private static final QName STATUS$10 = new QName("", "STATUS");

    /**
     * Gets the "FUNC-ACCESS-KEY" element
     */
    public FUNCACCESSKEY getFUNCACCESSKEY()
    {
        // Every accessor locks the monitor of the backing store, so concurrent reads and edits on
        // the same document are serialized.
        synchronized (monitor())
        {
            // Throws if this object has been detached from its document, for example after its
            // element was removed, instead of working on stale data.
            check_orphaned();
            FUNCACCESSKEY target = null;
            // Index 0 selects the first FUNC-ACCESS-KEY child; if the document holds several, the
            // later ones are not reached by this class.
            target = (FUNCACCESSKEY) get_store().find_element_user(FUNCACCESSKEY$0, 0);
            // An absent element yields null, so callers must check the result or
            // isSetFUNCACCESSKEY before using it.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "FUNC-ACCESS-KEY" element
     */
    public boolean isSetFUNCACCESSKEY()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts rather than fetches, so it is true whenever at least one FUNC-ACCESS-KEY
            // child exists, including duplicates.
            return get_store().count_elements(FUNCACCESSKEY$0) != 0;
        }
    }

    /**
     * Sets the "FUNC-ACCESS-KEY" element
     */
    public void setFUNCACCESSKEY(FUNCACCESSKEY funcaccesskey)
    {
        synchronized (monitor())
        {
            check_orphaned();
            FUNCACCESSKEY target = null;
            // Reuses the first existing child, so repeated sets overwrite it in place instead of
            // adding siblings.
            target = (FUNCACCESSKEY) get_store().find_element_user(FUNCACCESSKEY$0, 0);
            if (target == null)
            {
                // Created only when missing; the new element stays empty until the set below fills
                // it.
                target = (FUNCACCESSKEY) get_store().add_element_user(FUNCACCESSKEY$0);
            }
            // Replaces the stored element's content with a copy of the argument; the argument
            // object itself is not attached to this tree.
            target.set(funcaccesskey);
        }
    }

    /**
     * Appends and returns a new empty "FUNC-ACCESS-KEY" element
     */
    public FUNCACCESSKEY addNewFUNCACCESSKEY()
    {
        synchronized (monitor())
        {
            check_orphaned();
            FUNCACCESSKEY target = null;
            // Always adds, even when a FUNC-ACCESS-KEY already exists; after two calls the element
            // appears twice and getFUNCACCESSKEY returns the first one.
            target = (FUNCACCESSKEY) get_store().add_element_user(FUNCACCESSKEY$0);
            return target;
        }
    }

    /**
     * Unsets the "FUNC-ACCESS-KEY" element
     */
    public void unsetFUNCACCESSKEY()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first FUNC-ACCESS-KEY child.
            get_store().remove_element(FUNCACCESSKEY$0, 0);
        }
    }

    /**
     * Gets the "ITEM-REF" element
     */
    public ODXLINK getITEMREF()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ODXLINK target = null;
            // ITEM-REF is stored and returned as an ODXLINK, so callers use the link type's
            // accessors on it.
            target = (ODXLINK) get_store().find_element_user(ITEMREF$2, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "ITEM-REF" element
     */
    public boolean isSetITEMREF()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(ITEMREF$2) != 0;
        }
    }

    /**
     * Sets the "ITEM-REF" element
     */
    public void setITEMREF(ODXLINK itemref)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ODXLINK target = null;
            target = (ODXLINK) get_store().find_element_user(ITEMREF$2, 0);
            if (target == null)
            {
                target = (ODXLINK) get_store().add_element_user(ITEMREF$2);
            }
            // The ODXLINK content is copied into the existing or newly created ITEM-REF element.
            target.set(itemref);
        }
    }

    /**
     * Appends and returns a new empty "ITEM-REF" element
     */
    public ODXLINK addNewITEMREF()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ODXLINK target = null;
            // Returns the live new element, so anything the caller sets on it goes straight into
            // this document.
            target = (ODXLINK) get_store().add_element_user(ITEMREF$2);
            return target;
        }
    }

    /**
     * Unsets the "ITEM-REF" element
     */
    public void unsetITEMREF()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first ITEM-REF only; if addNewITEMREF was called twice, isSetITEMREF is
            // still true afterwards.
            get_store().remove_element(ITEMREF$2, 0);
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
            // Returns the stored DESCRIPTION node itself rather than a copy, so edits made through
            // it change this document.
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
            // Returns an empty DESCRIPTION for the caller to fill; a DESC that was already present
            // is kept as the first one.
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
            get_store().remove_element(DESC$4, 0);
        }
    }

    /**
     * Gets the "SDGS" element
     */
    public SDGS getSDGS()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SDGS target = null;
            // Matching is by the element name SDGS$6; the Java type SDGS only sets the cast.
            target = (SDGS) get_store().find_element_user(SDGS$6, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "SDGS" element
     */
    public boolean isSetSDGS()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(SDGS$6) != 0;
        }
    }

    /**
     * Sets the "SDGS" element
     */
    public void setSDGS(SDGS sdgs)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SDGS target = null;
            target = (SDGS) get_store().find_element_user(SDGS$6, 0);
            if (target == null)
            {
                target = (SDGS) get_store().add_element_user(SDGS$6);
            }
            target.set(sdgs);
        }
    }

    /**
     * Appends and returns a new empty "SDGS" element
     */
    public SDGS addNewSDGS()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SDGS target = null;
            // Like the other addNew methods, this appends without checking for an existing SDGS
            // child.
            target = (SDGS) get_store().add_element_user(SDGS$6);
            return target;
        }
    }

    /**
     * Unsets the "SDGS" element
     */
    public void unsetSDGS()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, getSDGS returns the next SDGS child if one existed, otherwise null.
            get_store().remove_element(SDGS$6, 0);
        }
    }

    /**
     * Gets the "ATTRIBUTE-STATUSES" element
     */
    public ATTRIBUTESTATUSES getATTRIBUTESTATUSES()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ATTRIBUTESTATUSES target = null;
            // ATTRIBUTE-STATUSES is handled like the other single children: the first match is
            // returned, or null.
            target = (ATTRIBUTESTATUSES) get_store().find_element_user(ATTRIBUTESTATUSES$8, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "ATTRIBUTE-STATUSES" element
     */
    public boolean isSetATTRIBUTESTATUSES()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(ATTRIBUTESTATUSES$8) != 0;
        }
    }

    /**
     * Sets the "ATTRIBUTE-STATUSES" element
     */
    public void setATTRIBUTESTATUSES(ATTRIBUTESTATUSES attributestatuses)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ATTRIBUTESTATUSES target = null;
            target = (ATTRIBUTESTATUSES) get_store().find_element_user(ATTRIBUTESTATUSES$8, 0);
            if (target == null)
            {
                // The empty element created here receives the copied content on the next line.
                target = (ATTRIBUTESTATUSES) get_store().add_element_user(ATTRIBUTESTATUSES$8);
            }
            target.set(attributestatuses);
        }
    }

    /**
     * Appends and returns a new empty "ATTRIBUTE-STATUSES" element
     */
    public ATTRIBUTESTATUSES addNewATTRIBUTESTATUSES()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ATTRIBUTESTATUSES target = null;
            target = (ATTRIBUTESTATUSES) get_store().add_element_user(ATTRIBUTESTATUSES$8);
            return target;
        }
    }

    /**
     * Unsets the "ATTRIBUTE-STATUSES" element
     */
    public void unsetATTRIBUTESTATUSES()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first ATTRIBUTE-STATUSES child; the STATUS attribute is unaffected.
            get_store().remove_element(ATTRIBUTESTATUSES$8, 0);
        }
    }

    /**
     * Gets the "STATUS" attribute
     */
    public java.lang.String getSTATUS()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // The attribute node is read through SimpleValue so its lexical text can be returned
            // as a Java String.
            target = (SimpleValue) get_store().find_attribute_user(STATUS$10);
            if (target == null)
            {
                // A missing attribute gives null rather than throwing.
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "STATUS" attribute
     */
    public XmlString xgetSTATUS()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Unlike getSTATUS, returns the XmlString node without conversion, or null, so callers
            // can work with the typed value.
            target = (XmlString) get_store().find_attribute_user(STATUS$10);
            return target;
        }
    }

    /**
     * True if has "STATUS" attribute
     */
    public boolean isSetSTATUS()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // An attribute name occurs at most once per XML element, so presence is a null test
            // rather than a count.
            return get_store().find_attribute_user(STATUS$10) != null;
        }
    }

    /**
     * Sets the "STATUS" attribute
     */
    public void setSTATUS(java.lang.String status)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(STATUS$10);
            if (target == null)
            {
                // Created only when absent; setting again replaces the value of the same attribute
                // node.
                target = (SimpleValue) get_store().add_attribute_user(STATUS$10);
            }
            target.setStringValue(status);
        }
    }

    /**
     * Sets (as xml) the "STATUS" attribute
     */
    public void xsetSTATUS(XmlString status)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(STATUS$10);
            if (target == null)
            {
                target = (XmlString) get_store().add_attribute_user(STATUS$10);
            }
            // Copies the XmlString's value into the stored STATUS attribute.
            target.set(status);
        }
    }

    /**
     * Unsets the "STATUS" attribute
     */
    public void unsetSTATUS()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After this, getSTATUS and xgetSTATUS return null and isSetSTATUS is false.
            get_store().remove_attribute(STATUS$10);
        }
    }
}
