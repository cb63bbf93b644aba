package com.torvatec.esys.domain.vcm;

import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.IStufenTriple;

/**
 * The three integration levels (I-Stufen) of a vehicle: shipment, last and current. A level is null
 * if unknown.
 */
public class IntegrationLevels
{
    private String shipment;

    private String last;

    private String current;

    public IntegrationLevels(String shipment, String last, String current)
    {
        this.shipment = shipment;
        this.last = last;
        this.current = current;
    }

    public IntegrationLevels(IStufenTriple triple)
    {
        this(toString(triple.getIStufeShipment()), toString(triple.getIStufeLast()), toString(triple.getIStufeCurrent()));
    }

    private static String toString(IStufe iStufe)
    {
        return (iStufe == null) ? null : iStufe.toString();
    }

    public String getShipment()
    {
        return shipment;
    }

    public void setShipment(String shipment)
    {
        this.shipment = shipment;
    }

    public String getLast()
    {
        return last;
    }

    public void setLast(String last)
    {
        this.last = last;
    }

    public String getCurrent()
    {
        return current;
    }

    public void setCurrent(String current)
    {
        this.current = current;
    }
}
