/*
 * Declares a standard record as series, typeKey, timeCriteria, colourCode and fabricCode strings,
 * a short faVersion, and three code groups. Each group, HoCodesType, ECodesType and SaCodesType,
 * is a nested type that declares no setter and only a method returning a List of its codes.
 */
package com.torvatec.esys.domain.base.fal;

import java.util.List;

public interface TStandardFA {


    public String getSeries();

    public void setSeries(String value);

    public String getTypeKey();

    public void setTypeKey(String value);

    /**
     * faVersion is a primitive short, so unlike the String properties it cannot be null, and it
     * ranges from -32768 to 32767.
     */
    public short getFaVersion();

    public void setFaVersion(short value);

    public String getTimeCriteria();

    public void setTimeCriteria(String value);

    public String getColourCode();

    public void setColourCode(String value);

    public String getFabricCode();

    public void setFabricCode(String value);

    public com.torvatec.esys.domain.base.fal.TStandardFA.HoCodesType getHoCodes();

    public void setHoCodes(com.torvatec.esys.domain.base.fal.TStandardFA.HoCodesType value);

    public com.torvatec.esys.domain.base.fal.TStandardFA.ECodesType getECodes();

    public void setECodes(com.torvatec.esys.domain.base.fal.TStandardFA.ECodesType value);

    public com.torvatec.esys.domain.base.fal.TStandardFA.SaCodesType getSaCodes();

    public void setSaCodes(com.torvatec.esys.domain.base.fal.TStandardFA.SaCodesType value);


    public interface ECodesType {


        /**
         * Returns a list containing the E-code child elements.
         */
        public List getECode();

    }

    public interface HoCodesType {


        /**
         * Returns a list containing the HO-code child elements.
         */
        public List getHoCode();

    }

    public interface SaCodesType {


        /**
         * Returns a list containing the SA-code child elements.
         */
        public List getSaCode();

    }

}
