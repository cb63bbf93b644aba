package com.torvatec.prodias.config;

/**
 * Source of the prodias settings (keys in {@link ConfigurationPropertyKeys}).
 */
public interface ConfigurationProvider {

    /**
     * @return the value, or pDefault if the key is unset
     */
    String getStringProperty(String pKey, String pDefault);

    /**
     * @return the value, or pDefault if the key is unset or not a number
     */
    int getIntProperty(String pKey, int pDefault);

    /**
     * @return the value, or pDefault if the key is unset
     */
    boolean getBooleanProperty(String pKey, boolean pDefault);

    void setProperty(String pKey, String pValue);
}
