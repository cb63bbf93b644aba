/*
 * Gives typed, locked access to the children of an ADMIN-DATA element: a LANGUAGE string plus
 * COMPANY-DOC-INFOS and DOC-REVISIONS subtrees. Each accessor takes the object's monitor and
 * checks that the object is still attached to its document. It then reads or edits the underlying
 * XMLBeans store by looking children up through one of the QName constants. Getters, setters and
 * unsetters work on the first matching child (index 0), and setters create that child when it is
 * missing. The addNew methods append another child whether or not one already exists.
 */
package annotation.impl;

import annotation.ADMINDATA;
import annotation.COMPANYDOCINFOS;
import annotation.DOCREVISIONS;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML ADMIN-DATA(@).
 *
 * This is a complex type.
 */
public class ADMINDATAImpl extends XmlComplexContentImpl implements ADMINDATA
{
    private static final long serialVersionUID = 1L;
    
    public ADMINDATAImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Lookup keys for the three children; every store call in this class passes one of these, so a
     * key that does not match the XML name makes its getter return null and its setter write a
     * differently named element.
     */
    private static final QName LANGUAGE$0 = 
        new QName("", "LANGUAGE");
    private static final QName COMPANYDOCINFOS$2 = 
        new QName("", "COMPANY-DOC-INFOS");
    private static final QName DOCREVISIONS$4 = 
        new QName("", "DOC-REVISIONS");
    
    
    /**
     * Gets the "LANGUAGE" element
     */
    public String getLANGUAGE()
    {
        // Holding monitor() for the whole body makes the find and the read one step with respect
        // to other code locking the same monitor; check_orphaned then rejects an object detached
        // from its document before the store is used.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Only the first LANGUAGE child is read; when there is none, the method returns null
            // rather than an empty string.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(LANGUAGE$0, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "LANGUAGE" element
     */
    public org.apache.xmlbeans.XmlString xgetLANGUAGE()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Hands back the live XmlString of the first LANGUAGE child, so edits through it
            // change the document; with no child the lookup result, null, is returned as is.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(LANGUAGE$0, 0);
            return target;
        }
    }
    
    /**
     * True if has "LANGUAGE" element
     */
    public boolean isSetLANGUAGE()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Any count above zero gives true, so duplicates are not distinguished from a single
            // child.
            return get_store().count_elements(LANGUAGE$0) != 0;
        }
    }
    
    /**
     * Sets the "LANGUAGE" element
     */
    public void setLANGUAGE(String LANGUAGE)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create: the first LANGUAGE child is reused if present, otherwise one is
            // appended, so repeated calls keep updating one element.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(LANGUAGE$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(LANGUAGE$0);
            }
            target.setStringValue(LANGUAGE);
        }
    }
    
    /**
     * Sets (as xml) the "LANGUAGE" element
     */
    public void xsetLANGUAGE(org.apache.xmlbeans.XmlString LANGUAGE)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Same find-or-create as setLANGUAGE, but set() copies the content of the given
            // XmlString into the stored child instead of assigning a plain string.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(LANGUAGE$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(LANGUAGE$0);
            }
            target.set(LANGUAGE);
        }
    }
    
    /**
     * Unsets the "LANGUAGE" element
     */
    public void unsetLANGUAGE()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes index 0 only; if two LANGUAGE children exist, the second becomes the first
            // and isSetLANGUAGE stays true.
            get_store().remove_element(LANGUAGE$0, 0);
        }
    }
    
    /**
     * Gets the "COMPANY-DOC-INFOS" element
     */
    public COMPANYDOCINFOS getCOMPANYDOCINFOS()
    {
        synchronized (monitor())
        {
            check_orphaned();
            COMPANYDOCINFOS target = null;
            // Returns the first COMPANY-DOC-INFOS child as a live typed object, or null when
            // absent, so callers must check before navigating into it.
            target = (COMPANYDOCINFOS)get_store().find_element_user(COMPANYDOCINFOS$2, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "COMPANY-DOC-INFOS" element
     */
    public boolean isSetCOMPANYDOCINFOS()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(COMPANYDOCINFOS$2) != 0;
        }
    }
    
    /**
     * Sets the "COMPANY-DOC-INFOS" element
     */
    public void setCOMPANYDOCINFOS(COMPANYDOCINFOS COMPANYDOCINFOS)
    {
        synchronized (monitor())
        {
            check_orphaned();
            COMPANYDOCINFOS target = null;
            // Reuses the first COMPANY-DOC-INFOS child or appends one, so the setter never leaves
            // two where there was one.
            target = (COMPANYDOCINFOS)get_store().find_element_user(COMPANYDOCINFOS$2, 0);
            if (target == null)
            {
                target = (COMPANYDOCINFOS)get_store().add_element_user(COMPANYDOCINFOS$2);
            }
            // set() copies the argument's whole subtree into the stored child, replacing what it
            // held.
            target.set(COMPANYDOCINFOS);
        }
    }
    
    /**
     * Appends and returns a new empty "COMPANY-DOC-INFOS" element
     */
    public COMPANYDOCINFOS addNewCOMPANYDOCINFOS()
    {
        synchronized (monitor())
        {
            check_orphaned();
            COMPANYDOCINFOS target = null;
            // Appends unconditionally: if a COMPANY-DOC-INFOS child already exists, a second is
            // added and getCOMPANYDOCINFOS keeps returning the first.
            target = (COMPANYDOCINFOS)get_store().add_element_user(COMPANYDOCINFOS$2);
            return target;
        }
    }
    
    /**
     * Unsets the "COMPANY-DOC-INFOS" element
     */
    public void unsetCOMPANYDOCINFOS()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(COMPANYDOCINFOS$2, 0);
        }
    }
    
    /**
     * Gets the "DOC-REVISIONS" element
     */
    public DOCREVISIONS getDOCREVISIONS()
    {
        synchronized (monitor())
        {
            check_orphaned();
            DOCREVISIONS target = null;
            // First DOC-REVISIONS child or null when the element has none.
            target = (DOCREVISIONS)get_store().find_element_user(DOCREVISIONS$4, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "DOC-REVISIONS" element
     */
    public boolean isSetDOCREVISIONS()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(DOCREVISIONS$4) != 0;
        }
    }
    
    /**
     * Sets the "DOC-REVISIONS" element
     */
    public void setDOCREVISIONS(DOCREVISIONS DOCREVISIONS)
    {
        synchronized (monitor())
        {
            check_orphaned();
            DOCREVISIONS target = null;
            // Find-or-create on the first DOC-REVISIONS child, then its content is replaced by a
            // copy of the argument.
            target = (DOCREVISIONS)get_store().find_element_user(DOCREVISIONS$4, 0);
            if (target == null)
            {
                target = (DOCREVISIONS)get_store().add_element_user(DOCREVISIONS$4);
            }
            target.set(DOCREVISIONS);
        }
    }
    
    /**
     * Appends and returns a new empty "DOC-REVISIONS" element
     */
    public DOCREVISIONS addNewDOCREVISIONS()
    {
        synchronized (monitor())
        {
            check_orphaned();
            DOCREVISIONS target = null;
            // Adds a new DOC-REVISIONS child even when one exists; the getter and setter stay on
            // index 0.
            target = (DOCREVISIONS)get_store().add_element_user(DOCREVISIONS$4);
            return target;
        }
    }
    
    /**
     * Unsets the "DOC-REVISIONS" element
     */
    public void unsetDOCREVISIONS()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Only the first DOC-REVISIONS child is removed.
            get_store().remove_element(DOCREVISIONS$4, 0);
        }
    }
}
