/*
 * Declares conversions between strings and generic security objects: parsing a security status
 * into a SecurityOverallResult and building a cert status string from one, and parsing a
 * management object string into a SecurityMgmtGenericTo and rendering one through
 * getCertMgmtObjectAsXml.
 */
package com.torvatec.psdz.certificate.management.bci;

import com.torvatec.psdz.certificate.management.bf.ResultsServiceBF;
import com.torvatec.psdz.certificate.management.data.SecurityMgmtGenericTo;
import com.torvatec.psdz.certificate.management.data.SecurityOverallResult;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import javax.annotation.Nonnull;

/**
 * One shared instance, implemented by ResultsServiceBF.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = ResultsServiceBF.class)
public interface ResultsServiceBCI {

	public <T> SecurityOverallResult<T> parseSecurityStatus(@Nonnull final String pSecurityStatus);

	public <T> String buildCertStatus(@Nonnull final SecurityOverallResult<T> pSecurityOverallResult);

	public <T> SecurityMgmtGenericTo<T> parseSecurityMgmtObjectString(@Nonnull final String pSecurityMgmtObjectString);

	public <T> String getCertMgmtObjectAsXml(@Nonnull final SecurityMgmtGenericTo<T> pSecurityMgmtGenericTo);

}
