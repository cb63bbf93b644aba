package annotation.impl;

/**
 * An XML SDG(@).
 *
 * This is a complex type.
 */
public class SDGImpl extends SPECIALDATAImpl implements annotation.SDG
{
   private static final long serialVersionUID = 1L;
   
   public SDGImpl(org.apache.xmlbeans.SchemaType sType)
   {
      super(sType);
   }
   
   /**
    * Names have an empty namespace, so only unqualified SDG-CAPTION, SDG and SD children match
    * these lookups.
    */
   private static final javax.xml.namespace.QName SDGCAPTION$0 =
      new javax.xml.namespace.QName("", "SDG-CAPTION");
   private static final javax.xml.namespace.QName SDG$2 =
      new javax.xml.namespace.QName("", "SDG");
   private static final javax.xml.namespace.QName SD$4 =
      new javax.xml.namespace.QName("", "SD");
   
   
   /**
    * Gets the "SDG-CAPTION" element
    */
   public annotation.SDGCAPTION getSDGCAPTION()
   {
      // Every accessor holds the store's monitor, so a find followed by an add or set cannot
      // interleave with another thread working on the same document.
      synchronized (monitor())
      {
         // Runs before any store access, so a detached object fails at once.
         check_orphaned();
         annotation.SDGCAPTION target = null;
         target = (annotation.SDGCAPTION)get_store().find_element_user(SDGCAPTION$0, 0);
         // A missing caption gives null, so callers must test for null or call isSetSDGCAPTION
         // first.
         if (target == null)
         {
            return null;
         }
         return target;
      }
   }
   
   /**
    * True if has "SDG-CAPTION" element
    */
   public boolean isSetSDGCAPTION()
   {
      synchronized (monitor())
      {
         check_orphaned();
         // Any count above zero reports true, including when more than one caption is present.
         return get_store().count_elements(SDGCAPTION$0) != 0;
      }
   }
   
   /**
    * Sets the "SDG-CAPTION" element
    */
   public void setSDGCAPTION(annotation.SDGCAPTION sdgcaption)
   {
      synchronized (monitor())
      {
         check_orphaned();
         annotation.SDGCAPTION target = null;
         target = (annotation.SDGCAPTION)get_store().find_element_user(SDGCAPTION$0, 0);
         // Reusing the first existing caption means this setter never creates a second caption; it
         // adds one only when none exists.
         if (target == null)
         {
            target = (annotation.SDGCAPTION)get_store().add_element_user(SDGCAPTION$0);
         }
         // Copies the content of the argument into the stored caption; the argument itself is not
         // attached to this document.
         target.set(sdgcaption);
      }
   }
   
   /**
    * Appends and returns a new empty "SDG-CAPTION" element
    */
   public annotation.SDGCAPTION addNewSDGCAPTION()
   {
      synchronized (monitor())
      {
         check_orphaned();
         annotation.SDGCAPTION target = null;
         // Unlike setSDGCAPTION, this always appends, even if a caption already exists.
         target = (annotation.SDGCAPTION)get_store().add_element_user(SDGCAPTION$0);
         return target;
      }
   }
   
   /**
    * Unsets the "SDG-CAPTION" element
    */
   public void unsetSDGCAPTION()
   {
      synchronized (monitor())
      {
         check_orphaned();
         // Removes only the first caption, at index 0.
         get_store().remove_element(SDGCAPTION$0, 0);
      }
   }
   
   /**
    * Gets array of all "SDG" elements
    */
   public annotation.SDG[] getSDGArray()
   {
      synchronized (monitor())
      {
         check_orphaned();
         // The returned array is a snapshot of the children at this moment. It is zero-length when
         // there are none and never null; later adds or removes do not change its length.
         java.util.List targetList = new java.util.ArrayList();
         get_store().find_all_element_users(SDG$2, targetList);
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
         // A null result means i is outside 0 to size minus 1, and this is reported as an
         // exception instead of null.
         target = (annotation.SDG)get_store().find_element_user(SDG$2, i);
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
         return get_store().count_elements(SDG$2);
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
         // Replaces the whole run of SDG children with the array's contents.
         arraySetterHelper(sdgArray, SDG$2);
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
         target = (annotation.SDG)get_store().find_element_user(SDG$2, i);
         if (target == null)
         {
            throw new IndexOutOfBoundsException();
         }
         // Overwrites the content in place, so the element keeps its position among its siblings.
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
         // Later SDG elements shift up by one index.
         target = (annotation.SDG)get_store().insert_element_user(SDG$2, i);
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
         // The new element goes after the current last SDG.
         target = (annotation.SDG)get_store().add_element_user(SDG$2);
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
         // Later SDG elements shift down by one, so removing in a forward loop skips entries.
         get_store().remove_element(SDG$2, i);
      }
   }
   
   /**
    * Gets array of all "SD" elements
    */
   public annotation.SD[] getSDArray()
   {
      synchronized (monitor())
      {
         check_orphaned();
         // A snapshot like getSDGArray. It is zero-length when there is no SD.
         java.util.List targetList = new java.util.ArrayList();
         get_store().find_all_element_users(SD$4, targetList);
         annotation.SD[] result = new annotation.SD[targetList.size()];
         targetList.toArray(result);
         return result;
      }
   }
   
   /**
    * Gets ith "SD" element
    */
   public annotation.SD getSDArray(int i)
   {
      synchronized (monitor())
      {
         check_orphaned();
         annotation.SD target = null;
         // Null from the store means i is out of range. For example, with 2 SD children, i = 2
         // throws.
         target = (annotation.SD)get_store().find_element_user(SD$4, i);
         if (target == null)
         {
            throw new IndexOutOfBoundsException();
         }
         return target;
      }
   }
   
   /**
    * Returns number of "SD" element
    */
   public int sizeOfSDArray()
   {
      synchronized (monitor())
      {
         check_orphaned();
         return get_store().count_elements(SD$4);
      }
   }
   
   /**
    * Sets array of all "SD" element
    */
   public void setSDArray(annotation.SD[] sdArray)
   {
      synchronized (monitor())
      {
         check_orphaned();
         // Replaces every SD child with the array's contents.
         arraySetterHelper(sdArray, SD$4);
      }
   }
   
   /**
    * Sets ith "SD" element
    */
   public void setSDArray(int i, annotation.SD sd)
   {
      synchronized (monitor())
      {
         check_orphaned();
         annotation.SD target = null;
         target = (annotation.SD)get_store().find_element_user(SD$4, i);
         if (target == null)
         {
            throw new IndexOutOfBoundsException();
         }
         target.set(sd);
      }
   }
   
   /**
    * Inserts and returns a new empty value (as xml) as the ith "SD" element
    */
   public annotation.SD insertNewSD(int i)
   {
      synchronized (monitor())
      {
         check_orphaned();
         annotation.SD target = null;
         // Inserts at i and moves the former i-th and later SD elements one place on.
         target = (annotation.SD)get_store().insert_element_user(SD$4, i);
         return target;
      }
   }
   
   /**
    * Appends and returns a new empty value (as xml) as the last "SD" element
    */
   public annotation.SD addNewSD()
   {
      synchronized (monitor())
      {
         check_orphaned();
         annotation.SD target = null;
         target = (annotation.SD)get_store().add_element_user(SD$4);
         return target;
      }
   }
   
   /**
    * Removes the ith "SD" element
    */
   public void removeSD(int i)
   {
      synchronized (monitor())
      {
         check_orphaned();
         // Indices of later SD elements drop by one after this.
         get_store().remove_element(SD$4, i);
      }
   }
}
