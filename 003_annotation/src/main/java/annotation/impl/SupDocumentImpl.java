/*
 * Models a document whose child is an unqualified sup element, reached through the XMLBeans store
 * while holding the store's monitor and after check_orphaned. getSup and setSup act on the sup at
 * index 0, whereas addNewSup always appends. Using addNewSup on a document that already has a sup
 * therefore yields a second one.
 */
package annotation.impl;

/**
 * An XML sup(@).
 *
 * This is an element.
 */
public class SupDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements annotation.SupDocument
{
   private static final long serialVersionUID = 1L;
   
   public SupDocumentImpl(org.apache.xmlbeans.SchemaType sType)
   {
      super(sType);
   }
   
   private static final javax.xml.namespace.QName SUP$0 =
      new javax.xml.namespace.QName("", "sup");
   
   
   /**
    * Gets the "sup" element
    */
   public annotation.SupDocument.Sup getSup()
   {
      synchronized (monitor())
      {
         check_orphaned();
         annotation.SupDocument.Sup target = null;
         target = (annotation.SupDocument.Sup)get_store().find_element_user(SUP$0, 0);
         if (target == null)
         {
            // An absent sup element is reported as null; nothing is created by reading.
            return null;
         }
         return target;
      }
   }
   
   /**
    * Sets the "sup" element
    */
   public void setSup(annotation.SupDocument.Sup sup)
   {
      synchronized (monitor())
      {
         check_orphaned();
         annotation.SupDocument.Sup target = null;
         target = (annotation.SupDocument.Sup)get_store().find_element_user(SUP$0, 0);
         if (target == null)
         {
            // Reuses the existing first sup when there is one, so repeated calls copy new content
            // into the same element instead of adding elements.
            target = (annotation.SupDocument.Sup)get_store().add_element_user(SUP$0);
         }
         target.set(sup);
      }
   }
   
   /**
    * Appends and returns a new empty "sup" element
    */
   public annotation.SupDocument.Sup addNewSup()
   {
      synchronized (monitor())
      {
         check_orphaned();
         annotation.SupDocument.Sup target = null;
         target = (annotation.SupDocument.Sup)get_store().add_element_user(SUP$0);
         return target;
      }
   }
   /**
    * An XML sup(@).
    */
   public static class SupImpl extends annotation.impl.InlineImpl implements annotation.SupDocument.Sup
   {
      private static final long serialVersionUID = 1L;
      
      /**
       * Apart from this constructor the nested type adds nothing, so a sup element behaves exactly
       * like its superclass.
       */
      public SupImpl(org.apache.xmlbeans.SchemaType sType)
      {
         super(sType);
      }
      
   }
}
