package com.torvatec.esys.domain.base.caf;

/**
 * Content interface of the TSWEIdent type (JAXB 1 binding).
 */
public interface TSWEIdent {

    java.lang.String getMainVersion();
    void setMainVersion(java.lang.String value);
    java.lang.String getPatchVersion();
    void setPatchVersion(java.lang.String value);
    java.lang.String getProcessClass();
    void setProcessClass(java.lang.String value);
    java.lang.String getId();
    void setId(java.lang.String value);
    java.lang.String getSubVersion();
    void setSubVersion(java.lang.String value);
}
