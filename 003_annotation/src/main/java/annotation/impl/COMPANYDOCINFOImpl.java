/*
 * Wraps the COMPANY-DOC-INFO XML type: a company data reference, a team-member reference, a
 * DOC-LABEL text and SDGS, each read and written through the XMLBeans store of this element.
 * COMPANY-DATA-REF and TEAM-MEMBER-REF are both ODXLINK children, told apart only by their QName.
 * Every method locks monitor(), checks that the object is still attached, then finds the first
 * matching child, creating it on set, or removes it on unset. TEAM-MEMBER-REF, DOC-LABEL and SDGS
 * have isSet and unset methods; COMPANY-DATA-REF has only get, set and addNew.
 */
package annotation.impl;

/**
 * An XML COMPANY-DOC-INFO(@).
 *
 * This is a complex type.
 */
public class COMPANYDOCINFOImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements annotation.COMPANYDOCINFO
{
    /**
     * Fixed serialization version; changing it breaks reading instances serialized with the old
     * value.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Hands the schema type to XmlComplexContentImpl, which the accessors below rely on through
     * get_store().
     */
    public COMPANYDOCINFOImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Element names carry an empty namespace URI, so only unqualified tags match.
     */
    private static final javax.xml.namespace.QName COMPANYDATAREF$0 = 
        new javax.xml.namespace.QName("", "COMPANY-DATA-REF");
    /**
     * Same ODXLINK type as COMPANY-DATA-REF; only this name keeps the two references apart in the
     * store.
     */
    private static final javax.xml.namespace.QName TEAMMEMBERREF$2 = 
        new javax.xml.namespace.QName("", "TEAM-MEMBER-REF");
    private static final javax.xml.namespace.QName DOCLABEL$4 = 
        new javax.xml.namespace.QName("", "DOC-LABEL");
    private static final javax.xml.namespace.QName SDGS$6 = 
        new javax.xml.namespace.QName("", "SDGS");
    
    
    /**
     * Gets the "COMPANY-DATA-REF" element
     */
    public annotation.ODXLINK getCOMPANYDATAREF()
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.ODXLINK target = null;
            // Index 0 picks the first COMPANY-DATA-REF child; null is returned when there is none.
            target = (annotation.ODXLINK)get_store().find_element_user(COMPANYDATAREF$0, 0);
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
            target = (annotation.ODXLINK)get_store().find_element_user(COMPANYDATAREF$0, 0);
            if (target == null)
            {
                // Creating the child first lets the setter work on an element that has no
                // COMPANY-DATA-REF yet.
                target = (annotation.ODXLINK)get_store().add_element_user(COMPANYDATAREF$0);
            }
            // Copies the link content from the argument into the child held by this document.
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
            // Adds another COMPANY-DATA-REF child even when one exists; the getter keeps returning
            // the first.
            target = (annotation.ODXLINK)get_store().add_element_user(COMPANYDATAREF$0);
            return target;
        }
    }
    
    /**
     * Gets the "TEAM-MEMBER-REF" element
     */
    public annotation.ODXLINK getTEAMMEMBERREF()
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.ODXLINK target = null;
            target = (annotation.ODXLINK)get_store().find_element_user(TEAMMEMBERREF$2, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "TEAM-MEMBER-REF" element
     */
    public boolean isSetTEAMMEMBERREF()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True when at least one TEAM-MEMBER-REF child is present.
            return get_store().count_elements(TEAMMEMBERREF$2) != 0;
        }
    }
    
    /**
     * Sets the "TEAM-MEMBER-REF" element
     */
    public void setTEAMMEMBERREF(annotation.ODXLINK teammemberref)
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.ODXLINK target = null;
            // Looks up the first TEAM-MEMBER-REF so an existing link is overwritten rather than
            // duplicated.
            target = (annotation.ODXLINK)get_store().find_element_user(TEAMMEMBERREF$2, 0);
            if (target == null)
            {
                target = (annotation.ODXLINK)get_store().add_element_user(TEAMMEMBERREF$2);
            }
            target.set(teammemberref);
        }
    }
    
    /**
     * Appends and returns a new empty "TEAM-MEMBER-REF" element
     */
    public annotation.ODXLINK addNewTEAMMEMBERREF()
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.ODXLINK target = null;
            // Each call adds another TEAM-MEMBER-REF child, unconditionally.
            target = (annotation.ODXLINK)get_store().add_element_user(TEAMMEMBERREF$2);
            return target;
        }
    }
    
    /**
     * Unsets the "TEAM-MEMBER-REF" element
     */
    public void unsetTEAMMEMBERREF()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first TEAM-MEMBER-REF; duplicates left by addNewTEAMMEMBERREF
            // remain.
            get_store().remove_element(TEAMMEMBERREF$2, 0);
        }
    }
    
    /**
     * Gets the "DOC-LABEL" element
     */
    public java.lang.String getDOCLABEL()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // DOC-LABEL is a simple-content element, so its text is read through SimpleValue.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DOCLABEL$4, 0);
            if (target == null)
            {
                // A missing DOC-LABEL gives null, distinct from an empty label.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "DOC-LABEL" element
     */
    public org.apache.xmlbeans.XmlString xgetDOCLABEL()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the live XmlString child, or null when DOC-LABEL is absent.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(DOCLABEL$4, 0);
            return target;
        }
    }
    
    /**
     * True if has "DOC-LABEL" element
     */
    public boolean isSetDOCLABEL()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts DOC-LABEL children; an empty label still counts as present.
            return get_store().count_elements(DOCLABEL$4) != 0;
        }
    }
    
    /**
     * Sets the "DOC-LABEL" element
     */
    public void setDOCLABEL(java.lang.String doclabel)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DOCLABEL$4, 0);
            if (target == null)
            {
                // Adds DOC-LABEL on first use so the text can be written.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(DOCLABEL$4);
            }
            // Replaces any earlier label text in place.
            target.setStringValue(doclabel);
        }
    }
    
    /**
     * Sets (as xml) the "DOC-LABEL" element
     */
    public void xsetDOCLABEL(org.apache.xmlbeans.XmlString doclabel)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(DOCLABEL$4, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(DOCLABEL$4);
            }
            // Copies the XmlString's value into the first DOC-LABEL child.
            target.set(doclabel);
        }
    }
    
    /**
     * Unsets the "DOC-LABEL" element
     */
    public void unsetDOCLABEL()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first DOC-LABEL, after which getDOCLABEL returns null unless another one
            // remains.
            get_store().remove_element(DOCLABEL$4, 0);
        }
    }
    
    /**
     * Gets the "SDGS" element
     */
    public annotation.SDGS getSDGS()
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.SDGS target = null;
            // First SDGS child or null.
            target = (annotation.SDGS)get_store().find_element_user(SDGS$6, 0);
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
            // True when one or more SDGS children exist.
            return get_store().count_elements(SDGS$6) != 0;
        }
    }
    
    /**
     * Sets the "SDGS" element
     */
    public void setSDGS(annotation.SDGS sdgs)
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.SDGS target = null;
            target = (annotation.SDGS)get_store().find_element_user(SDGS$6, 0);
            if (target == null)
            {
                target = (annotation.SDGS)get_store().add_element_user(SDGS$6);
            }
            // Keeps the existing SDGS node and copies the argument's content into it.
            target.set(sdgs);
        }
    }
    
    /**
     * Appends and returns a new empty "SDGS" element
     */
    public annotation.SDGS addNewSDGS()
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.SDGS target = null;
            // Adds a new empty SDGS child, even when one is already present.
            target = (annotation.SDGS)get_store().add_element_user(SDGS$6);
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
            // Removes only the first SDGS child.
            get_store().remove_element(SDGS$6, 0);
        }
    }
}
