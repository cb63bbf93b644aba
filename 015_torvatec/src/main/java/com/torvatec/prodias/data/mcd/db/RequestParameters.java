package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbParameter;
import asam.d.MCDDbParameters;
import asam.d.MCDDbRequestParameter;
import asam.d.MCDDbRequestParameters;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;
import com.torvatec.prodias.exceptions.mcd.ParameterizationException;
import com.torvatec.prodias.exceptions.mcd.ProgramViolationException;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.mcd.util.MCDPrecondition;

/**
 * Collection of {@link MCDDbRequestParameter}s.
 */
 public class RequestParameters extends AbstractNamedCollection<MCDDbRequestParameter> implements MCDDbRequestParameters
 {
   /**
   * @defaultValue 1
   */
   private static final long serialVersionUID = 1L;
   
   /**
    * Empty collection that rejects any added item.
    */
    public static final RequestParameters NO_REQUEST_PARAMS = new RequestParameters(0)
    {
      /**
       * Automatic serial version for class {@link RequestParameters}.
       */
      private static final long serialVersionUID = 1L;

      // Every addition is rejected, so this shared instance stays empty.
      @Override
      public void addItem(MCDDbRequestParameter pItem) throws MCDException
      {
        throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_WRONG_STATE);
      }
     
    };
   
   /**
    * Default initial capacity of 20.
    */
   public RequestParameters()
   {
     super(20);
   }
   
   public RequestParameters(int pInitialCapacity)
   {
     super(pInitialCapacity);
   }
   
   /**
    * Items go through addItem in index order, so each length key must come before its
    * variable-length parameter. A non-request item stops the copy with a cast error, and earlier
    * items stay added.
    */
   public RequestParameters(MCDDbParameters pDbParameters) throws MCDException
   {
     MCDPrecondition.notNull(pDbParameters);
     long count = pDbParameters.getCount();
     for (long i = 0; i < count; i++)
     {
       MCDDbParameter dbParameter = pDbParameters.getItemByIndex(i);
       if (!(dbParameter instanceof MCDDbRequestParameter))
       {
         throw SystemException.createCastException("MCDDbRequestParameter", dbParameter);
       }
       addItem((MCDDbRequestParameter)dbParameter);
     }
   }
   
   public int getObjectType() throws MCDException
   {
     return 3214;
   }
   
   @Override
   public synchronized void addItem(MCDDbRequestParameter pItem) throws MCDException
   {
     // The item is added only after its length key is found, so a rejected item is not left in
     // the collection.
     if (pItem.isVariableLength())
     {
       // A variable-length item must be a RequestParameter because the length key is stored on
       // that class.
       if (!(pItem instanceof RequestParameter))
       {
         throw SystemException.createCastException("RequestParameter", pItem);
       }
       RequestParameter requestParam = (RequestParameter) pItem;
       String lengthKeyDopId = requestParam.getDopInformation().getLengthKeyDopId();
       if (lengthKeyDopId == null)
       {
         throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.DB_OBJECT_NOT_FOUND,
             "lengthKeyDopId is null for variable length request parameter with short name '" + pItem.getShortName() + '\'');
       }
       // Only items before the new one are searched, since it is not added yet. Items are
       // matched by unique object identifier against the length key DOP id, and the first match is
       // used.
       MCDDbRequestParameter lengthKey = null;
       // the length key has to precede the item that is added
       for (int i = 0; i < mSize; i++)
       {
         MCDDbRequestParameter item = (MCDDbRequestParameter) mItems[i];
         if (lengthKeyDopId.equals(item.getUniqueObjectIdentifier()))
         {
           lengthKey = item;
           break;
         }
       }
       if (lengthKey == null)
       {
         throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.DB_OBJECT_NOT_FOUND,
             "no length key found for variable length request parameter with short name '" + pItem.getShortName() + '\'');
       }
       requestParam.setLengthKey(lengthKey);
     }
     super.addItem(pItem);
   }
 }
