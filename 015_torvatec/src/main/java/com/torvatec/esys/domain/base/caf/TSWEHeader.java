/*
 * Gathers ECU name, creator, Date, Comment, a TSWEIdent cafIdent, TFPInfo, a SignatureType,
 * MemoryLayout, an ObdCrc32 string and raw byte fields for DefVal and NcdSignAddress.
 */
package com.torvatec.esys.domain.base.caf;

import java.util.Calendar;

public interface TSWEHeader {


    String getComment();

    void setComment(String value);

    /**
     * The NcdCAF flag and the IsBN2000 flag are primitive booleans, so the interface has no way to
     * report either as unset apart from false.
     */
    boolean isNcdCAF();

    void setNcdCAF(boolean value);

    String getCreatedBy();

    void setCreatedBy(String value);

    CjlInfoType getCjlInfo();

    void setCjlInfo(CjlInfoType value);

    TSWEIdent getCafIdent();

    void setCafIdent(TSWEIdent value);

    byte[] getNcdSignAddress();

    void setNcdSignAddress(byte[] value);

    /**
     * Typed as a String, so the interface enforces no numeric range or format for the checksum.
     */
    String getObdCrc32();

    void setObdCrc32(String value);

    Calendar getDate();

    void setDate(Calendar value);

    boolean isIsBN2000();

    void setIsBN2000(boolean value);

    String getEcuName();

    void setEcuName(String value);

    byte[] getDefVal();

    void setDefVal(byte[] value);

    SignatureType getSignature();

    void setSignature(SignatureType value);

    TFPInfo getFpInfo();

    void setFpInfo(TFPInfo value);

    String getMemoryLayout();

    void setMemoryLayout(String value);

    /**
     * Pairs a Value string with a Version string.
     */
    public interface CjlInfoType {


        String getVersion();

        void setVersion(String value);

        String getValue();

        void setValue(String value);
    }
}
