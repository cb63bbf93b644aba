package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbParameter;
import asam.d.MCDDbParameters;
import asam.d.MCDDbResponseParameter;
import asam.d.MCDDbResponseParameters;
import asam.d.MCDException;
import asam.d.MCDValue;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;
import com.torvatec.prodias.exceptions.mcd.ProgramViolationException;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.mcd.Interval;
import com.torvatec.prodias.mcd.util.MCDPrecondition;

/**
 * Collection of {@link MCDDbResponseParameter}s.
 */
 public class ResponseParameters extends AbstractNamedCollection<MCDDbResponseParameter> implements MCDDbResponseParameters
 {
   /**
   * @defaultValue 1
   */
   private static final long serialVersionUID = 1L;
   
   /**
    * Empty collection that rejects any added item.
    */
    public static final ResponseParameters NO_RESPONSE_PARAMS = new ResponseParameters(0)
    {
      /**
       * Automatic serial version for class {@link ResponseParameters}.
       */
      private static final long serialVersionUID = 1L;
      
      // Every addition is rejected, so this shared instance stays empty.
      @Override
      public void addItem(MCDDbResponseParameter pItem) throws MCDException
      {
        throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_WRONG_STATE);
      }
    };
    
   /**
    * Searches for {@link MCDDbResponseParameter}, whose {@link MCDDbResponseParameter#getInterval}
    * matches a value. Returns the first matching entry, not the best match.
    * @param pDbParameters the database
    * @param pValue the value
    * @return the parameter with {@link Interval} matching pValue or null if not found
    * @throws MCDException
    */
   public static MCDDbResponseParameter findByIntervalMatch(MCDDbResponseParameters pDbParameters, MCDValue pValue) throws MCDException
   {
     MCDPrecondition.notNull(pDbParameters);
     MCDPrecondition.notNull(pValue);
     // Linear scan in index order. The first parameter whose interval contains the value wins,
     // even if a later one fits more narrowly. Example: intervals 0 to 100 and then 10 to 20,
     // value 15, returns the first.
     for (int index = 0; index < pDbParameters.getCount(); index++)
     {
       MCDDbResponseParameter parameter = pDbParameters.getItemByIndex(index);
       if (Interval.isInInterval(parameter.getInterval(), pValue))
       {
         return parameter;
       }
     }
     // No match yields null rather than an exception, so callers must check.
     return null;
   }
    
    /**
     * Default initial capacity of 20.
     */
    public ResponseParameters()
    {
      super(20);
    }
    
    public ResponseParameters(int pInitialCapacity)
    {
      super(pInitialCapacity);
    }
    
    /**
     * Items are added in index order. A non-response item stops the copy with a cast error, and
     * earlier items stay added.
     */
    public ResponseParameters(MCDDbParameters pDbParameters) throws MCDException
    {
      MCDPrecondition.notNull(pDbParameters);
      long count = pDbParameters.getCount();
      for (long i = 0; i < count; i++)
      {
        MCDDbParameter dbParameter = pDbParameters.getItemByIndex(i);
        if (!(dbParameter instanceof MCDDbResponseParameter))
        {
          throw SystemException.createCastException("MCDDbResponseParameter", dbParameter);
        }
        addItem((MCDDbResponseParameter)dbParameter);
      }
    }

    public int getObjectType() throws MCDException
    {
      return 1175;
    }
 }
