package com.torvatec.psdz.vehicle.connection.data.odxoverride;

/**
 * One communication parameter to override for a logical link of a main series; read from JSON, the field names are the keys.
 */
public class ComParameterToOverride {

    private String brvName;
    private String logicalLinkShortName;
    private String comParamName;
    private Long comParamValue;

    public String getBrvName() {
        return brvName;
    }

    public String getLogicalLinkShortName() {
        return logicalLinkShortName;
    }

    public String getComParamName() {
        return comParamName;
    }

    public Long getComParamValue() {
        return comParamValue;
    }

    @Override
    public String toString() {
        return "ComParameterToOverride [brvName=" + brvName + ", logicalLinkShortName=" + logicalLinkShortName
                + ", comParamName=" + comParamName + ", comParamValue=" + comParamValue + "]";
    }
}
