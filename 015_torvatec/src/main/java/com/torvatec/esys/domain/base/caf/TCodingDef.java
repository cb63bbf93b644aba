package com.torvatec.esys.domain.base.caf;

/**
 * Content interface of the tCodingDef type (JAXB 1 binding).
 */
public interface TCodingDef {

    TCodingDef.ConfigurationType getConfiguration();
    void setConfiguration(TCodingDef.ConfigurationType value);

    public interface ConfigurationType {
        String getVersion();
        void setVersion(String value);
        String getValue();
        void setValue(String value);
    }
}
