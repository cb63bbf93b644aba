/*
 * Named collection of database physical vehicle link or interface entries; beyond the inherited
 * named-collection behaviour, it only reports its fixed object type code.
 */
package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbPhysicalVehicleLinkOrInterface;
import asam.d.MCDDbPhysicalVehicleLinkOrInterfaces;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;

public class PhysicalVehicleLinkOrInterfaces extends AbstractNamedCollection<MCDDbPhysicalVehicleLinkOrInterface> implements MCDDbPhysicalVehicleLinkOrInterfaces
{
    @Override
    public int getObjectType() throws MCDException
    {
        return 1035;
    }

}
