/*
 * Backs the ATTRIBUTE-STATUSES complex type as a view over the XmlBeans store. The outer class
 * reads and edits a repeated list of ATTRIBUTE-STATUS children. The nested ATTRIBUTESTATUSImpl
 * handles each child's optional SUBITEM-SNPATHREF and ATTRIBUTE elements and its STATUS attribute,
 * whose value type is STATUSImpl. Every accessor holds monitor() for its whole body and calls
 * check_orphaned before touching get_store(), so each find, count, add or remove runs as one step
 * under that lock. No values are kept in fields: each call looks the child up again in the store
 * by its QName.
 */
package annotation.impl;

import annotation.ATTRIBUTESTATUSES;
import annotation.SNPATHREF;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML ATTRIBUTE-STATUSES(@).
 *
 * This is a complex type.
 */
public class ATTRIBUTESTATUSESImpl extends XmlComplexContentImpl implements ATTRIBUTESTATUSES {
  private static final long serialVersionUID = 1L;

  public ATTRIBUTESTATUSESImpl(SchemaType sType) {
    super(sType);
  }

  /**
   * The namespace URI is empty, so only ATTRIBUTE-STATUS elements without a namespace are matched;
   * one carrying a namespace is not found by any accessor here.
   */
  private static final QName ATTRIBUTESTATUS_QNAME = new QName("", "ATTRIBUTE-STATUS");

  /**
   * Gets array of all "ATTRIBUTE-STATUS" elements
   */
  @Override
  public ATTRIBUTESTATUSES.ATTRIBUTESTATUS[] getATTRIBUTESTATUSArray() {
    synchronized (monitor()) {
      check_orphaned();
      List targetList = new ArrayList();
      // The store fills the list with every matching child, and the list is then copied into a
      // typed array.
      get_store().find_all_element_users(ATTRIBUTESTATUS_QNAME, targetList);
      // With no children the size is 0 and an empty array is returned, never null; each call
      // builds a new array, so reassigning its slots does not change the XML.
      ATTRIBUTESTATUSES.ATTRIBUTESTATUS[] result = new ATTRIBUTESTATUSES.ATTRIBUTESTATUS[targetList.size()];
      targetList.toArray(result);
      return result;
    }
  }

  /**
   * Gets ith "ATTRIBUTE-STATUS" element
   */
  @Override
  public ATTRIBUTESTATUSES.ATTRIBUTESTATUS getATTRIBUTESTATUSArray(int i) {
    synchronized (monitor()) {
      check_orphaned();
      ATTRIBUTESTATUSES.ATTRIBUTESTATUS target = null;
      // find_element_user yields null for an index past the last child, and that null becomes
      // IndexOutOfBoundsException below; for example, with two children, index 2 throws.
      target = (ATTRIBUTESTATUSES.ATTRIBUTESTATUS) get_store().find_element_user(ATTRIBUTESTATUS_QNAME, i);
      if (target == null) {
        throw new IndexOutOfBoundsException();
      }
      return target;
    }
  }

  /**
   * Returns number of "ATTRIBUTE-STATUS" element
   */
  @Override
  public int sizeOfATTRIBUTESTATUSArray() {
    synchronized (monitor()) {
      check_orphaned();
      // The count comes straight from the store on each call, so it reflects any inserts or
      // removals made since the last call.
      return get_store().count_elements(ATTRIBUTESTATUS_QNAME);
    }
  }

  /**
   * Sets array of all "ATTRIBUTE-STATUS" element
   */
  @Override
  public void setATTRIBUTESTATUSArray(ATTRIBUTESTATUSES.ATTRIBUTESTATUS[] ATTRIBUTESTATUSArray) {
    synchronized (monitor()) {
      check_orphaned();
      // arraySetterHelper brings the ATTRIBUTE-STATUS children into line with the given array, so
      // afterwards their count equals the array length.
      arraySetterHelper(ATTRIBUTESTATUSArray, ATTRIBUTESTATUS_QNAME);
    }
  }

