/*
 * Stands for one logical link, with its naming getters, location, physical vehicle link or
 * interface, and protocol parameters. It also reports gateway mode and whether access goes through
 * a gateway. All methods are native, and the Java object holds only assignedObject.
 */
package asam.d.imp;

import asam.d.MCDDbLocation;
import asam.d.MCDDbLogicalLink;
import asam.d.MCDDbLogicalLinks;
import asam.d.MCDDbPhysicalVehicleLinkOrInterface;
import asam.d.MCDDbRequestParameters;
import asam.d.MCDException;

/** @exclude */
class MCDDbLogicalLinkImp implements MCDDbLogicalLink
{
	public long assignedObject;
	MCDDbLogicalLinkImp()
	{
		assignedObject =0;
	}

	public native int getObjectType() throws MCDException;
	public native String getDescription();
	public native String getLongName();
	public native String getShortName() throws MCDException;
	public native String getDescriptionID() throws MCDException;
	public native String getLongNameID() throws MCDException;
	public native String getUniqueObjectIdentifier() throws MCDException;
	public native MCDDbLocation getDbLocation() throws MCDException;
	/**
	 * Returns the gateways' links as another MCDDbLogicalLinks collection, so one link can lead to
	 * further links.
	 */
	public native MCDDbLogicalLinks getDbLogicalLinksOfGateways()throws MCDException;
	public native MCDDbPhysicalVehicleLinkOrInterface getDbPhysicalVehicleLinkOrInterface() throws MCDException;
	/**
	 * Gateway mode comes back as a raw int, with no named values defined in this class.
	 */
	public native int getGatewayMode() throws MCDException;
	public native boolean isAccessedViaGateway() throws MCDException;
	public native MCDDbRequestParameters getDbProtocolParameters() throws MCDException;

}
