package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbLocation;
import asam.d.MCDDbLogicalLink;
import asam.d.MCDDbLogicalLinks;
import asam.d.MCDDbPhysicalVehicleLinkOrInterface;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.db.LogicalLinks;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;

/**
 * Logical link to a location, optionally reached through gateway links. The physical link is not a
 * constructor argument and is set afterwards.
 */
public class DbLogicalLink extends AbstractDbObject implements MCDDbLogicalLink {

    private MCDDbLocation mDbLocation;
    private LogicalLinks mDbLogicalLinksOfGateways;
    private MCDDbPhysicalVehicleLinkOrInterface mDbPhysicalVehicleLink;
    private int mGatewayMode;
    private RequestParameters mDbLogicalLinkComParams;

    public DbLogicalLink(DbObject pDbObject,
                         MCDDbLocation pDbLocation,
                         LogicalLinks pDbLogicalLinksOfGateways,
                         int pGatewayMode,
                         RequestParameters pDbLogicalLinkComParams) {
        super(pDbObject);
        Precondition.notNull(pDbLocation, "DbLocation");
        Precondition.notNull(pDbLogicalLinkComParams, "DbLogicalLinkComParams");
        // Only these three gateway modes are accepted. Fields are assigned only for them, and any
        // other mode throws.
        switch (pGatewayMode) {
            case 28163:
            case 28161:
            case 28162:
                mDbLocation = pDbLocation;
                mDbLogicalLinksOfGateways = pDbLogicalLinksOfGateways;
                mGatewayMode = pGatewayMode;
                mDbLogicalLinkComParams = pDbLogicalLinkComParams;
                return;
            default:
                throw new IllegalArgumentException("illegal gateway mode " + pGatewayMode + " detected");
        }
    }

    public DbLogicalLink(DbObject pDbObject, MCDDbLocation pDbLocation) {
        // No gateway list is given, so isAccessedViaGateway returns false and addGateway cannot
        // add to this link.
        this(pDbObject, pDbLocation, null, 28163, RequestParameters.NO_REQUEST_PARAMS);
    }

    /**
     * Copies a link for another location. The gateway list, physical link and com params are the
     * same objects as in the source, so gateways added to either link show up in both. The mode is
     * not checked again because the source constructor already did.
     */
    public DbLogicalLink(DbLogicalLink pDbDbLogicalLink, MCDDbLocation pDbLocation) {
        super(pDbDbLogicalLink.getDbObject());
        Precondition.notNull(pDbLocation, "DbLocation");
        mDbLocation = pDbLocation;
        mDbLogicalLinksOfGateways = pDbDbLogicalLink.mDbLogicalLinksOfGateways;
        mDbPhysicalVehicleLink = pDbDbLogicalLink.mDbPhysicalVehicleLink;
        mGatewayMode = pDbDbLogicalLink.mGatewayMode;
        mDbLogicalLinkComParams = pDbDbLogicalLink.mDbLogicalLinkComParams;
    }

    public void addGateway(MCDDbLogicalLink pDbLogicalLink) throws MCDException {
        // A link built without a gateway list has null here, and the availability check guards the
        // add.
        MCDPrecondition.isAvailable(mDbLogicalLinksOfGateways);
        mDbLogicalLinksOfGateways.addItem(pDbLogicalLink);
    }

    /**
     * Until this is called, the field is null and getDbPhysicalVehicleLinkOrInterface is guarded
     * by its availability check.
     */
    public void setPhysicalLink(MCDDbPhysicalVehicleLinkOrInterface pDbPhysicalVehicleLink) {
        Precondition.notNull(pDbPhysicalVehicleLink, "DbPhysicalVehicleLink");
        mDbPhysicalVehicleLink = pDbPhysicalVehicleLink;
    }

    public RequestParameters getDbLogicalLinkComParams() {
        return mDbLogicalLinkComParams;
    }


    /* methods specified in interface MCDDbLogicalLink */


    /**
     * Returns the location that is accessed
     *
     * @return MCDDbLocation
     */
    @Override
    public MCDDbLocation getDbLocation() throws MCDException {
        return mDbLocation;
    }

    /**
     * Returns all logical links that are used to access the location via gateways
     *
     * @return MCDDbLogicalLinks
     */
    public MCDDbLogicalLinks getDbLogicalLinksOfGateways() throws MCDException {
        MCDPrecondition.isAvailable(mDbLogicalLinksOfGateways);
        return mDbLogicalLinksOfGateways;
    }

    /**
     * Returns the physical network that is used to access the location
     *
     * @return MCDDbPhysicalVehicleLinkOrInterface
     */
    @Override
    public MCDDbPhysicalVehicleLinkOrInterface getDbPhysicalVehicleLinkOrInterface() throws MCDException {
        MCDPrecondition.isAvailable(mDbPhysicalVehicleLink);
        return mDbPhysicalVehicleLink;
    }

    /**
     * Returns the gateway mode of this logical link
     *
     * @return one of the defined constants of type MCDDbGatewayMode
     */
    public int getGatewayMode() throws MCDException {
        return mGatewayMode;
    }

    /**
     * Detects whether the port is accessible via a gateway
     *
     * @return TRUE if the port is accessible via a gateway
     */
    public boolean isAccessedViaGateway() throws MCDException {
        // Depends on the list being present and holding at least one gateway.
        return mDbLogicalLinksOfGateways != null && mDbLogicalLinksOfGateways.getCount() > 0;
    }

    public int getObjectType() throws MCDException {
        return 1032;
    }

}