  /**
   * Sets ith "ATTRIBUTE-STATUS" element
   */
  @Override
  public void setATTRIBUTESTATUSArray(int i, ATTRIBUTESTATUSES.ATTRIBUTESTATUS ATTRIBUTESTATUS) {
    synchronized (monitor()) {
      check_orphaned();
      ATTRIBUTESTATUSES.ATTRIBUTESTATUS target = null;
      // Only overwrites a child that already exists: unlike the array setter it never grows the
      // list, so an index equal to the current size throws instead of appending.
      target = (ATTRIBUTESTATUSES.ATTRIBUTESTATUS) get_store().find_element_user(ATTRIBUTESTATUS_QNAME, i);
      if (target == null) {
        throw new IndexOutOfBoundsException();
      }
      // set copies the argument's content into the child already in the tree.
      target.set(ATTRIBUTESTATUS);
    }
  }

  /**
   * Inserts and returns a newly created "ATTRIBUTE-STATUS" element
   */
  @Override
  public ATTRIBUTESTATUSES.ATTRIBUTESTATUS insertNewATTRIBUTESTATUS(int i) {
    synchronized (monitor()) {
      check_orphaned();
      ATTRIBUTESTATUSES.ATTRIBUTESTATUS target = null;
      // The new element goes in at position i and later children shift up by one; for example,
      // inserting at 0 into a list of two makes the old first child index 1.
      target = (ATTRIBUTESTATUSES.ATTRIBUTESTATUS) get_store().insert_element_user(ATTRIBUTESTATUS_QNAME, i);
      return target;
    }
  }

  /**
   * Appends and returns a newly created "ATTRIBUTE-STATUS" element
   */
  @Override
  public ATTRIBUTESTATUSES.ATTRIBUTESTATUS addNewATTRIBUTESTATUS() {
    synchronized (monitor()) {
      check_orphaned();
      ATTRIBUTESTATUSES.ATTRIBUTESTATUS target = null;
      // Appends after the last ATTRIBUTE-STATUS child; the new element starts empty and is
      // returned for the caller to fill in.
      target = (ATTRIBUTESTATUSES.ATTRIBUTESTATUS) get_store().add_element_user(ATTRIBUTESTATUS_QNAME);
      return target;
    }
  }

  /**
   * Removes the ith "ATTRIBUTE-STATUS" element
   */
  @Override
  public void removeATTRIBUTESTATUS(int i) {
    synchronized (monitor()) {
      check_orphaned();
      // Later children shift down by one, so a loop that removes by rising index skips every other
      // element.
      get_store().remove_element(ATTRIBUTESTATUS_QNAME, i);
    }
  }

