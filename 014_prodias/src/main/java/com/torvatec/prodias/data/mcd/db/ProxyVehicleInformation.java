package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbLogicalLinks;
import asam.d.MCDDbPhysicalVehicleLinkOrInterfaces;
import asam.d.MCDDbVehicleConnectors;
import asam.d.MCDDbVehicleInformation;
import asam.d.MCDException;

import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;

/**
 * <p>
 * Proxy representation of a vehicle information. This implementation is returned by a project,
 * instead of the vehicle information provided by the project. That way, the creation of the project
 * is postponed until an API method brings us to access it.
 * </p>
 */
public class ProxyVehicleInformation extends AbstractDbObject implements MCDDbVehicleInformation {

    /** Database proxy object. */
    private ProxyProject mProxyDbProject;

    /**
     * Constructor.
     *
     * @param pDbObject Database object information.
     * @param pProxyDbProject Database proxy object.
     */
    public ProxyVehicleInformation(DbObject pDbObject, ProxyProject pProxyDbProject) {
        super(pDbObject);

        Precondition.notNull(pProxyDbProject, "ProxyDbProject");

        mProxyDbProject = pProxyDbProject;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MCDDbLogicalLinks getDbLogicalLinks() throws MCDException {
        // Looks up the real vehicle information by this proxy's short name, creating the project
        // on first use. Nothing is cached here, so the lookup repeats on every call.
        return mProxyDbProject.getDbProject().getDbVehicleInformations().getItemByName(getShortName()).getDbLogicalLinks();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MCDDbPhysicalVehicleLinkOrInterfaces getDbPhysicalVehicleLinkOrInterfaces() throws MCDException {
        // Same lookup by short name as getDbLogicalLinks.
        return mProxyDbProject.getDbProject().getDbVehicleInformations().getItemByName(getShortName()).getDbPhysicalVehicleLinkOrInterfaces();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MCDDbVehicleConnectors getDbVehicleConnectors() throws MCDException {
        // Same lookup by short name as getDbLogicalLinks.
        return mProxyDbProject.getDbProject().getDbVehicleInformations().getItemByName(getShortName()).getDbVehicleConnectors();
    }

    /**
     * {@inheritDoc}
     */
    public int getObjectType() throws MCDException {
        // Fixed object type code for this class.
        return 1040;
    }
}
