/*
 * Named collection of database vehicle connectors that only adds its fixed object type code to the
 * inherited named-collection behaviour.
 */
package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbVehicleConnector;
import asam.d.MCDDbVehicleConnectors;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;

public class VehicleConnectors extends AbstractNamedCollection<MCDDbVehicleConnector> implements MCDDbVehicleConnectors
{
    @Override
    public int getObjectType() throws MCDException
    {
        return 1225;
    }

}