  /**
   * An XML ATTRIBUTE-STATUS(@).
   *
   * This is a complex type.
   */
  public static class ATTRIBUTESTATUSImpl extends XmlComplexContentImpl
      implements annotation.ATTRIBUTESTATUSES.ATTRIBUTESTATUS {
    private static final long serialVersionUID = 1L;

    public ATTRIBUTESTATUSImpl(SchemaType sType) {
      super(sType);
    }

    /**
     * SUBITEM-SNPATHREF and ATTRIBUTE are looked up as child elements and STATUS as an attribute,
     * all with no namespace.
     */
    private static final QName SUBITEMSNPATHREF_QNAME = new QName("", "SUBITEM-SNPATHREF");
    private static final QName ATTRIBUTE_QNAME = new QName("", "ATTRIBUTE");
    private static final QName STATUS_QNAME = new QName("", "STATUS");

    /**
     * Gets the "SUBITEM-SNPATHREF" element
     */
    @Override
    public SNPATHREF getSUBITEMSNPATHREF() {
      synchronized (monitor()) {
        check_orphaned();
        SNPATHREF target = null;
        // Reads only the first SUBITEM-SNPATHREF; null means the element is absent.
        target = (SNPATHREF) get_store().find_element_user(SUBITEMSNPATHREF_QNAME, 0);
        if (target == null) {
          return null;
        }
        return target;
      }
    }

    /**
     * True if has "SUBITEM-SNPATHREF" element
     */
    @Override
    public boolean isSetSUBITEMSNPATHREF() {
      synchronized (monitor()) {
        check_orphaned();
        return get_store().count_elements(SUBITEMSNPATHREF_QNAME) != 0;
      }
    }

    /**
     * Sets the "SUBITEM-SNPATHREF" element
     */
    @Override
    public void setSUBITEMSNPATHREF(SNPATHREF SUBITEMSNPATHREF) {
      synchronized (monitor()) {
        check_orphaned();
        SNPATHREF target = null;
        // Reuses the first SUBITEM-SNPATHREF and adds one only when none exists, so repeated calls
        // keep a single element and copy the argument's content into it.
        target = (SNPATHREF) get_store().find_element_user(SUBITEMSNPATHREF_QNAME, 0);
        if (target == null) {
          target = (SNPATHREF) get_store().add_element_user(SUBITEMSNPATHREF_QNAME);
        }
        target.set(SUBITEMSNPATHREF);
      }
    }

    /**
     * Appends and returns a new empty "SUBITEM-SNPATHREF" element
     */
    @Override
    public SNPATHREF addNewSUBITEMSNPATHREF() {
      synchronized (monitor()) {
        check_orphaned();
        SNPATHREF target = null;
        // Appends unconditionally: if a SUBITEM-SNPATHREF already exists this makes a second one,
        // while getSUBITEMSNPATHREF still returns the first.
        target = (SNPATHREF) get_store().add_element_user(SUBITEMSNPATHREF_QNAME);
        return target;
      }
    }

    /**
     * Unsets the "SUBITEM-SNPATHREF" element
     */
    @Override
    public void unsetSUBITEMSNPATHREF() {
      synchronized (monitor()) {
        check_orphaned();
        // Removes only the element at index 0.
        get_store().remove_element(SUBITEMSNPATHREF_QNAME, 0);
      }
    }

    /**
     * Gets the "ATTRIBUTE" element
     */
    @Override
    public java.lang.String getATTRIBUTE() {
      synchronized (monitor()) {
        check_orphaned();
        SimpleValue target = null;
        // A missing ATTRIBUTE element yields null, not an empty string.
        target = (SimpleValue) get_store().find_element_user(ATTRIBUTE_QNAME, 0);
        if (target == null) {
          return null;
        }
        return target.getStringValue();
      }
    }

    /**
     * Gets (as xml) the "ATTRIBUTE" element
     */
    @Override
    public org.apache.xmlbeans.XmlString xgetATTRIBUTE() {
      synchronized (monitor()) {
        check_orphaned();
        org.apache.xmlbeans.XmlString target = null;
        // Unlike getATTRIBUTE, this returns the typed XmlString node itself rather than its text,
        // or null when the element is absent.
        target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(ATTRIBUTE_QNAME, 0);
        return target;
      }
    }

    /**
     * Sets the "ATTRIBUTE" element
     */
    @Override
    public void setATTRIBUTE(java.lang.String ATTRIBUTE) {
      synchronized (monitor()) {
        check_orphaned();
        SimpleValue target = null;
        // Find-or-add, as for SUBITEM-SNPATHREF, so repeated sets rewrite the text of one
        // ATTRIBUTE element.
        target = (SimpleValue) get_store().find_element_user(ATTRIBUTE_QNAME, 0);
        if (target == null) {
          target = (SimpleValue) get_store().add_element_user(ATTRIBUTE_QNAME);
        }
        target.setStringValue(ATTRIBUTE);
      }
    }

    /**
     * Sets (as xml) the "ATTRIBUTE" element
     */
    @Override
    public void xsetATTRIBUTE(org.apache.xmlbeans.XmlString ATTRIBUTE) {
      synchronized (monitor()) {
        check_orphaned();
        org.apache.xmlbeans.XmlString target = null;
        target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(ATTRIBUTE_QNAME, 0);
        if (target == null) {
          target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(ATTRIBUTE_QNAME);
        }
        target.set(ATTRIBUTE);
      }
    }

    /**
     * Gets the "STATUS" attribute
     */
    @Override
    public annotation.ATTRIBUTESTATUSES.ATTRIBUTESTATUS.STATUS.Enum getSTATUS() {
      synchronized (monitor()) {
        check_orphaned();
        SimpleValue target = null;
        // When STATUS is not written on the element, this falls back to the schema default, and it
        // returns null only when neither exists; so getSTATUS can return a value while isSetSTATUS
        // is false.
        target = (SimpleValue) get_store().find_attribute_user(STATUS_QNAME);
        if (target == null) {
          target = (SimpleValue) get_default_attribute_value(STATUS_QNAME);
        }
        if (target == null) {
          return null;
        }
        return (annotation.ATTRIBUTESTATUSES.ATTRIBUTESTATUS.STATUS.Enum) target.getEnumValue();
      }
    }

    /**
     * Gets (as xml) the "STATUS" attribute
     */
    @Override
    public annotation.ATTRIBUTESTATUSES.ATTRIBUTESTATUS.STATUS xgetSTATUS() {
      synchronized (monitor()) {
        check_orphaned();
        annotation.ATTRIBUTESTATUSES.ATTRIBUTESTATUS.STATUS target = null;
        target = (annotation.ATTRIBUTESTATUSES.ATTRIBUTESTATUS.STATUS) get_store().find_attribute_user(STATUS_QNAME);
        if (target == null) {
          // The same default fallback as getSTATUS, but the typed STATUS node is returned instead
          // of its enum value.
          target = (annotation.ATTRIBUTESTATUSES.ATTRIBUTESTATUS.STATUS) get_default_attribute_value(STATUS_QNAME);
        }
        return target;
      }
    }

    /**
     * True if has "STATUS" attribute
     */
    @Override
    public boolean isSetSTATUS() {
      synchronized (monitor()) {
        check_orphaned();
        // Tests only for an attribute written on the element and ignores the schema default that
        // getSTATUS falls back to.
        return get_store().find_attribute_user(STATUS_QNAME) != null;
      }
    }

    /**
     * Sets the "STATUS" attribute
     */
    @Override
    public void setSTATUS(annotation.ATTRIBUTESTATUSES.ATTRIBUTESTATUS.STATUS.Enum STATUS) {
      synchronized (monitor()) {
        check_orphaned();
        SimpleValue target = null;
        target = (SimpleValue) get_store().find_attribute_user(STATUS_QNAME);
        if (target == null) {
          // The attribute is created only when it is missing, and then the enum value is written
          // into it.
          target = (SimpleValue) get_store().add_attribute_user(STATUS_QNAME);
        }
        target.setEnumValue(STATUS);
      }
    }

    /**
     * Sets (as xml) the "STATUS" attribute
     */
    @Override
    public void xsetSTATUS(annotation.ATTRIBUTESTATUSES.ATTRIBUTESTATUS.STATUS STATUS) {
      synchronized (monitor()) {
        check_orphaned();
        annotation.ATTRIBUTESTATUSES.ATTRIBUTESTATUS.STATUS target = null;
        target = (annotation.ATTRIBUTESTATUSES.ATTRIBUTESTATUS.STATUS) get_store().find_attribute_user(STATUS_QNAME);
        if (target == null) {
          target = (annotation.ATTRIBUTESTATUSES.ATTRIBUTESTATUS.STATUS) get_store().add_attribute_user(STATUS_QNAME);
        }
        target.set(STATUS);
      }
    }

    /**
     * Unsets the "STATUS" attribute
     */
    @Override
    public void unsetSTATUS() {
      synchronized (monitor()) {
        check_orphaned();
        // After removal, getSTATUS reports the schema default again if the schema gives one, or
        // null otherwise.
        get_store().remove_attribute(STATUS_QNAME);
      }
    }

    /**
     * An XML STATUS(@).
     *
     * This is an atomic type that is a restriction of annotation.ATTRIBUTESTATUSES$ATTRIBUTESTATUS$STATUS.
     */
    public static class STATUSImpl extends org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx
        implements annotation.ATTRIBUTESTATUSES.ATTRIBUTESTATUS.STATUS {
      private static final long serialVersionUID = 1L;

      public STATUSImpl(SchemaType sType) {
        // The public constructor always passes false to the enumeration holder; the protected one
        // lets a subclass choose the flag.
        super(sType, false);
      }

      protected STATUSImpl(SchemaType sType, boolean b) {
        super(sType, b);
      }
    }
  }
}
