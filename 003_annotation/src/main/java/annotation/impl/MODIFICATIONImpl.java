/*
 * Reads and writes the CHANGE and REASON text children of a MODIFICATION node held in an XMLBeans
 * store, each either as a Java String or as an XmlString. Every accessor locks the node's monitor
 * and checks that the node is still attached before it reaches the store. CHANGE has no isSet or
 * unset methods while REASON has both, and the setters of either create the element on first use
 * and overwrite it afterwards.
 */
package annotation.impl;

/**
 * An XML MODIFICATION(@).
 *
 * This is a complex type.
 */
public class MODIFICATIONImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements annotation.MODIFICATION
{
    private static final long serialVersionUID = 1L;
    
    public MODIFICATIONImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Both names are for child elements, which the store looks up by name at index 0.
     */
    private static final javax.xml.namespace.QName CHANGE$0 = 
        new javax.xml.namespace.QName("", "CHANGE");
    private static final javax.xml.namespace.QName REASON$2 = 
        new javax.xml.namespace.QName("", "REASON");
    
    
    /**
     * Gets the "CHANGE" element
     */
    public java.lang.String getCHANGE()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Only the first CHANGE child is read; when none exists the result is null, because no
            // default fallback is used for these elements.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(CHANGE$0, 0);
            if (target == null)
            {
                return null;
            }
            // getStringValue gives the element's text content as a Java String.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "CHANGE" element
     */
    public org.apache.xmlbeans.XmlString xgetCHANGE()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the stored XmlString object, or null when CHANGE is absent, so callers can
            // work with the XML value directly.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(CHANGE$0, 0);
            return target;
        }
    }
    
    /**
     * Sets the "CHANGE" element
     */
    public void setCHANGE(java.lang.String change)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(CHANGE$0, 0);
            if (target == null)
            {
                // Adds CHANGE on the first write, so setting never fails on a missing element; a
                // second call overwrites the same child.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(CHANGE$0);
            }
            target.setStringValue(change);
        }
    }
    
    /**
     * Sets (as xml) the "CHANGE" element
     */
    public void xsetCHANGE(org.apache.xmlbeans.XmlString change)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(CHANGE$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(CHANGE$0);
            }
            // Takes an XmlString argument instead of a Java String; otherwise the find-or-add step
            // matches setCHANGE.
            target.set(change);
        }
    }
    
    /**
     * Gets the "REASON" element
     */
    public java.lang.String getREASON()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(REASON$2, 0);
            if (target == null)
            {
                // A missing REASON gives null, the same as a missing CHANGE.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "REASON" element
     */
    public org.apache.xmlbeans.XmlString xgetREASON()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(REASON$2, 0);
            return target;
        }
    }
    
    /**
     * True if has "REASON" element
     */
    public boolean isSetREASON()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True when at least one REASON child exists, even if its text is empty.
            return get_store().count_elements(REASON$2) != 0;
        }
    }
    
    /**
     * Sets the "REASON" element
     */
    public void setREASON(java.lang.String reason)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(REASON$2, 0);
            if (target == null)
            {
                // Creates REASON only when it is absent; a later call rewrites the same child.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(REASON$2);
            }
            target.setStringValue(reason);
        }
    }
    
    /**
     * Sets (as xml) the "REASON" element
     */
    public void xsetREASON(org.apache.xmlbeans.XmlString reason)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(REASON$2, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(REASON$2);
            }
            target.set(reason);
        }
    }
    
    /**
     * Unsets the "REASON" element
     */
    public void unsetREASON()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first REASON child; afterwards getREASON and xgetREASON return null if
            // it was the only one.
            get_store().remove_element(REASON$2, 0);
        }
    }
}
