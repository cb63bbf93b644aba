package com.torvatec.esys.commons.format;

/**
 * Implemented by formats whose values come from a fixed list of text and value pairs.
 */
public interface IEnumerationFormat {

    /**
     * Set the possible values (text & value). The value should be one of the possible values.
     * 
     * @param possibles methods get as parameter an array of strings or objects.
     */
    void setPossibleValues(Object[] possibles);

    /**
     * @return An array of the possible values (text & value) as string.
     */
    Object[] getPossibleValues();
}
