/*
 * Converts certificate-management result objects to and from XML by passing each call to a
 * SecurityMgmtToParser that ServiceLocator supplies. getInstance creates one shared wrapper and
 * calls updateLogLevel on every call. The parser is located on first use and then reused for all
 * later calls.
 */
package com.torvatec.esys.domain.psdz;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.psdz.api.SecurityMgmtToParser;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.data.certificate.SecurityMgmtGenericCto;
import com.torvatec.psdz.api.data.certificate.SecurityOverallResultCto;

public class PsdzSecurityMgmtToParser extends AbstractPsdz {

	private static PsdzSecurityMgmtToParser instance = null;
	/**
	 * Stays null until the first conversion call, so a wrapper can be created before the service
	 * is ever located.
	 */
	private static SecurityMgmtToParser certMgmtParser = null;

	protected PsdzSecurityMgmtToParser() throws EsysException {
		super();
	}

	public static synchronized PsdzSecurityMgmtToParser getInstance() throws EsysException {
		if (instance == null) {
			instance = new PsdzSecurityMgmtToParser();
		}
		updateLogLevel();

		return instance;
	}

	/**
	 * Synchronized so that concurrent first callers locate the service only once.
	 */
	private static synchronized SecurityMgmtToParser getCertMgmtParser() {
		if (certMgmtParser == null) {
			certMgmtParser = ServiceLocator.locate(SecurityMgmtToParser.class);
		}
		return certMgmtParser;
	}

	public <T> String certObjectGetAsXml(SecurityMgmtGenericCto<T> pResultObject) {
		return getCertMgmtParser().getAsXml(pResultObject);
	}

	public SecurityMgmtGenericCto<?> certObjectParseXml(String pResultXmlString) {
		return getCertMgmtParser().parseXML(pResultXmlString);
	}

	public SecurityOverallResultCto<?> certObjectParseCertStatus(String pCertOverallResultString) {
		return getCertMgmtParser().parseCertStatus(pCertOverallResultString);
	}

	public <T> String buildCertStatusAsXml(SecurityOverallResultCto<T> pResultObjects) {
		return getCertMgmtParser().buildCertStatusAsXml(pResultObjects);
	}

}
