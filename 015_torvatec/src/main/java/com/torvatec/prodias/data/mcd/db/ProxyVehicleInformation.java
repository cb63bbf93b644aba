/*
 * Stands in for a vehicle information entry while holding only its own db identity and the project
 * proxy. Each of the three link and connector getters resolves the real entry in the project's
 * vehicle informations by this object's short name, then delegates to it. The project must
 * therefore hold an entry with the same short name. Nothing is cached, so every call repeats the
 * lookup and reflects the project's current contents.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbLogicalLinks;
import asam.d.MCDDbPhysicalVehicleLinkOrInterfaces;
import asam.d.MCDDbVehicleConnectors;
import asam.d.MCDDbVehicleInformation;
import asam.d.MCDException;

import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;

public class ProxyVehicleInformation extends AbstractDbObject implements MCDDbVehicleInformation
{
  /**
     * Automatic serial version for class {@link ProxyVehicleInformation}.
     */
    private static final long serialVersionUID = 1L;
  /**
   * Project proxy used by each getter for the lookup; it is assigned once in the constructor and
   * is never null afterwards.
   */
  private ProxyProject mProxyDbProject;
  
  /**
   * @param pDbObject the {@link DbObject}
   * @param pProxyDbProject the project used to resolve the real vehicle information
   */
  public ProxyVehicleInformation(DbObject pDbObject, ProxyProject pProxyDbProject)
  {
    super(pDbObject);
    // Null is rejected here, so the getters can dereference the project without checking it.
    Precondition.notNull(pProxyDbProject, "ProxyDbProject");
    mProxyDbProject = pProxyDbProject;
  }
  
  /* (non-Javadoc)
   * @see asam.d.MCDDbVehicleInformation#getDbLogicalLinks()
   * 
   */
  @Override
  public MCDDbLogicalLinks getDbLogicalLinks() throws MCDException
  {
    // Looks up by short name on every call instead of keeping a reference, so no stale copy of the
    // real entry is held.
    return mProxyDbProject.getDbProject().getDbVehicleInformations().getItemByName(getShortName()).getDbLogicalLinks();
  }
  
  /* (non-Javadoc)
   * @see asam.d.MCDDbVehicleInformation#getDbPhysicalVehicleLinkOrInterfaces()
   * 
   */
  @Override
  public MCDDbPhysicalVehicleLinkOrInterfaces getDbPhysicalVehicleLinkOrInterfaces() throws MCDException
  {
    return mProxyDbProject.getDbProject().getDbVehicleInformations().getItemByName(getShortName()).getDbPhysicalVehicleLinkOrInterfaces();
  }
  
  /* (non-Javadoc)
   * @see asam.d.MCDDbVehicleInformation#getDbVehicleConnectors()
   * 
   */
  @Override
  public MCDDbVehicleConnectors getDbVehicleConnectors() throws MCDException
  {
    return mProxyDbProject.getDbProject().getDbVehicleInformations().getItemByName(getShortName()).getDbVehicleConnectors();
  }
  
  /* (non-Javadoc)
   * @see asam.d.MCDElement#getObjectType()
   * 
   */
  public int getObjectType() throws MCDException
  {
    // Fixed object type code, independent of the resolved entry.
    return 1040;
  }
  
}
