package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbParameter;
import asam.d.MCDDbParameters;
import asam.d.MCDDbResponse;
import asam.d.MCDDbResponseParameter;
import asam.d.MCDDbResponseParameters;
import asam.d.MCDException;

import com.torvatec.prodias.data.mcd.util.DopInformationProvider;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;

/**
 * {@link MCDDbResponse} implementation.
 */
public class Response extends AbstractDbObject implements MCDDbResponse
{
  /**
   * Automatic serial version for class {@link Response}.
   */
  private static final long serialVersionUID = 1L;
  /**
   * The responseType (positive, local negative or global negative response).
   */
  private int mResponseType;
  
  /**
   * All our response parameters.
   */
  private ResponseParameters mAllResponseParameters;
  
  /**
   * The visible response parameters, invisible ones replaced by their children.
   */
  private ResponseParameters mDbResponseParameters;
  
  /**
   * If {@link #mDbResponseParameters} (all) contain context depending parameters.
   */
  private boolean mContextDepended;
  
  /**
   * Creates a standard positive response.
   * 
   * @param pDbResponseParameters the {@link ResponseParameters}.
   * @return the created {@link Response}.
   * @throws MCDException
   *           if an error occurs.
   */
  public static Response createPositiveMCDDbResponse(ResponseParameters pDbResponseParameters) throws MCDException
  {
    // The type code passed here must be one of the three the constructor accepts.
    Response positiveResponse = new Response(new DbObject("#RtGen_Positive_Response"), pDbResponseParameters,
        28417);
    return positiveResponse;
  }
  
  /**
   * Creates a standard local negative response.
   * 
   * @param pDbResponseParameters the {@link ResponseParameters}.
   * @return the created {@link Response}.
   * @throws MCDException
   *           if an error occurs.
   */
  public static Response createNegativeMCDDbResponse(ResponseParameters pDbResponseParameters) throws MCDException
  {
    // Same as the positive variant, with the local negative type code.
    Response positiveResponse = new Response(new DbObject("#RtGen_Local_Negative_Response"), pDbResponseParameters,
        28418);
    return positiveResponse;
  }
  
  /**
   * Creates a new {@link Response}
   * 
   * @param pDbObject the created {@link DbObject}
   * @param pAllResponseParameters all {@link MCDDbResponseParameter}
   * @param pResponseType the {@link #mResponseType}
   * @throws MCDException if an error occurs
   */
  public Response(DbObject pDbObject, ResponseParameters pAllResponseParameters, int pResponseType) throws MCDException
  {
    super(pDbObject);
    Precondition.notNull(pAllResponseParameters, "AllResponseParameters");
    // Only these three response type codes are accepted; any other fails here.
    Precondition.check(
        pResponseType == 28419 || pResponseType == 28418
            || pResponseType == 28417,
        "unknown response type " + pResponseType);
    mAllResponseParameters = pAllResponseParameters;
    mResponseType = pResponseType;
    
    // The visible list is always a new collection, even when empty. The two lists therefore never
    // share an object, and addResponseParameter adds to each one separately.
    mDbResponseParameters = new ResponseParameters((int)pAllResponseParameters.getCount());
    // With no parameters nothing is walked, and the context flag stays false.
    if (pAllResponseParameters.getCount() > 0)
    {
      addChildren(mDbResponseParameters, pAllResponseParameters);
    }
  }
  
