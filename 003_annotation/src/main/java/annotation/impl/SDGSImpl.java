package annotation.impl;

/**
 * An XML SDGS(@).
 *
 * This is a complex type.
 */
public class SDGSImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements annotation.SDGS
{
   private static final long serialVersionUID = 1L;
   
   public SDGSImpl(org.apache.xmlbeans.SchemaType sType)
   {
      super(sType);
   }
   
   /**
    * Matches only an unqualified SDG child.
    */
   private static final javax.xml.namespace.QName SDG$0 =
      new javax.xml.namespace.QName("", "SDG");
   
   
   /**
    * Gets array of all "SDG" elements
    */
   public annotation.SDG[] getSDGArray()
   {
      // The lock covers the whole find and copy, so the array reflects one consistent state.
      synchronized (monitor())
      {
         check_orphaned();
         java.util.List targetList = new java.util.ArrayList();
         get_store().find_all_element_users(SDG$0, targetList);
         // The array is sized from the list, so it is empty rather than null when no SDG exists.
         annotation.SDG[] result = new annotation.SDG[targetList.size()];
         targetList.toArray(result);
         return result;
      }
   }
   
   /**
    * Gets ith "SDG" element
    */
   public annotation.SDG getSDGArray(int i)
   {
      synchronized (monitor())
      {
         check_orphaned();
         annotation.SDG target = null;
         // A null lookup is turned into IndexOutOfBoundsException, so this getter never returns
         // null.
         target = (annotation.SDG)get_store().find_element_user(SDG$0, i);
         if (target == null)
         {
            throw new IndexOutOfBoundsException();
         }
         return target;
      }
   }
   
   /**
    * Returns number of "SDG" element
    */
   public int sizeOfSDGArray()
   {
      synchronized (monitor())
      {
         check_orphaned();
         return get_store().count_elements(SDG$0);
      }
   }
   
   /**
    * Sets array of all "SDG" element
    */
   public void setSDGArray(annotation.SDG[] sdgArray)
   {
      synchronized (monitor())
      {
         check_orphaned();
         // The array's contents replace all current SDG children.
         arraySetterHelper(sdgArray, SDG$0);
      }
   }
   
   /**
    * Sets ith "SDG" element
    */
   public void setSDGArray(int i, annotation.SDG sdg)
   {
      synchronized (monitor())
      {
         check_orphaned();
         annotation.SDG target = null;
         // Only an existing index can be set. Use insertNewSDG or addNewSDG to grow the list.
         target = (annotation.SDG)get_store().find_element_user(SDG$0, i);
         if (target == null)
         {
            throw new IndexOutOfBoundsException();
         }
         // Copies the argument's content into the i-th element and keeps its position.
         target.set(sdg);
      }
   }
   
   /**
    * Inserts and returns a new empty value (as xml) as the ith "SDG" element
    */
   public annotation.SDG insertNewSDG(int i)
   {
      synchronized (monitor())
      {
         check_orphaned();
         annotation.SDG target = null;
         // Shifts the SDG elements from index i onward up by one.
         target = (annotation.SDG)get_store().insert_element_user(SDG$0, i);
         return target;
      }
   }
   
   /**
    * Appends and returns a new empty value (as xml) as the last "SDG" element
    */
   public annotation.SDG addNewSDG()
   {
      synchronized (monitor())
      {
         check_orphaned();
         annotation.SDG target = null;
         target = (annotation.SDG)get_store().add_element_user(SDG$0);
         return target;
      }
   }
   
   /**
    * Removes the ith "SDG" element
    */
   public void removeSDG(int i)
   {
      synchronized (monitor())
      {
         check_orphaned();
         // SDG elements after i move down by one index.
         get_store().remove_element(SDG$0, i);
      }
   }
}
