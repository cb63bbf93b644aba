/*
 * Models a document whose child is an unqualified sub element, accessed through the XMLBeans store
 * under the store's monitor lock after check_orphaned. getSub and setSub always work on the first
 * sub element (index 0), while addNewSub appends another one. Calling addNewSub when a sub already
 * exists therefore leaves two.
 */
package annotation.impl;

/**
 * An XML sub(@).
 *
 * This is an element.
 */
public class SubDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements annotation.SubDocument
{
   private static final long serialVersionUID = 1L;
   
   public SubDocumentImpl(org.apache.xmlbeans.SchemaType sType)
   {
      super(sType);
   }
   
   private static final javax.xml.namespace.QName SUB$0 =
      new javax.xml.namespace.QName("", "sub");
   
   
   /**
    * Gets the "sub" element
    */
   public annotation.SubDocument.Sub getSub()
   {
      synchronized (monitor())
      {
         check_orphaned();
         annotation.SubDocument.Sub target = null;
         target = (annotation.SubDocument.Sub)get_store().find_element_user(SUB$0, 0);
         if (target == null)
         {
            return null;
         }
         return target;
      }
   }
   
   /**
    * Sets the "sub" element
    */
   public void setSub(annotation.SubDocument.Sub sub)
   {
      synchronized (monitor())
      {
         check_orphaned();
         annotation.SubDocument.Sub target = null;
         target = (annotation.SubDocument.Sub)get_store().find_element_user(SUB$0, 0);
         if (target == null)
         {
            // One is created only when no sub exists; otherwise the existing first element
            // receives a copy of the argument's content.
            target = (annotation.SubDocument.Sub)get_store().add_element_user(SUB$0);
         }
         target.set(sub);
      }
   }
   
   /**
    * Appends and returns a new empty "sub" element
    */
   public annotation.SubDocument.Sub addNewSub()
   {
      synchronized (monitor())
      {
         check_orphaned();
         annotation.SubDocument.Sub target = null;
         target = (annotation.SubDocument.Sub)get_store().add_element_user(SUB$0);
         return target;
      }
   }
   /**
    * An XML sub(@).
    */
   public static class SubImpl extends annotation.impl.InlineImpl implements annotation.SubDocument.Sub
   {
      private static final long serialVersionUID = 1L;
      
      /**
       * The nested type declares only this constant and a constructor, so all behaviour of a sub
       * element comes from its superclass.
       */
      public SubImpl(org.apache.xmlbeans.SchemaType sType)
      {
         super(sType);
      }
      
   }
}
