/*
 * Gives typed read and write access to a MATURITY node's content, which is kept in an XMLBeans
 * store: four optional child elements (FUNC-ACCESS-KEY, ITEM-REF, DESC, SDGS) and three
 * attributes, two of them enumerated and one a plain string. Every accessor takes the node's
 * monitor and calls check_orphaned, so a node detached from its document fails before the store is
 * touched. It then finds, adds or removes the item by its QName. Setters reuse the first matching
 * item and create one only when none exists, but the addNew methods always append, and get, set
 * and unset only ever see the item at index 0. The two nested classes hold the enumerated
 * attribute values.
 */
package annotation.impl;

/**
 * An XML MATURITY(@).
 *
 * This is a complex type.
 */
public class MATURITYImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements annotation.MATURITY
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Takes the schema type that the superclass uses to check and convert content; all element and
     * attribute data lives in the store, not in fields of this class.
     */
    public MATURITYImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Each QName pairs an empty namespace URI with a local name, and the store matches items by
     * this exact name, so changing a local name here makes the matching accessors miss content
     * written under the old name.
     */
    private static final javax.xml.namespace.QName FUNCACCESSKEY$0 = 
        new javax.xml.namespace.QName("", "FUNC-ACCESS-KEY");
    private static final javax.xml.namespace.QName ITEMREF$2 = 
        new javax.xml.namespace.QName("", "ITEM-REF");
    private static final javax.xml.namespace.QName DESC$4 = 
        new javax.xml.namespace.QName("", "DESC");
    private static final javax.xml.namespace.QName SDGS$6 = 
        new javax.xml.namespace.QName("", "SDGS");
    /**
     * STATUS-DOC, STATUS-DEVELOPMENT and TARGET-MILESTONE are reached through the store's
     * attribute calls rather than its element calls, so they are read and written as attributes of
     * this node, not as children.
     */
    private static final javax.xml.namespace.QName STATUSDOC$8 = 
        new javax.xml.namespace.QName("", "STATUS-DOC");
    private static final javax.xml.namespace.QName STATUSDEVELOPMENT$10 = 
        new javax.xml.namespace.QName("", "STATUS-DEVELOPMENT");
    private static final javax.xml.namespace.QName TARGETMILESTONE$12 = 
        new javax.xml.namespace.QName("", "TARGET-MILESTONE");
    
    
    /**
     * Gets the "FUNC-ACCESS-KEY" element
     */
    public annotation.FUNCACCESSKEY getFUNCACCESSKEY()
    {
        // Holding the monitor for the whole lookup keeps it atomic against other accessors that
        // lock the same monitor.
        synchronized (monitor())
        {
            // check_orphaned runs before get_store so that a node removed from its document is
            // rejected before any store call.
            check_orphaned();
            annotation.FUNCACCESSKEY target = null;
            // Index 0 picks the first FUNC-ACCESS-KEY child; the store gives null when there is
            // none, so an absent element yields null rather than an exception.
            target = (annotation.FUNCACCESSKEY)get_store().find_element_user(FUNCACCESSKEY$0, 0);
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
            // Counts matching children instead of fetching one, so the answer is true for one or
            // more FUNC-ACCESS-KEY elements, including a second one appended by
            // addNewFUNCACCESSKEY.
            return get_store().count_elements(FUNCACCESSKEY$0) != 0;
        }
    }
    
    /**
     * Sets the "FUNC-ACCESS-KEY" element
     */
    public void setFUNCACCESSKEY(annotation.FUNCACCESSKEY funcaccesskey)
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.FUNCACCESSKEY target = null;
            // Reusing the existing first child means two calls in a row leave one element holding
            // the second value, not two elements.
            target = (annotation.FUNCACCESSKEY)get_store().find_element_user(FUNCACCESSKEY$0, 0);
            if (target == null)
            {
                // Only reached when no FUNC-ACCESS-KEY exists yet; the new empty child is then
                // filled by the set call below.
                target = (annotation.FUNCACCESSKEY)get_store().add_element_user(FUNCACCESSKEY$0);
            }
            // Writes into the found or newly added child, so the element exists afterwards
            // whatever state the node was in before.
            target.set(funcaccesskey);
        }
    }
    
    /**
     * Appends and returns a new empty "FUNC-ACCESS-KEY" element
     */
    public annotation.FUNCACCESSKEY addNewFUNCACCESSKEY()
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.FUNCACCESSKEY target = null;
            // Appends unconditionally: if a FUNC-ACCESS-KEY already exists the node ends up with
            // two, and get, set and unset keep working on the first only. Example: after
            // setFUNCACCESSKEY(a) and then addNewFUNCACCESSKEY(), getFUNCACCESSKEY still returns
            // the element holding a.
            target = (annotation.FUNCACCESSKEY)get_store().add_element_user(FUNCACCESSKEY$0);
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
            // Removes only the first FUNC-ACCESS-KEY child; a second one appended by addNew stays,
            // and isSetFUNCACCESSKEY keeps returning true.
            get_store().remove_element(FUNCACCESSKEY$0, 0);
        }
    }
    
    /**
     * Gets the "ITEM-REF" element
     */
    public annotation.ODXLINK getITEMREF()
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.ODXLINK target = null;
            // Same first-child lookup as the FUNC-ACCESS-KEY getter, typed as ODXLINK; a missing
            // ITEM-REF gives null.
            target = (annotation.ODXLINK)get_store().find_element_user(ITEMREF$2, 0);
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
            // True for one or more ITEM-REF children, so it does not show whether addNewITEMREF
            // left duplicates.
            return get_store().count_elements(ITEMREF$2) != 0;
        }
    }
    
    /**
     * Sets the "ITEM-REF" element
     */
    public void setITEMREF(annotation.ODXLINK itemref)
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.ODXLINK target = null;
            target = (annotation.ODXLINK)get_store().find_element_user(ITEMREF$2, 0);
            if (target == null)
            {
                // Creates ITEM-REF only on first write; later calls overwrite this same child.
                target = (annotation.ODXLINK)get_store().add_element_user(ITEMREF$2);
            }
            target.set(itemref);
        }
    }
    
    /**
     * Appends and returns a new empty "ITEM-REF" element
     */
    public annotation.ODXLINK addNewITEMREF()
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.ODXLINK target = null;
            // Appends even when an ITEM-REF exists, and the indexed calls of this class only reach
            // the first of them.
            target = (annotation.ODXLINK)get_store().add_element_user(ITEMREF$2);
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
            // Drops the first ITEM-REF child only; getITEMREF then returns the next one if addNew
            // had appended it, or null otherwise.
            get_store().remove_element(ITEMREF$2, 0);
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
            // Returns the first DESC child typed as DESCRIPTION, or null when the node has none.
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
                // Only reached when DESC is missing, so set never fails for an absent element.
                target = (annotation.DESCRIPTION)get_store().add_element_user(DESC$4);
            }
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
            // Always adds a new empty DESC at the end; the caller fills the returned object, which
            // is already part of the node.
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
            // Removes the first DESC only, mirroring the index 0 used by getDESC and setDESC.
            get_store().remove_element(DESC$4, 0);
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
            // Returns the first SDGS child, or null when there is none.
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
                // Creates SDGS only when absent; the set below then fills it from the argument.
                target = (annotation.SDGS)get_store().add_element_user(SDGS$6);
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
            // Appends a new empty SDGS whether or not one already exists.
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
            // Only the first SDGS child is removed; any later one remains.
            get_store().remove_element(SDGS$6, 0);
        }
    }
    
    /**
     * Gets the "STATUS-DOC" attribute
     */
    public annotation.MATURITY.STATUSDOC.Enum getSTATUSDOC()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // An attribute can occur only once on an element, so no index is passed, unlike the
            // element lookups above.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(STATUSDOC$8);
            if (target == null)
            {
                // When the attribute is absent the schema default is used instead, so a document
                // without STATUS-DOC can still yield a value while isSetSTATUSDOC returns false.
                target = (org.apache.xmlbeans.SimpleValue)get_default_attribute_value(STATUSDOC$8);
            }
            // Null here means the attribute is absent and the schema gives no default.
            if (target == null)
            {
                return null;
            }
            // getEnumValue returns the library's general enum object, which is cast to the nested
            // STATUSDOC.Enum type of this schema type.
            return (annotation.MATURITY.STATUSDOC.Enum)target.getEnumValue();
        }
    }
    
    /**
     * Gets (as xml) the "STATUS-DOC" attribute
     */
    public annotation.MATURITY.STATUSDOC xgetSTATUSDOC()
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.MATURITY.STATUSDOC target = null;
            target = (annotation.MATURITY.STATUSDOC)get_store().find_attribute_user(STATUSDOC$8);
            if (target == null)
            {
                // Uses the same default fallback as getSTATUSDOC, so the returned object can stand
                // for the schema default rather than an attribute that is in the document.
                target = (annotation.MATURITY.STATUSDOC)get_default_attribute_value(STATUSDOC$8);
            }
            return target;
        }
    }
    
    /**
     * True if has "STATUS-DOC" attribute
     */
    public boolean isSetSTATUSDOC()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts only an attribute that is actually in the document; a schema default does not
            // count, which is why this can be false while getSTATUSDOC returns a value.
            return get_store().find_attribute_user(STATUSDOC$8) != null;
        }
    }
    
    /**
     * Sets the "STATUS-DOC" attribute
     */
    public void setSTATUSDOC(annotation.MATURITY.STATUSDOC.Enum statusdoc)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(STATUSDOC$8);
            if (target == null)
            {
                // Creates the attribute on the first write; later writes reuse it.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(STATUSDOC$8);
            }
            // The typed parameter limits callers to constants of the STATUS-DOC enumeration.
            target.setEnumValue(statusdoc);
        }
    }
    
    /**
     * Sets (as xml) the "STATUS-DOC" attribute
     */
    public void xsetSTATUSDOC(annotation.MATURITY.STATUSDOC statusdoc)
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.MATURITY.STATUSDOC target = null;
            target = (annotation.MATURITY.STATUSDOC)get_store().find_attribute_user(STATUSDOC$8);
            if (target == null)
            {
                target = (annotation.MATURITY.STATUSDOC)get_store().add_attribute_user(STATUSDOC$8);
            }
            // Takes an XML-typed STATUSDOC value, the counterpart of xgetSTATUSDOC, for callers
            // that already hold one.
            target.set(statusdoc);
        }
    }
    
    /**
     * Unsets the "STATUS-DOC" attribute
     */
    public void unsetSTATUSDOC()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal getSTATUSDOC falls back to the schema default again, if there is one,
            // rather than returning null.
            get_store().remove_attribute(STATUSDOC$8);
        }
    }
    
    /**
     * Gets the "STATUS-DEVELOPMENT" attribute
     */
    public annotation.MATURITY.STATUSDEVELOPMENT.Enum getSTATUSDEVELOPMENT()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(STATUSDEVELOPMENT$10);
            if (target == null)
            {
                // Same default fallback as STATUS-DOC: an absent STATUS-DEVELOPMENT still gives
                // the schema default when one is declared.
                target = (org.apache.xmlbeans.SimpleValue)get_default_attribute_value(STATUSDEVELOPMENT$10);
            }
            if (target == null)
            {
                return null;
            }
            // Cast to the nested STATUSDEVELOPMENT.Enum type; null is returned only when the
            // attribute is absent and there is no default.
            return (annotation.MATURITY.STATUSDEVELOPMENT.Enum)target.getEnumValue();
        }
    }
    
    /**
     * Gets (as xml) the "STATUS-DEVELOPMENT" attribute
     */
    public annotation.MATURITY.STATUSDEVELOPMENT xgetSTATUSDEVELOPMENT()
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.MATURITY.STATUSDEVELOPMENT target = null;
            target = (annotation.MATURITY.STATUSDEVELOPMENT)get_store().find_attribute_user(STATUSDEVELOPMENT$10);
            if (target == null)
            {
                // The result may stand for the default value rather than an attribute in the
                // document, so check isSetSTATUSDEVELOPMENT to tell the two apart.
                target = (annotation.MATURITY.STATUSDEVELOPMENT)get_default_attribute_value(STATUSDEVELOPMENT$10);
            }
            return target;
        }
    }
    
    /**
     * True if has "STATUS-DEVELOPMENT" attribute
     */
    public boolean isSetSTATUSDEVELOPMENT()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // False whenever the attribute is absent from the document, even if the getter would
            // return a default.
            return get_store().find_attribute_user(STATUSDEVELOPMENT$10) != null;
        }
    }
    
    /**
     * Sets the "STATUS-DEVELOPMENT" attribute
     */
    public void setSTATUSDEVELOPMENT(annotation.MATURITY.STATUSDEVELOPMENT.Enum statusdevelopment)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(STATUSDEVELOPMENT$10);
            if (target == null)
            {
                // First write creates the attribute; later writes overwrite it in place.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(STATUSDEVELOPMENT$10);
            }
            target.setEnumValue(statusdevelopment);
        }
    }
    
    /**
     * Sets (as xml) the "STATUS-DEVELOPMENT" attribute
     */
    public void xsetSTATUSDEVELOPMENT(annotation.MATURITY.STATUSDEVELOPMENT statusdevelopment)
    {
        synchronized (monitor())
        {
            check_orphaned();
            annotation.MATURITY.STATUSDEVELOPMENT target = null;
            target = (annotation.MATURITY.STATUSDEVELOPMENT)get_store().find_attribute_user(STATUSDEVELOPMENT$10);
            if (target == null)
            {
                // Same find-or-add step as setSTATUSDEVELOPMENT, but it takes the XML-typed value.
                target = (annotation.MATURITY.STATUSDEVELOPMENT)get_store().add_attribute_user(STATUSDEVELOPMENT$10);
            }
            target.set(statusdevelopment);
        }
    }
    
    /**
     * Unsets the "STATUS-DEVELOPMENT" attribute
     */
    public void unsetSTATUSDEVELOPMENT()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Once the attribute is removed, the getters fall back to the schema default again.
            get_store().remove_attribute(STATUSDEVELOPMENT$10);
        }
    }
    
    /**
     * Gets the "TARGET-MILESTONE" attribute
     */
    public java.lang.String getTARGETMILESTONE()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TARGETMILESTONE$12);
            // Unlike the two enumerated attributes, no default is consulted here, so an absent
            // TARGET-MILESTONE gives null.
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "TARGET-MILESTONE" attribute
     */
    public org.apache.xmlbeans.XmlString xgetTARGETMILESTONE()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(TARGETMILESTONE$12);
            // Also returns null when the attribute is absent, since this getter has no default
            // fallback either.
            return target;
        }
    }
    
    /**
     * True if has "TARGET-MILESTONE" attribute
     */
    public boolean isSetTARGETMILESTONE()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Here presence matches the getters: this is false exactly when getTARGETMILESTONE
            // returns null.
            return get_store().find_attribute_user(TARGETMILESTONE$12) != null;
        }
    }
    
    /**
     * Sets the "TARGET-MILESTONE" attribute
     */
    public void setTARGETMILESTONE(java.lang.String targetmilestone)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TARGETMILESTONE$12);
            if (target == null)
            {
                // Creates TARGET-MILESTONE on the first write, so the setter works on a node that
                // lacks it.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(TARGETMILESTONE$12);
            }
            target.setStringValue(targetmilestone);
        }
    }
    
    /**
     * Sets (as xml) the "TARGET-MILESTONE" attribute
     */
    public void xsetTARGETMILESTONE(org.apache.xmlbeans.XmlString targetmilestone)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(TARGETMILESTONE$12);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(TARGETMILESTONE$12);
            }
            // Takes an XmlString instead of a Java String; the find-or-add step is the same as in
            // setTARGETMILESTONE.
            target.set(targetmilestone);
        }
    }
    
    /**
     * Unsets the "TARGET-MILESTONE" attribute
     */
    public void unsetTARGETMILESTONE()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal both getTARGETMILESTONE and xgetTARGETMILESTONE return null.
            get_store().remove_attribute(TARGETMILESTONE$12);
        }
    }
    /**
     * An XML STATUS-DOC(@).
     *
     * This is an atomic type that is a restriction of annotation.MATURITY$STATUS-DOC.
     */
    public static class STATUSDOCImpl extends org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx implements annotation.MATURITY.STATUSDOC
    {
        private static final long serialVersionUID = 1L;
        
        /**
         * The public constructor fixes the second superclass argument at false, while the
         * protected one below lets subclasses pass their own value.
         */
        public STATUSDOCImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType, false);
        }
        
        protected STATUSDOCImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
        {
            super(sType, b);
        }
    }
    /**
     * An XML STATUS-DEVELOPMENT(@).
     *
     * This is an atomic type that is a restriction of annotation.MATURITY$STATUS-DEVELOPMENT.
     */
    public static class STATUSDEVELOPMENTImpl extends org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx implements annotation.MATURITY.STATUSDEVELOPMENT
    {
        private static final long serialVersionUID = 1L;
        
        /**
         * Same two-constructor pattern as STATUSDOCImpl, for the STATUS-DEVELOPMENT enumeration.
         */
        public STATUSDEVELOPMENTImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType, false);
        }
        
        protected STATUSDEVELOPMENTImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
        {
            super(sType, b);
        }
    }
}
