/*
 * Binds a complex type with two single child elements, RELATED-DOCS and SDGS, each served by the
 * same get, isSet, set, addNew and unset methods over the XMLBeans type store. Getters return the
 * first matching child or null. Setters reuse that child when it is present and create it
 * otherwise, while addNew always appends a fresh child and unset removes the first one. Every
 * method runs under monitor() after check_orphaned().
 */
package annotation.impl;

import annotation.COMPANYSPECIFICINFO;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML COMPANY-SPECIFIC-INFO(@).
 *
 * This is a complex type.
 */
public class COMPANYSPECIFICINFOImpl extends XmlComplexContentImpl implements COMPANYSPECIFICINFO
{
    private static final long serialVersionUID = 1L;
    
    public COMPANYSPECIFICINFOImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Both names use the empty namespace URI, so only unqualified RELATED-DOCS and SDGS children
     * are matched.
     */
    private static final javax.xml.namespace.QName RELATED_DOCS_QNAME = new javax.xml.namespace.QName("", "RELATED-DOCS");
    private static final javax.xml.namespace.QName SDGS_QNAME = new javax.xml.namespace.QName("", "SDGS");
    
    
    /**
     * Gets the "RELATED-DOCS" element
     */
    public annotation.RELATEDDOCS getRELATEDDOCS()
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.RELATEDDOCS target = null;
            // Index 0 selects the first RELATED-DOCS child; if none exists, null is returned.
            target = (annotation.RELATEDDOCS)get_store().find_element_user(RELATED_DOCS_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "RELATED-DOCS" element
     */
    public boolean isSetRELATEDDOCS()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Tests presence by counting matching children; any count other than zero means set.
            return get_store().count_elements(RELATED_DOCS_QNAME) != 0;
        }
    }
    
    /**
     * Sets the "RELATED-DOCS" element
     */
    public void setRELATEDDOCS(annotation.RELATEDDOCS relateddocs)
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.RELATEDDOCS target = null;
            // Find-or-create keeps a single RELATED-DOCS when set is called repeatedly, because an
            // existing child is overwritten rather than joined by a new one.
            target = (annotation.RELATEDDOCS)get_store().find_element_user(RELATED_DOCS_QNAME, 0);
            if (target == null)
            {
                target = (annotation.RELATEDDOCS)get_store().add_element_user(RELATED_DOCS_QNAME);
            }
            target.set(relateddocs);
        }
    }
    
    /**
     * Appends and returns a new empty "RELATED-DOCS" element
     */
    public annotation.RELATEDDOCS addNewRELATEDDOCS()
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.RELATEDDOCS target = null;
            // Always appends, so calling it while a RELATED-DOCS exists yields two, and
            // getRELATEDDOCS keeps returning the first.
            target = (annotation.RELATEDDOCS)get_store().add_element_user(RELATED_DOCS_QNAME);
            return target;
        }
    }
    
    /**
     * Unsets the "RELATED-DOCS" element
     */
    public void unsetRELATEDDOCS()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first RELATED-DOCS child only.
            get_store().remove_element(RELATED_DOCS_QNAME, 0);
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
            // The same first-child lookup as for RELATED-DOCS, keyed by SDGS_QNAME.
            target = (annotation.SDGS)get_store().find_element_user(SDGS_QNAME, 0);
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
            // True when at least one SDGS child is present.
            return get_store().count_elements(SDGS_QNAME) != 0;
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
            // Overwrites the existing SDGS, or appends one first when none exists, so the element
            // is present after the call.
            target = (annotation.SDGS)get_store().find_element_user(SDGS_QNAME, 0);
            if (target == null)
            {
                target = (annotation.SDGS)get_store().add_element_user(SDGS_QNAME);
            }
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
            // Appends unconditionally, the same as addNewRELATEDDOCS, so it does not replace an
            // existing SDGS.
            target = (annotation.SDGS)get_store().add_element_user(SDGS_QNAME);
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
            // Only the SDGS child at index 0 is removed.
            get_store().remove_element(SDGS_QNAME, 0);
        }
    }
}
