package annotation.impl;

import annotation.RELATEDDOC;
import annotation.RELATEDDOCS;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML RELATED-DOCS(@).
 *
 * This is a complex type.
 */
public class RELATEDDOCSImpl extends XmlComplexContentImpl implements RELATEDDOCS
{
  private static final long serialVersionUID = 1L;
  
  public RELATEDDOCSImpl(SchemaType sType)
  {
    super(sType);
  }
  
  /**
   * Empty namespace: only unqualified RELATED-DOC elements match.
   */
  private static final QName RELATEDDOC$0 = 
    new QName("", "RELATED-DOC");
  
  
  /**
   * Gets array of all "RELATED-DOC" elements
   */
  public RELATEDDOC[] getRELATEDDOCArray()
  {
    synchronized (monitor())
    {
      check_orphaned();
      List targetList = new ArrayList();
      get_store().find_all_element_users(RELATEDDOC$0, targetList);
      // Sizing the array to the list lets toArray fill it in place. The array is a snapshot; its
      // elements stay live.
      RELATEDDOC[] result = new RELATEDDOC[targetList.size()];
      targetList.toArray(result);
      return result;
    }
  }
  
  /**
   * Gets ith "RELATED-DOC" element
   */
  public RELATEDDOC getRELATEDDOCArray(int i)
  {
    synchronized (monitor())
    {
      check_orphaned();
      RELATEDDOC target = null;
      target = (RELATEDDOC)get_store().find_element_user(RELATEDDOC$0, i);
      // Null from the store means i is past the end; with two RELATED-DOC elements, index 2
      // throws.
      if (target == null)
      {
        throw new IndexOutOfBoundsException();
      }
      return target;
    }
  }
  
  /**
   * Returns number of "RELATED-DOC" element
   */
  public int sizeOfRELATEDDOCArray()
  {
    synchronized (monitor())
    {
      check_orphaned();
      return get_store().count_elements(RELATEDDOC$0);
    }
  }
  
  /**
   * Sets array of all "RELATED-DOC" element
   */
  public void setRELATEDDOCArray(RELATEDDOC[] relateddocArray)
  {
    synchronized (monitor())
    {
      check_orphaned();
      // The RELATED-DOC children are made to match the given array as a whole.
      arraySetterHelper(relateddocArray, RELATEDDOC$0);
    }
  }
  
  /**
   * Sets ith "RELATED-DOC" element
   */
  public void setRELATEDDOCArray(int i, RELATEDDOC relateddoc)
  {
    synchronized (monitor())
    {
      check_orphaned();
      RELATEDDOC target = null;
      target = (RELATEDDOC)get_store().find_element_user(RELATEDDOC$0, i);
      // Only an existing element is overwritten; this never appends.
      if (target == null)
      {
        throw new IndexOutOfBoundsException();
      }
      target.set(relateddoc);
    }
  }
  
  /**
   * Inserts and returns a new empty value (as xml) as the ith "RELATED-DOC" element
   */
  public RELATEDDOC insertNewRELATEDDOC(int i)
  {
    synchronized (monitor())
    {
      check_orphaned();
      RELATEDDOC target = null;
      // The new element takes position i and later ones shift back; i = 0 puts it first.
      target = (RELATEDDOC)get_store().insert_element_user(RELATEDDOC$0, i);
      return target;
    }
  }
  
  /**
   * Appends and returns a new empty value (as xml) as the last "RELATED-DOC" element
   */
  public RELATEDDOC addNewRELATEDDOC()
  {
    synchronized (monitor())
    {
      check_orphaned();
      RELATEDDOC target = null;
      // Appends after the last RELATED-DOC; earlier indexes are unchanged.
      target = (RELATEDDOC)get_store().add_element_user(RELATEDDOC$0);
      return target;
    }
  }
  
  /**
   * Removes the ith "RELATED-DOC" element
   */
  public void removeRELATEDDOC(int i)
  {
    synchronized (monitor())
    {
      check_orphaned();
      get_store().remove_element(RELATEDDOC$0, i);
    }
  }
}