  /**
   * Adds {@link ResponseParameter}s to pDbParameters.
   * 
   * @param pDbParameters the {@link ResponseParameters}
   * @param pChildren the {@link ResponseParameters}
   * @throws MCDException if an error occurs.
   */
  private void addChildren(ResponseParameters pDbParameters, MCDDbResponseParameters pChildren) throws MCDException
  {
    final long count = pChildren.getCount();
    // Invisible parameters are replaced by their children, depth first and in order. Example: A,
    // invisible B with children B1 and B2, then C gives A, B1, B2, C.
    for (long i = 0; i < count; ++i)
    {
      final MCDDbResponseParameter dbResponseParameter = pChildren.getItemByIndex(i);
      boolean isVisible = true;
      if (dbResponseParameter instanceof DopInformationProvider)
      {
        DopInformationProvider dopInfo = (DopInformationProvider)dbResponseParameter;
        isVisible = dopInfo.isVisible();
        // Context dependence is collected from every visited parameter, visible or not.
        // Non-providers count as visible and not context dependent.
        mContextDepended = mContextDepended || dopInfo.isContextDepended();
      }

      if (isVisible)
      {
        pDbParameters.addItem(dbResponseParameter);
      }
      else
      {
        addChildren(pDbParameters, dbResponseParameter.getDbParameters());
      }
    }
  }
  
  /**
   * Adds {@link ResponseParameter}s to pDbParameters.
   * 
   * @param pDbParameters the {@link ResponseParameters}
   * @param pChildren the {@link MCDDbParameters}
   * @throws MCDException if an error occurs.
   */
  private void addChildren(ResponseParameters pDbParameters, MCDDbParameters pChildren) throws MCDException
  {
    // Same walk for the children of an invisible parameter, typed only as MCDDbParameters.
    final long count = pChildren.getCount();
    for (long i = 0; i < count; ++i)
    {
      final MCDDbParameter dbParameter = pChildren.getItemByIndex(i);
      // A child that is not a response parameter stops the walk with a cast error.
      if (!(dbParameter instanceof MCDDbResponseParameter))
      {
        throw SystemException.createCastException("MCDDbResponseParameter", dbParameter);
      }
      final MCDDbResponseParameter dbResponseParameter = (MCDDbResponseParameter)dbParameter;

      boolean isVisible = true;
      if (dbResponseParameter instanceof DopInformationProvider)
      {
        DopInformationProvider dopInfo = (DopInformationProvider)dbResponseParameter;
        isVisible = dopInfo.isVisible();
        mContextDepended = mContextDepended || dopInfo.isContextDepended();
      }

      if (isVisible)
      {
        pDbParameters.addItem(dbResponseParameter);
      }
      else
      {
        addChildren(pDbParameters, dbResponseParameter.getDbParameters());
      }
    }
  }
  
  /**
   * Adds a parameter to all and to the visible response parameters.
   * @param pDbServiceResponseParameter the parameter to add
   * @throws MCDException
   */
  public void addResponseParameter(MCDDbResponseParameter pDbServiceResponseParameter) throws MCDException
  {
    // Null is rejected before either list changes.
    MCDPrecondition.notNull(pDbServiceResponseParameter);
    // Added to both lists as is. Neither visibility flattening nor the context dependence flag is
    // applied here, unlike in the constructor.
    mAllResponseParameters.addItem(pDbServiceResponseParameter);
    mDbResponseParameters.addItem(pDbServiceResponseParameter);
  }
  
  /**
   * @return the allResponseParameters
   */
  public MCDDbResponseParameters getAllResponseParameters()
  {
    return mAllResponseParameters;
  }
  
  /**
   * @return Whether or not {@link #mDbResponseParameters} (all!) contain context depending parameters.
   */
  public boolean isContextDepended()
  {
    return mContextDepended;
  }
  
  /* (non-Javadoc)
   * @see asam.d.MCDDbResponse#getDbResponseParameters()
   * 
   */
  @Override
  public MCDDbResponseParameters getDbResponseParameters() throws MCDException
  {
    return mDbResponseParameters;
  }
  
  /* (non-Javadoc)
   * @see asam.d.MCDDbResponse#getResponseType()
   * 
   */
  @Override
  public int getResponseType() throws MCDException
  {
    return mResponseType;
  }
  
  /* (non-Javadoc)
   * @see asam.d.MCDElement#getObjectType()
   * 
   */
  public int getObjectType() throws MCDException
  {
    return 1173;
  }
}
