package annotation.impl;

import annotation.REQSTATUS;
import annotation.REQSTATUSES;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML REQ-STATUSES(@).
 *
 * This is a complex type.
 */
public class REQSTATUSESImpl extends XmlComplexContentImpl implements REQSTATUSES
{
  private static final long serialVersionUID = 1L;
  
  public REQSTATUSESImpl(SchemaType sType)
  {
    super(sType);
  }
  
  /**
   * Empty namespace: only unqualified REQ-STATUS elements match.
   */
  private static final QName REQSTATUS$0 = 
    new QName("", "REQ-STATUS");
  
  
  /**
   * Gets array of all "REQ-STATUS" elements
   */
  public REQSTATUS[] getREQSTATUSArray()
  {
    synchronized (monitor())
    {
      check_orphaned();
      List targetList = new ArrayList();
      get_store().find_all_element_users(REQSTATUS$0, targetList);
      // Sizing the array to the list lets toArray fill it in place. The array is a snapshot; its
      // elements stay live.
      REQSTATUS[] result = new REQSTATUS[targetList.size()];
      targetList.toArray(result);
      return result;
    }
  }
  
  /**
   * Gets ith "REQ-STATUS" element
   */
  public REQSTATUS getREQSTATUSArray(int i)
  {
    synchronized (monitor())
    {
      check_orphaned();
      REQSTATUS target = null;
      target = (REQSTATUS)get_store().find_element_user(REQSTATUS$0, i);
      // Null from the store means i is past the end; with one REQ-STATUS, index 1 throws.
      if (target == null)
      {
        throw new IndexOutOfBoundsException();
      }
      return target;
    }
  }
  
  /**
   * Returns number of "REQ-STATUS" element
   */
  public int sizeOfREQSTATUSArray()
  {
    synchronized (monitor())
    {
      check_orphaned();
      return get_store().count_elements(REQSTATUS$0);
    }
  }
  
  /**
   * Sets array of all "REQ-STATUS" element
   */
  public void setREQSTATUSArray(REQSTATUS[] reqstatusArray)
  {
    synchronized (monitor())
    {
      check_orphaned();
      // The REQ-STATUS children are made to match the given array as a whole.
      arraySetterHelper(reqstatusArray, REQSTATUS$0);
    }
  }
  
  /**
   * Sets ith "REQ-STATUS" element
   */
  public void setREQSTATUSArray(int i, REQSTATUS reqstatus)
  {
    synchronized (monitor())
    {
      check_orphaned();
      REQSTATUS target = null;
      target = (REQSTATUS)get_store().find_element_user(REQSTATUS$0, i);
      // Only an existing element is overwritten; this never appends.
      if (target == null)
      {
        throw new IndexOutOfBoundsException();
      }
      target.set(reqstatus);
    }
  }
  
  /**
   * Inserts and returns a new empty value (as xml) as the ith "REQ-STATUS" element
   */
  public REQSTATUS insertNewREQSTATUS(int i)
  {
    synchronized (monitor())
    {
      check_orphaned();
      REQSTATUS target = null;
      // The new element takes position i and later ones shift back; i = 0 puts it first.
      target = (REQSTATUS)get_store().insert_element_user(REQSTATUS$0, i);
      return target;
    }
  }
  
  /**
   * Appends and returns a new empty value (as xml) as the last "REQ-STATUS" element
   */
  public REQSTATUS addNewREQSTATUS()
  {
    synchronized (monitor())
    {
      check_orphaned();
      REQSTATUS target = null;
      // Appends after the last REQ-STATUS; earlier indexes are unchanged.
      target = (REQSTATUS)get_store().add_element_user(REQSTATUS$0);
      return target;
    }
  }
  
  /**
   * Removes the ith "REQ-STATUS" element
   */
  public void removeREQSTATUS(int i)
  {
    synchronized (monitor())
    {
      check_orphaned();
      get_store().remove_element(REQSTATUS$0, i);
    }
  }
}
