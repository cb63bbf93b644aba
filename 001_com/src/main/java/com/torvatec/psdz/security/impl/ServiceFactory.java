package com.torvatec.psdz.security.impl;

import com.torvatec.psdz.security.api.AuSSecurity;
import com.torvatec.psdz.security.api.FzgSecurity;
import com.torvatec.psdz.security.api.KISSecurity;
import com.torvatec.psdz.security.api.XMLSecurity;
import com.torvatec.psdz.security.api.exception.SecLibArgumentException;
import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ServiceFactory {

	private static Map serviceImplementations = new HashMap();
	private static Map cryptoServiceImplementations = new HashMap();

	static {
		serviceImplementations.put(AuSSecurity.class, AuSPlain.class);
		serviceImplementations.put(FzgSecurity.class, FzgSPlain.class);
		serviceImplementations.put(KISSecurity.class, KISPlain.class);
		serviceImplementations.put(XMLSecurity.class, XMLPlain.class);

		cryptoServiceImplementations.put(AuSSecurity.class, AuSCrypto.class);
		cryptoServiceImplementations.put(FzgSecurity.class, FzgSCrypto.class);
		cryptoServiceImplementations.put(KISSecurity.class, KISCrypto.class);
		cryptoServiceImplementations.put(XMLSecurity.class, XMLCrypto.class);
	}

	/**
	 *
	 * @param serviceInterface
	 *            - The interface implementing the requested service
	 * @param pemFile
	 *            - The pem file for the required encryption certificate.
	 * @param licenseFile
	 *            - The zip file containing the general tester authentication
	 *            data.
	 * @return an instance of the plain or crypto implementation of the service
	 */
	public static Object createService(Class serviceInterface, File pemFile, File licenseFile) {

		Class serviceClass;
		// determine correct service from the serviceInterface clazz and the mode
		// derived from the passed file arguments
		if (LicenseValidatorProvider.determineMode(pemFile, licenseFile) == ValidatorMode.CRYPTO) {
			serviceClass = (Class) cryptoServiceImplementations.get(serviceInterface);
		} else {
			serviceClass = (Class) serviceImplementations.get(serviceInterface);
		}

		return instantiateService(serviceClass, serviceInterface);
	}

	private static Object instantiateService(Class serviceImpl, Class serviceInterface) {
		Object serviceImplObject = null;
		try {
			// load the implementation class
			Class clz = Class.forName(serviceImpl.getName());
			// check if service implements the requested service interface
			if (Arrays.asList(clz.getInterfaces()).contains(serviceInterface)) {
				serviceImplObject = clz.newInstance();
			}
			return serviceImplObject;
		} catch (ClassNotFoundException e) {
			// throw exception if implementation class could not be found
			throw new SecLibArgumentException(SecLibErrorCodes.SEC_LIB_SERVICE_INITIATION_ERROR, e,
					new Object[] { serviceImpl.getName(), serviceInterface.getName() });
		} catch (InstantiationException e) {
			// throw exception if object could not be instantiated
			throw new SecLibArgumentException(SecLibErrorCodes.SEC_LIB_SERVICE_INITIATION_ERROR, e,
					new Object[] { serviceImpl.getName(), serviceInterface.getName() });
		} catch (IllegalAccessException e) {
			// throw exception if access to object was denied
			throw new SecLibArgumentException(SecLibErrorCodes.SEC_LIB_SERVICE_INITIATION_ERROR, e,
					new Object[] { serviceImpl.getName(), serviceInterface.getName() });

		}
	}

}
