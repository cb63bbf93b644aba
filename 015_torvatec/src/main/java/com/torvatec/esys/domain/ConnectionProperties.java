package com.torvatec.esys.domain;

import com.torvatec.esys.domain.batch.config.ConnectionPropertiesReader;

/**
 * Settings of a connection to a vehicle: its kind (bus, gateway URL, ICOM, VIN), the project
 * and vehicle info, and the vehicle parameters (series, I-step shipment) unless they are read
 * from the vehicle.
 */
public class ConnectionProperties
{
    private String url;

    private String series;

    private String iStepShipment;

    private String busName;

    private ConnectionPropertiesReader.ConnectionType connectionType;

    private String vehicleinfo;

    private String gatewayVin;

    private ConnectionPropertiesReader.ConnectionInterface connectionInterface;

    private String project;

    private Integer busId;

    private boolean vehicleConnectionParameterRead;

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public String getSeries()
    {
        return series;
    }

    public void setSeries(String series)
    {
        this.series = series;
    }

    public String getIStepShipment()
    {
        return iStepShipment;
    }

    public void setIStepShipment(String iStepShipment)
    {
        this.iStepShipment = iStepShipment;
    }

    public String getBusName()
    {
        return busName;
    }

    public void setBusName(String busName)
    {
        this.busName = busName;
    }

    public ConnectionPropertiesReader.ConnectionType getConnectionType()
    {
        return connectionType;
    }

    public void setConnectionType(ConnectionPropertiesReader.ConnectionType connectionType)
    {
        this.connectionType = connectionType;
    }

    public String getVehicleinfo()
    {
        return vehicleinfo;
    }

    public void setVehicleinfo(String vehicleinfo)
    {
        this.vehicleinfo = vehicleinfo;
    }

    public String getGatewayVin()
    {
        return gatewayVin;
    }

    public void setGatewayVin(String gatewayVin)
    {
        this.gatewayVin = gatewayVin;
    }

    public ConnectionPropertiesReader.ConnectionInterface getConnectionInterface()
    {
        return connectionInterface;
    }

    public void setConnectionInterface(ConnectionPropertiesReader.ConnectionInterface connectionInterface)
    {
        this.connectionInterface = connectionInterface;
    }

    public String getProject()
    {
        return project;
    }

    public void setProject(String project)
    {
        this.project = project;
    }

    public Integer getBusId()
    {
        return busId;
    }

    public void setBusId(Integer busId)
    {
        this.busId = busId;
    }

    public boolean isVehicleConnectionParameterRead()
    {
        return vehicleConnectionParameterRead;
    }

    public void setVehicleConnectionParameterRead(boolean vehicleConnectionParameterRead)
    {
        this.vehicleConnectionParameterRead = vehicleConnectionParameterRead;
    }
}
