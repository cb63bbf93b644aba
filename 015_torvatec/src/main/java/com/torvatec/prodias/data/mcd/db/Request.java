package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbParameter;
import asam.d.MCDDbParameters;
import asam.d.MCDDbRequest;
import asam.d.MCDDbRequestParameter;
import asam.d.MCDDbRequestParameters;
import asam.d.MCDException;
import asam.d.MCDValue;

import com.torvatec.prodias.data.mcd.util.DopInformationProvider;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;
import com.torvatec.prodias.util.Unsupported;

/**
 * {@link MCDDbRequest} implementation.
 */
public class Request extends AbstractDbObject implements MCDDbRequest
{
  /**
   * Automatic serial version for class {@link Request}.
   */
  private static final long serialVersionUID = 1L;
  /**
   * All request parameters.
   */
  private MCDDbRequestParameters mAllRequestParameters;
  
  /**
   * The visible parameters of {@link #mAllRequestParameters}, invisible ones replaced by their children.
   */
  private MCDDbRequestParameters mDbRequestParameters;
  
  /**
   * If {@link #mDbRequestParameters} (all) contain context depending parameters.
   */
  private boolean mContextDepended;
  
  /**
   * Creates a new {@link Request}
   * 
   * @param pDbObject the {@link DbObject}
   */
  public Request(DbObject pDbObject)
  {
    // Starts with an empty collection at default capacity, giving a request without parameters.
    this(pDbObject, new RequestParameters());
  }
  
  /**
   * Creates a new {@link Request}
   * 
   * @param pDbObject the {@link DbObject}
   * @param pAllRequestParameters all {@link MCDDbRequestParameter}
   */
  public Request(DbObject pDbObject, MCDDbRequestParameters pAllRequestParameters)
  {
    super(pDbObject);
    Precondition.notNull(pAllRequestParameters, "AllRequestParameters");
    mAllRequestParameters = pAllRequestParameters;
    // The flag only ever changes from false to true while the children are walked below, so it has
    // to start false.
    mContextDepended = false;
    
    try
    {
      // With no parameters, the given collection itself serves as the visible list, so both
      // getters return the same object.
      if (pAllRequestParameters.getCount() == 0)
      {
        mDbRequestParameters = pAllRequestParameters;
      }
      else
      {
        // The top-level count is only the starting capacity. Flattening invisible parameters can
        // add more entries than that.
        final RequestParameters dbRequestParameters = new RequestParameters((int)pAllRequestParameters.getCount());
        addChildren(dbRequestParameters, pAllRequestParameters);
        mDbRequestParameters = dbRequestParameters;
      }
    }
    catch (MCDException e)
    {
      // MCDException is checked. It is rethrown unchecked with the cause kept, so construction
      // either fully succeeds or throws.
      throw new IllegalArgumentException("could not extract child params", e);
    }
  }
  
  /**
   * Adds {@link RequestParameter}s to pDbParameters.
   * 
   * @param pDbParameters the {@link RequestParameters}
   * @param pChildren the {@link RequestParameters}
   * @throws MCDException if an error occurs.
   */
  private void addChildren(RequestParameters pDbParameters, MCDDbRequestParameters pChildren) throws MCDException
  {
    final long count = pChildren.getCount();
    // Invisible parameters are replaced by their children, recursively and depth first, so the
    // children take the parent's place in order. Example: A, invisible B with children B1 and B2,
    // then C gives A, B1, B2, C.
    for (long i = 0; i < count; ++i)
    {
      final MCDDbRequestParameter dbRequestParameter = pChildren.getItemByIndex(i);
      boolean isVisible = true;
      if (dbRequestParameter instanceof DopInformationProvider)
      {
        DopInformationProvider dopInfo = (DopInformationProvider)dbRequestParameter;
        isVisible = dopInfo.isVisible();
        // Context dependence is collected from every visited parameter, visible or not. A
        // parameter that is not a DopInformationProvider counts as visible and not context
        // dependent.
        mContextDepended = mContextDepended || dopInfo.isContextDepended();
      }

      if (isVisible)
      {
        pDbParameters.addItem(dbRequestParameter);
      }
      else
      {
        addChildren(pDbParameters, dbRequestParameter.getDbParameters());
      }
    }
  }
  
  /**
   * Adds {@link RequestParameter}s to pDbParameters.
   * 
   * @param pDbParameters the {@link RequestParameters}
   * @param pChildren the {@link MCDDbParameters}
   * @throws MCDException if an error occurs.
   */
  private void addChildren(RequestParameters pDbParameters, MCDDbParameters pChildren) throws MCDException
  {
    // Same walk for the children of an invisible parameter, whose collection is typed only as
    // MCDDbParameters.
    final long count = pChildren.getCount();
    for (long i = 0; i < count; ++i)
    {
      final MCDDbParameter dbParameter = pChildren.getItemByIndex(i);
      // Every child must be a request parameter. Any other kind stops the walk with a cast error.
      if (!(dbParameter instanceof MCDDbRequestParameter))
      {
        throw SystemException.createCastException("MCDDbRequestParameter", dbParameter);
      }
      final MCDDbRequestParameter dbRequestParameter = (MCDDbRequestParameter)dbParameter;

      boolean isVisible = true;
      if (dbRequestParameter instanceof DopInformationProvider)
      {
        DopInformationProvider dopInfo = (DopInformationProvider)dbRequestParameter;
        isVisible = dopInfo.isVisible();
        mContextDepended = mContextDepended || dopInfo.isContextDepended();
      }

      if (isVisible)
      {
        pDbParameters.addItem(dbRequestParameter);
      }
      else
      {
        addChildren(pDbParameters, dbRequestParameter.getDbParameters());
      }
    }
  }
  
  /**
   * @return the allRequestParameters
   */
  public MCDDbRequestParameters getAllRequestParameters()
  {
    return mAllRequestParameters;
  }
  
  /**
   * @return Whether or not {@link #mDbRequestParameters} (all!) contain context depending parameters.
   */
  public boolean isContextDepended()
  {
    return mContextDepended;
  }
  
  /* (non-Javadoc)
   * @see asam.d.MCDDbRequest#getDbRequestParameters()
   * 
   */
  @Override
  public MCDDbRequestParameters getDbRequestParameters() throws MCDException
  {
    return mDbRequestParameters;
  }
  
  /* (non-Javadoc)
   * @see asam.d.MCDElement#getObjectType()
   * 
   */
  public int getObjectType() throws MCDException
  {
    return 3209;
  }
  
  /* (non-Javadoc)
   * @see asam.d.MCDDbRequest#getDefaultPDU()
   * 
   */
  @Unsupported("DEFAULTPDU")
  public MCDValue getDefaultPDU() throws MCDException
  {
    // Always throws, as do the two PDU length getters below.
    throw SystemException.createUnsupportedException();
  }
  
  /* (non-Javadoc)
   * @see asam.d.MCDDbRequest#getPDUMaxLength()
   * 
   */
  @Unsupported("DEFAULTPDU")
  public int getPDUMaxLength() throws MCDException
  {
    throw SystemException.createUnsupportedException();
  }
  
  /* (non-Javadoc)
   * @see asam.d.MCDDbRequest#getPDUMinLength()
   * 
   */
  @Unsupported("DEFAULTPDU")
  public int getPDUMinLength() throws MCDException
  {
    throw SystemException.createUnsupportedException();
  }
}
