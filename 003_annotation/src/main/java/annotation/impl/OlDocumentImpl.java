package annotation.impl;

import annotation.LiDocument;
import annotation.OlDocument;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML ol(@).
 *
 * This is a complex type.
 */
public class OlDocumentImpl extends XmlComplexContentImpl implements OlDocument
{
  private static final long serialVersionUID = 1L;
  
  public OlDocumentImpl(SchemaType sType)
  {
    super(sType);
  }
  
  /**
   * Empty namespace: only an unqualified ol element matches.
   */
  private static final QName OL$0 = 
    new QName("", "ol");
  
  
  /**
   * Gets the "ol" element
   */
  public OlDocument.Ol getOl()
  {
    synchronized (monitor())
    {
      check_orphaned();
      OlDocument.Ol target = null;
      // Only the first ol child is read; null when there is none.
      target = (OlDocument.Ol)get_store().find_element_user(OL$0, 0);
      if (target == null)
      {
        return null;
      }
      return target;
    }
  }
  
  /**
   * Sets the "ol" element
   */
  public void setOl(OlDocument.Ol ol)
  {
    synchronized (monitor())
    {
      check_orphaned();
      OlDocument.Ol target = null;
      // setOl overwrites the first ol in place and adds one only when none exists.
      target = (OlDocument.Ol)get_store().find_element_user(OL$0, 0);
      if (target == null)
      {
        target = (OlDocument.Ol)get_store().add_element_user(OL$0);
      }
      target.set(ol);
    }
  }
  
  /**
   * Appends and returns a new empty "ol" element
   */
  public OlDocument.Ol addNewOl()
  {
    synchronized (monitor())
    {
      check_orphaned();
      OlDocument.Ol target = null;
      // Always appends, even when an ol already exists, so repeated calls add further ol children.
      target = (OlDocument.Ol)get_store().add_element_user(OL$0);
      return target;
    }
  }
  /**
   * An XML ol(@).
   *
   * This is a complex type.
   */
  public static class OlImpl extends XmlComplexContentImpl implements OlDocument.Ol
  {
    private static final long serialVersionUID = 1L;
    
    public OlImpl(SchemaType sType)
    {
      super(sType);
    }
    
    private static final QName LI$0 = 
      new QName("", "li");
    
    
    /**
     * Gets array of all "li" elements
     */
    public LiDocument.Li[] getLiArray()
    {
      synchronized (monitor())
      {
        check_orphaned();
        List targetList = new ArrayList();
        get_store().find_all_element_users(LI$0, targetList);
        // Sizing the array to the list lets toArray fill it in place. The array is a snapshot:
        // later adds or removes don't change it, though the elements it holds stay live.
        LiDocument.Li[] result = new LiDocument.Li[targetList.size()];
        targetList.toArray(result);
        return result;
      }
    }
    
    /**
     * Gets ith "li" element
     */
    public LiDocument.Li getLiArray(int i)
    {
      synchronized (monitor())
      {
        check_orphaned();
        LiDocument.Li target = null;
        target = (LiDocument.Li)get_store().find_element_user(LI$0, i);
        // The store gives null past the end; with three li elements, index 3 throws here.
        if (target == null)
        {
          throw new IndexOutOfBoundsException();
        }
        return target;
      }
    }
    
    /**
     * Returns number of "li" element
     */
    public int sizeOfLiArray()
    {
      synchronized (monitor())
      {
        check_orphaned();
        return get_store().count_elements(LI$0);
      }
    }
    
    /**
     * Sets array of all "li" element
     */
    public void setLiArray(LiDocument.Li[] liArray)
    {
      synchronized (monitor())
      {
        check_orphaned();
        // The li children are made to match the given array as a whole.
        arraySetterHelper(liArray, LI$0);
      }
    }
    
    /**
     * Sets ith "li" element
     */
    public void setLiArray(int i, LiDocument.Li li)
    {
      synchronized (monitor())
      {
        check_orphaned();
        LiDocument.Li target = null;
        target = (LiDocument.Li)get_store().find_element_user(LI$0, i);
        // Only an existing li is overwritten; this never grows the list.
        if (target == null)
        {
          throw new IndexOutOfBoundsException();
        }
        target.set(li);
      }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "li" element
     */
    public LiDocument.Li insertNewLi(int i)
    {
      synchronized (monitor())
      {
        check_orphaned();
        LiDocument.Li target = null;
        // The new li takes position i and later ones shift back; i = 0 puts it first.
        target = (LiDocument.Li)get_store().insert_element_user(LI$0, i);
        return target;
      }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "li" element
     */
    public LiDocument.Li addNewLi()
    {
      synchronized (monitor())
      {
        check_orphaned();
        LiDocument.Li target = null;
        target = (LiDocument.Li)get_store().add_element_user(LI$0);
        return target;
      }
    }
    
    /**
     * Removes the ith "li" element
     */
    public void removeLi(int i)
    {
      synchronized (monitor())
      {
        check_orphaned();
        get_store().remove_element(LI$0, i);
      }
    }
  }
}
