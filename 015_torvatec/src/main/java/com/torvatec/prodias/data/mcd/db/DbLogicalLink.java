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
 * Base class for a logical communication link {@link com.torvatec.prodias.mcd.db.LogicalLink LogicalLink}.
 */
public class DbLogicalLink extends AbstractDbObject
                           implements MCDDbLogicalLink {

    
    
    /** Required for java serialization */
    private static final long serialVersionUID = 1L;

    /** The link location */
    private MCDDbLocation mDbLocation;

    /** The link gateways */
    private LogicalLinks mDbLogicalLinksOfGateways;

    /** The link physical link */
    private MCDDbPhysicalVehicleLinkOrInterface mDbPhysicalVehicleLink;

    /** Flag indicating the gateway type of the logical link */
    private int mGatewayMode;

    /** Parameters for sending and receiving services */
    private RequestParameters mDbLogicalLinkComParams;

    
    
    /**
     * Copy constructor that takes over the gateways, physical link, gateway mode
     * and link parameters of the given link for a new location.
     *
     * @param pDbDbLogicalLink the logical link to copy from
     * @param pDbLocation the location of the new link
     */
    public DbLogicalLink(DbLogicalLink pDbDbLogicalLink,MCDDbLocation pDbLocation) {
        // A null source fails here, before the location check. The new link shares the gateway
        // collection, physical link and com parameters with the source, so a gateway added to one
        // also shows up on the other. Only the location differs.
        super(pDbDbLogicalLink.getDbObject());
        Precondition.notNull(pDbLocation , "DbLocation");
        mDbLocation                 = pDbLocation;
        mDbLogicalLinksOfGateways    = pDbDbLogicalLink.mDbLogicalLinksOfGateways;
        mDbPhysicalVehicleLink      = pDbDbLogicalLink.mDbPhysicalVehicleLink;
        mGatewayMode                = pDbDbLogicalLink.mGatewayMode;
        mDbLogicalLinkComParams     = pDbDbLogicalLink.mDbLogicalLinkComParams;
    }
    
    /**
     * Constructor to initialize all state members with non null values.
     * @param pDbObject the data object
     * @param pDbLocation the location the logical link is related to
     * @param pDbLogicalLinksOfGateways the gateways that might be passed
     * @param pGatewayMode specified which gateway mode does the target
     *                  use (request only, response only, both)
     * @param pDbLogicalLinkComParams the link parameters
     */
    public DbLogicalLink(DbObject pDbObject, 
                       MCDDbLocation pDbLocation, 
                       LogicalLinks pDbLogicalLinksOfGateways, 
                       int pGatewayMode, 
                       RequestParameters pDbLogicalLinkComParams) {
        super(pDbObject);
        Precondition.notNull(pDbLocation, "DbLocation");
        Precondition.notNull(pDbLogicalLinkComParams, "DbLogicalLinkComParams");
        // Only these three gateway modes are accepted; any other value aborts construction. A null
        // gateway collection is allowed and makes isAccessedViaGateway return false. This
        // constructor never sets the physical link.
        if ( pGatewayMode == 28163 || 
             pGatewayMode == 28161 ||
             pGatewayMode == 28162)
        {
            mDbLocation                 = pDbLocation;
            mDbLogicalLinksOfGateways   = pDbLogicalLinksOfGateways;
            mGatewayMode                = pGatewayMode; 
            mDbLogicalLinkComParams     = pDbLogicalLinkComParams;
        } else {
            throw new IllegalArgumentException("illegal gateway mode " + pGatewayMode + " detected");
        }
    }

    
    /**
     * This constructor creates a minimal object.
     * @param pDbObject the db object
     * @param pDbLocation the link location
     */
    public DbLogicalLink(DbObject pDbObject, MCDDbLocation pDbLocation) {
        // Builds a link with no gateway collection, gateway mode 28163 and no request parameters.
        // Because of this, addGateway and getDbLogicalLinksOfGateways fail their availability
        // checks on such a link.
        this(pDbObject, pDbLocation, null, 28163, RequestParameters.NO_REQUEST_PARAMS);
    }

    
    /**
     * Adds a gateway to this link
     * @param pDbLogicalLink the logical link to add
     * @throws MCDException on backend erros
     */
    public void addGateway(MCDDbLogicalLink pDbLogicalLink) throws MCDException {
        // The availability check fails when the link was built without a gateway collection,
        // because adding a gateway cannot create one.
        MCDPrecondition.isAvailable (mDbLogicalLinksOfGateways);
        mDbLogicalLinksOfGateways.addItem(pDbLogicalLink);
    }

    
    /**
     * Sets the physical link to this logical link.
     * @param pDbPhysicalVehicleLink the physical link to be set
     */
    public void setPhysicalLink(MCDDbPhysicalVehicleLinkOrInterface pDbPhysicalVehicleLink){
        // A later call replaces the previous physical link.
        Precondition.notNull(pDbPhysicalVehicleLink, "DbPhysicalVehicleLink");
        mDbPhysicalVehicleLink = pDbPhysicalVehicleLink;
    }
    
    
    /** {@inheritDoc} */
    public RequestParameters getDbLogicalLinkComParams() {
        return mDbLogicalLinkComParams;
    }

    /** {@inheritDoc} */
    @Override
    public MCDDbLocation getDbLocation() throws MCDException {
        return mDbLocation;
    }

    /** {@inheritDoc} */
    public MCDDbLogicalLinks getDbLogicalLinksOfGateways() throws MCDException {
        MCDPrecondition.isAvailable(mDbLogicalLinksOfGateways);
        return mDbLogicalLinksOfGateways;
    }

    
    /**
     * The physical link is not available in case of the logical link was created
     * as its parent logical link which was created as base for the location logical link
     * that has been used to resolve the addressing for the location object.
     */
    @Override
    public MCDDbPhysicalVehicleLinkOrInterface getDbPhysicalVehicleLinkOrInterface()
                   throws MCDException {
        // The physical link stays unset until setPhysicalLink has been called, and that applies to
        // links made by the full constructor too.
        MCDPrecondition.isAvailable(mDbPhysicalVehicleLink);
        return mDbPhysicalVehicleLink;
    }

    /** {@inheritDoc} */
    public int getGatewayMode() throws MCDException {
        return mGatewayMode;
    }

    /** {@inheritDoc} */
    public boolean isAccessedViaGateway() throws MCDException {
        // There is no speciality in the object model that blocks the
        // settings of a gateway after setting the first one. So checking
        // on the first one is ok.
        return mDbLogicalLinksOfGateways != null && mDbLogicalLinksOfGateways.getCount() > 0;
    }

    /** {@inheritDoc} */
    public int getObjectType() throws MCDException {
        return 1032;
    }
}
