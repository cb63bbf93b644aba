/*
 * Exposes the COMPANY-DATA XML type as typed Java accessors over the XMLBeans store that holds
 * this element's children and attributes. Each method takes the monitor lock, checks that the
 * object is still attached, then finds, adds or removes a child through get_store(), keyed by one
 * of the QName constants below. Single-valued children follow one pattern: readers return the
 * first match or null, setters reuse the first match or create it, and unset methods remove it.
 * SHORT-NAME and the ID and OID attributes have both a plain-string view and an XmlString or XmlID
 * view.
 */
package annotation.impl;

/**
 * An XML COMPANY-DATA(@).
 *
 * This is a complex type.
 */
public class COMPANYDATAImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements annotation.COMPANYDATA
{
    /**
     * Fixed serialization version; changing it makes instances serialized with the old value
     * unreadable through Java serialization.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Passes the schema type to XmlComplexContentImpl, which keeps it as this value's type; every
     * accessor below then works on the store attached to this value.
     */
    public COMPANYDATAImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * All child names use an empty namespace URI, so they match only unqualified tags; a
     * namespaced tag with the same local name is not found by these accessors.
     */
    private static final javax.xml.namespace.QName SHORTNAME$0 = 
        new javax.xml.namespace.QName("", "SHORT-NAME");
    private static final javax.xml.namespace.QName LONGNAME$2 = 
        new javax.xml.namespace.QName("", "LONG-NAME");
    private static final javax.xml.namespace.QName DESC$4 = 
        new javax.xml.namespace.QName("", "DESC");
    private static final javax.xml.namespace.QName ROLES$6 = 
        new javax.xml.namespace.QName("", "ROLES");
    private static final javax.xml.namespace.QName TEAMMEMBERS$8 = 
        new javax.xml.namespace.QName("", "TEAM-MEMBERS");
    private static final javax.xml.namespace.QName COMPANYSPECIFICINFO$10 = 
        new javax.xml.namespace.QName("", "COMPANY-SPECIFIC-INFO");
    /**
     * ID and OID are passed only to the attribute calls of the store, so they name attributes on
     * the COMPANY-DATA element itself, again with no namespace.
     */
    private static final javax.xml.namespace.QName ID$12 = 
        new javax.xml.namespace.QName("", "ID");
    private static final javax.xml.namespace.QName OID$14 = 
        new javax.xml.namespace.QName("", "OID");
    
    
    /**
     * Gets the "SHORT-NAME" element
     */
    public java.lang.String getSHORTNAME()
    {
        // Every accessor locks the same monitor, so a read here cannot interleave with a write
        // made through another accessor of this value.
        synchronized (monitor())
        {
            // check_orphaned throws when this object is no longer connected to a document, so a
            // stale reference fails rather than reading nothing.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Index 0 selects the first SHORT-NAME child; any later duplicates are ignored by this
            // getter and by the setters.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SHORTNAME$0, 0);
            if (target == null)
            {
                // A missing element yields null rather than an empty string, so callers can tell
                // an absent SHORT-NAME from an empty one.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "SHORT-NAME" element
     */
    public org.apache.xmlbeans.XmlString xgetSHORTNAME()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // There is no null check, but the cast of a missing element still yields null; a
            // non-null result is the live child, so changes made to it edit the document.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(SHORTNAME$0, 0);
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
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SHORTNAME$0, 0);
            if (target == null)
            {
                // When no SHORT-NAME exists yet the store creates one, so the setter both adds and
                // updates instead of failing on a missing element.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(SHORTNAME$0);
            }
            // Writes the text into the reused or new element, replacing earlier SHORT-NAME text
            // instead of adding a second element.
            target.setStringValue(shortname);
        }
    }
    
