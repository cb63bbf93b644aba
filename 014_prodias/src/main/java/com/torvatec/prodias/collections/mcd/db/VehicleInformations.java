/*
 * Named collection of database vehicle informations that only adds its fixed object type code to
 * the inherited named-collection behaviour.
 */
package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbVehicleInformation;
import asam.d.MCDDbVehicleInformations;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;

public class VehicleInformations extends AbstractNamedCollection<MCDDbVehicleInformation> implements MCDDbVehicleInformations
{
    @Override
    public int getObjectType() throws MCDException
    {
        return 1041;
    }

}
