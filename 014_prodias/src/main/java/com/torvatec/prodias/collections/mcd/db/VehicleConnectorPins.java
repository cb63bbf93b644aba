/*
 * Named collection of database vehicle connector pins that only adds its fixed object type code to
 * the inherited named-collection behaviour.
 */
package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbVehicleConnectorPin;
import asam.d.MCDDbVehicleConnectorPins;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;

public class VehicleConnectorPins extends AbstractNamedCollection<MCDDbVehicleConnectorPin> implements MCDDbVehicleConnectorPins
{
    @Override
    public int getObjectType() throws MCDException
    {
        return 1186;
    }
}