    /**
     * Sets (as xml) the "SHORT-NAME" element
     */
    public void xsetSHORTNAME(org.apache.xmlbeans.XmlString shortname)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(SHORTNAME$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(SHORTNAME$0);
            }
            // set copies the argument's value into the child held by this document, so later
            // changes to the passed XmlString are not seen here.
            target.set(shortname);
        }
    }
    
    /**
     * Gets the "LONG-NAME" element
     */
    public annotation.TEXT getLONGNAME()
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.TEXT target = null;
            // A non-null result is the live TEXT child, so edits made through it change this
            // document directly.
            target = (annotation.TEXT)get_store().find_element_user(LONGNAME$2, 0);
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
            // Presence is decided by counting LONG-NAME children, so the result is true whenever
            // at least one exists, even an empty one.
            return get_store().count_elements(LONGNAME$2) != 0;
        }
    }
    
    /**
     * Sets the "LONG-NAME" element
     */
    public void setLONGNAME(annotation.TEXT longname)
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.TEXT target = null;
            target = (annotation.TEXT)get_store().find_element_user(LONGNAME$2, 0);
            if (target == null)
            {
                // Creating the element first lets setLONGNAME work on a document that has no
                // LONG-NAME yet; an existing one is overwritten in place.
                target = (annotation.TEXT)get_store().add_element_user(LONGNAME$2);
            }
            // Copies the argument's content into the existing child, so references obtained
            // earlier from getLONGNAME stay valid and show the new content.
            target.set(longname);
        }
    }
    
    /**
     * Appends and returns a new empty "LONG-NAME" element
     */
    public annotation.TEXT addNewLONGNAME()
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.TEXT target = null;
            // No existence check: calling this while a LONG-NAME is present creates a second one,
            // and getLONGNAME and setLONGNAME keep using the first.
            target = (annotation.TEXT)get_store().add_element_user(LONGNAME$2);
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
            // Removes only the first LONG-NAME; with two present after repeated addNewLONGNAME
            // calls, one remains and isSetLONGNAME stays true.
            get_store().remove_element(LONGNAME$2, 0);
        }
    }
    
    /**
     * Gets the "DESC" element
     */
    public annotation.DESCRIPTION getDESC()
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.DESCRIPTION target = null;
            // DESC follows the same single-element pattern as LONG-NAME, returning the first
            // DESCRIPTION child or null.
            target = (annotation.DESCRIPTION)get_store().find_element_user(DESC$4, 0);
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
            // True for one or more DESC children; a count of 0 gives false.
            return get_store().count_elements(DESC$4) != 0;
        }
    }
    
    /**
     * Sets the "DESC" element
     */
    public void setDESC(annotation.DESCRIPTION desc)
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.DESCRIPTION target = null;
            target = (annotation.DESCRIPTION)get_store().find_element_user(DESC$4, 0);
            if (target == null)
            {
                target = (annotation.DESCRIPTION)get_store().add_element_user(DESC$4);
            }
            // Replaces the contents of the existing DESC rather than swapping the node, so earlier
            // references from getDESC stay attached.
            target.set(desc);
        }
    }
    
    /**
     * Appends and returns a new empty "DESC" element
     */
    public annotation.DESCRIPTION addNewDESC()
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.DESCRIPTION target = null;
            // The returned DESCRIPTION is already part of the document and starts empty, ready for
            // the caller to fill in.
            target = (annotation.DESCRIPTION)get_store().add_element_user(DESC$4);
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
            // Index 0 removes only the first DESC child.
            get_store().remove_element(DESC$4, 0);
        }
    }
    
    /**
     * Gets the "ROLES" element
     */
    public annotation.ROLES getROLES()
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.ROLES target = null;
            // The cast relies on the store handing back ROLES children as annotation.ROLES
            // objects.
            target = (annotation.ROLES)get_store().find_element_user(ROLES$6, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "ROLES" element
     */
    public boolean isSetROLES()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts rather than fetches, so no ROLES object is created just to test presence.
            return get_store().count_elements(ROLES$6) != 0;
        }
    }
    
    /**
     * Sets the "ROLES" element
     */
    public void setROLES(annotation.ROLES roles)
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.ROLES target = null;
            target = (annotation.ROLES)get_store().find_element_user(ROLES$6, 0);
            if (target == null)
            {
                target = (annotation.ROLES)get_store().add_element_user(ROLES$6);
            }
            // Copies the whole ROLES content from the argument into the first ROLES child,
            // creating that child when missing.
            target.set(roles);
        }
    }
    
    /**
     * Appends and returns a new empty "ROLES" element
     */
    public annotation.ROLES addNewROLES()
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.ROLES target = null;
            // Each call adds another ROLES element, even when one already exists.
            target = (annotation.ROLES)get_store().add_element_user(ROLES$6);
            return target;
        }
    }
    
    /**
     * Unsets the "ROLES" element
     */
    public void unsetROLES()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first ROLES element; further duplicates stay in place.
            get_store().remove_element(ROLES$6, 0);
        }
    }
    
    /**
     * Gets the "TEAM-MEMBERS" element
     */
    public annotation.TEAMMEMBERS getTEAMMEMBERS()
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.TEAMMEMBERS target = null;
            // First TEAM-MEMBERS child or null, by the same rule as ROLES.
            target = (annotation.TEAMMEMBERS)get_store().find_element_user(TEAMMEMBERS$8, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "TEAM-MEMBERS" element
     */
    public boolean isSetTEAMMEMBERS()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True when at least one TEAM-MEMBERS child is present.
            return get_store().count_elements(TEAMMEMBERS$8) != 0;
        }
    }
    
    /**
     * Sets the "TEAM-MEMBERS" element
     */
    public void setTEAMMEMBERS(annotation.TEAMMEMBERS teammembers)
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.TEAMMEMBERS target = null;
            target = (annotation.TEAMMEMBERS)get_store().find_element_user(TEAMMEMBERS$8, 0);
            if (target == null)
            {
                target = (annotation.TEAMMEMBERS)get_store().add_element_user(TEAMMEMBERS$8);
            }
            // The existing TEAM-MEMBERS node is kept and filled with a copy of the argument.
            target.set(teammembers);
        }
    }
    
    /**
     * Appends and returns a new empty "TEAM-MEMBERS" element
     */
    public annotation.TEAMMEMBERS addNewTEAMMEMBERS()
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.TEAMMEMBERS target = null;
            // Adds a fresh TEAM-MEMBERS child unconditionally, so two calls leave two elements.
            target = (annotation.TEAMMEMBERS)get_store().add_element_user(TEAMMEMBERS$8);
            return target;
        }
    }
    
    /**
     * Unsets the "TEAM-MEMBERS" element
     */
    public void unsetTEAMMEMBERS()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first TEAM-MEMBERS child only.
            get_store().remove_element(TEAMMEMBERS$8, 0);
        }
    }
    
    /**
     * Gets the "COMPANY-SPECIFIC-INFO" element
     */
    public annotation.COMPANYSPECIFICINFO getCOMPANYSPECIFICINFO()
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.COMPANYSPECIFICINFO target = null;
            // COMPANY-SPECIFIC-INFO is read like the other complex children, first match or null.
            target = (annotation.COMPANYSPECIFICINFO)get_store().find_element_user(COMPANYSPECIFICINFO$10, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "COMPANY-SPECIFIC-INFO" element
     */
    public boolean isSetCOMPANYSPECIFICINFO()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True when at least one COMPANY-SPECIFIC-INFO child exists.
            return get_store().count_elements(COMPANYSPECIFICINFO$10) != 0;
        }
    }
    
    /**
     * Sets the "COMPANY-SPECIFIC-INFO" element
     */
    public void setCOMPANYSPECIFICINFO(annotation.COMPANYSPECIFICINFO companyspecificinfo)
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.COMPANYSPECIFICINFO target = null;
            target = (annotation.COMPANYSPECIFICINFO)get_store().find_element_user(COMPANYSPECIFICINFO$10, 0);
            if (target == null)
            {
                target = (annotation.COMPANYSPECIFICINFO)get_store().add_element_user(COMPANYSPECIFICINFO$10);
            }
            // Copies the argument into the first COMPANY-SPECIFIC-INFO child, creating it when
            // missing.
            target.set(companyspecificinfo);
        }
    }
    
    /**
     * Appends and returns a new empty "COMPANY-SPECIFIC-INFO" element
     */
    public annotation.COMPANYSPECIFICINFO addNewCOMPANYSPECIFICINFO()
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.COMPANYSPECIFICINFO target = null;
            // Adds a new empty COMPANY-SPECIFIC-INFO child whether or not one already exists.
            target = (annotation.COMPANYSPECIFICINFO)get_store().add_element_user(COMPANYSPECIFICINFO$10);
            return target;
        }
    }
    
    /**
     * Unsets the "COMPANY-SPECIFIC-INFO" element
     */
    public void unsetCOMPANYSPECIFICINFO()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first COMPANY-SPECIFIC-INFO child.
            get_store().remove_element(COMPANYSPECIFICINFO$10, 0);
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
            org.apache.xmlbeans.SimpleValue target = null;
            // Attributes are looked up by name alone, with no index, since an element carries at
            // most one attribute of a given name.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ID$12);
            if (target == null)
            {
                return null;
            }
            // The attribute text is returned as stored; null means the ID attribute is absent.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "ID" attribute
     */
    public org.apache.xmlbeans.XmlID xgetID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlID target = null;
            // Gives the attribute typed as XmlID, or null when the attribute is absent.
            target = (org.apache.xmlbeans.XmlID)get_store().find_attribute_user(ID$12);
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
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ID$12);
            if (target == null)
            {
                // add_attribute_user creates the ID attribute when it is missing, so setID both
                // adds and updates it.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ID$12);
            }
            target.setStringValue(id);
        }
    }
    
    /**
     * Sets (as xml) the "ID" attribute
     */
    public void xsetID(org.apache.xmlbeans.XmlID id)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlID target = null;
            target = (org.apache.xmlbeans.XmlID)get_store().find_attribute_user(ID$12);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlID)get_store().add_attribute_user(ID$12);
            }
            // Copies the XmlID value into this element's ID attribute.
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
            org.apache.xmlbeans.SimpleValue target = null;
            // OID is read like ID: its text, or null when the attribute is absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(OID$14);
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
    public org.apache.xmlbeans.XmlString xgetOID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Live XmlString view of OID, or null when the attribute is absent.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(OID$14);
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
            // Tests presence by lookup rather than by counting; an OID attribute with empty text
            // still counts as set.
            return get_store().find_attribute_user(OID$14) != null;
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
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(OID$14);
            if (target == null)
            {
                // Creates the OID attribute on first use, so a later isSetOID returns true.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(OID$14);
            }
            // Replaces any earlier OID text.
            target.setStringValue(oid);
        }
    }
    
    /**
     * Sets (as xml) the "OID" attribute
     */
    public void xsetOID(org.apache.xmlbeans.XmlString oid)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(OID$14);
            if (target == null)
            {
                // Adds the OID attribute when absent, then copies the argument's value into it.
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(OID$14);
            }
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
            // After removal, isSetOID returns false and getOID returns null.
            get_store().remove_attribute(OID$14);
        }
    }
}
