/*
 * Binds an XML complex type with three child elements: a COMPANY-DATA-REF link and two string
 * elements, REVISION-LABEL and STATE. All values live in the XMLBeans type store reached through
 * get_store(); the class itself holds only the schema type and three constant names. Every method
 * locks monitor() and calls check_orphaned() before touching the store. Getters and setters work
 * on the first matching child at index 0, and setters create that child when it is missing. Each
 * string element can be read and written as a Java String through SimpleValue, or as the typed
 * XmlString; both forms address the same stored element.
 */
package annotation.impl;

import annotation.COMPANYREVISIONINFO;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML COMPANY-REVISION-INFO(@).
 *
 * This is a complex type.
 */
public class COMPANYREVISIONINFOImpl extends XmlComplexContentImpl implements COMPANYREVISIONINFO
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Only forwards the schema type to the base class; no element state is kept in fields here,
     * all of it is read from the store on each call.
     */
    public COMPANYREVISIONINFOImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The empty namespace URI means these names match only unqualified child elements, so a
     * namespaced COMPANY-DATA-REF would not be found by any accessor below.
     */
    private static final javax.xml.namespace.QName COMPANY_DATA_REF_QNAME = new javax.xml.namespace.QName("", "COMPANY-DATA-REF");
    private static final javax.xml.namespace.QName REVISION_LABEL_QNAME = new javax.xml.namespace.QName("", "REVISION-LABEL");
    private static final javax.xml.namespace.QName STATE_QNAME = new javax.xml.namespace.QName("", "STATE");
    
    
    /**
     * Gets the "COMPANY-DATA-REF" element
     */
    public annotation.ODXLINK getCOMPANYDATAREF()
    {
        // Holding the object's monitor keeps the find and cast below atomic with respect to other
        // calls that lock the same monitor.
        synchronized (monitor())
        {
            // Checks that this object is still attached to its document before the store is used.
            check_orphaned();
            annotation.ODXLINK target = null;
            // Index 0 selects the first COMPANY-DATA-REF child; if several exist, only the first
            // is ever returned.
            target = (annotation.ODXLINK)get_store().find_element_user(COMPANY_DATA_REF_QNAME, 0);
            // A missing element gives null rather than an empty link, so callers must check before
            // use.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "COMPANY-DATA-REF" element
     */
    public void setCOMPANYDATAREF(annotation.ODXLINK companydataref)
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.ODXLINK target = null;
            // Find-or-create: the first call adds the element, and later calls overwrite that same
            // element instead of appending a second one.
            target = (annotation.ODXLINK)get_store().find_element_user(COMPANY_DATA_REF_QNAME, 0);
            if (target == null)
            {
                target = (annotation.ODXLINK)get_store().add_element_user(COMPANY_DATA_REF_QNAME);
            }
            target.set(companydataref);
        }
    }
    
    /**
     * Appends and returns a new empty "COMPANY-DATA-REF" element
     */
    public annotation.ODXLINK addNewCOMPANYDATAREF()
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.ODXLINK target = null;
            // Unlike setCOMPANYDATAREF, this always appends, so calling it when a COMPANY-DATA-REF
            // already exists leaves two, and getCOMPANYDATAREF still returns the first.
            target = (annotation.ODXLINK)get_store().add_element_user(COMPANY_DATA_REF_QNAME);
            return target;
        }
    }
    
    /**
     * Gets the "REVISION-LABEL" element
     */
    public java.lang.String getREVISIONLABEL()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Casting to SimpleValue lets the element text be returned as a plain String;
            // xgetREVISIONLABEL reads the same element as XmlString.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(REVISION_LABEL_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "REVISION-LABEL" element
     */
    public org.apache.xmlbeans.XmlString xgetREVISIONLABEL()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(REVISION_LABEL_QNAME, 0);
            // The lookup result is returned directly, so an absent REVISION-LABEL comes back as
            // null.
            return target;
        }
    }
    
    /**
     * True if has "REVISION-LABEL" element
     */
    public boolean isSetREVISIONLABEL()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts matching children rather than fetching one; any count above zero, for example
            // 1 or 2, reports true.
            return get_store().count_elements(REVISION_LABEL_QNAME) != 0;
        }
    }
    
    /**
     * Sets the "REVISION-LABEL" element
     */
    public void setREVISIONLABEL(java.lang.String revisionlabel)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses the existing REVISION-LABEL if there is one, so a repeated set changes its
            // text instead of adding another element.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(REVISION_LABEL_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(REVISION_LABEL_QNAME);
            }
            target.setStringValue(revisionlabel);
        }
    }
    
    /**
     * Sets (as xml) the "REVISION-LABEL" element
     */
    public void xsetREVISIONLABEL(org.apache.xmlbeans.XmlString revisionlabel)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(REVISION_LABEL_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(REVISION_LABEL_QNAME);
            }
            target.set(revisionlabel);
        }
    }
    
    /**
     * Unsets the "REVISION-LABEL" element
     */
    public void unsetREVISIONLABEL()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the child at index 0; if two REVISION-LABEL elements existed, the
            // second becomes the first.
            get_store().remove_element(REVISION_LABEL_QNAME, 0);
        }
    }
    
    /**
     * Gets the "STATE" element
     */
    public java.lang.String getSTATE()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Same lookup as for REVISION-LABEL, keyed by STATE_QNAME; returns null when no STATE
            // child exists.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(STATE_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "STATE" element
     */
    public org.apache.xmlbeans.XmlString xgetSTATE()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(STATE_QNAME, 0);
            return target;
        }
    }
    
    /**
     * True if has "STATE" element
     */
    public boolean isSetSTATE()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True when at least one STATE child is present in the store.
            return get_store().count_elements(STATE_QNAME) != 0;
        }
    }
    
    /**
     * Sets the "STATE" element
     */
    public void setSTATE(java.lang.String state)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(STATE_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(STATE_QNAME);
            }
            target.setStringValue(state);
        }
    }
    
    /**
     * Sets (as xml) the "STATE" element
     */
    public void xsetSTATE(org.apache.xmlbeans.XmlString state)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Typed setter: the XmlString value is written into the existing STATE element, or
            // into a new one appended when none is found.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(STATE_QNAME, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(STATE_QNAME);
            }
            target.set(state);
        }
    }
    
    /**
     * Unsets the "STATE" element
     */
    public void unsetSTATE()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Like unsetREVISIONLABEL, this removes only the first STATE child.
            get_store().remove_element(STATE_QNAME, 0);
        }
    }
}
