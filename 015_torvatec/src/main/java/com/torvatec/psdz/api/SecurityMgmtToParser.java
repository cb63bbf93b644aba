package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.certificate.SecurityMgmtGenericCto;
import com.torvatec.psdz.api.data.certificate.SecurityOverallResultCto;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

/**
 * Writes and reads the results of the security management (certificates, bindings) as XML.
 */
@RegistryTypeAPI(implementor = "com.torvatec.psdz.facade.CertMgmtToParserBF", scope = ServiceConfiguration.ServiceScope.SINGLETON)
public interface SecurityMgmtToParser extends Service {

    <T> SecurityMgmtGenericCto<?> parseXML(String pResultObjectString);

    <T> String getAsXml(SecurityMgmtGenericCto<T> pResultObject);

    <T> String buildCertStatusAsXml(SecurityOverallResultCto<T> pResultObjects);

    <T> SecurityOverallResultCto<T> parseCertStatus(String pCertOverallResultString);
}
