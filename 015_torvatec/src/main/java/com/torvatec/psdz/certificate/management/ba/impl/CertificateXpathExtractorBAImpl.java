/*
 * Reads parts of a parsed certificate or security-memory DOM with XPath: the ECU UID text, every
 * X509 certificate and certificate-request element, the first BindingList and X509DataSet, and the
 * set or subset of nodes selected by their Subject-CN attribute. The constructor creates one XPath
 * object that every query reuses, while each query compiles its expression again on each call. An
 * expression that fails to compile or evaluate becomes PSdZStateException, and a node without
 * Subject-CN becomes PSdZResourceException.
 */
package com.torvatec.psdz.certificate.management.ba.impl;

import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.certificate.management.ba.SecurityXpathExtractorBA;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CertificateXpathExtractorBAImpl implements SecurityXpathExtractorBA {

	private static final String ECU_UID_EXP = "//ECU-UID";
	/**
	 * The union selects both element kinds at any depth and returns them together in document
	 * order.
	 */
	private static final String X_CERTIFICATE_EXP = "//X509Certificate | //X509CertificateRequest";
	private static final String BINDING_LIST_EXP = "//BindingList";
	/**
	 * An attribute name rather than a path; it is looked up with getNamedItem on each node's
	 * attributes, not compiled.
	 */
	private static final String SUBJECT_CN_EXP = "Subject-CN";
	private static final String X_DATA_SET_EXP = "//X509DataSet";

	/**
	 * XPath objects are not thread-safe, so one instance of this class should serve one thread at
	 * a time.
	 */
	private final XPath mXpath;

	public CertificateXpathExtractorBAImpl() {
		XPathFactory xPathFactory = XPathFactory.newInstance();
		mXpath = xPathFactory.newXPath();
	}

	@Override
	public String getEcuUidFromSecurityMemoryObject(Document pSecurityMem) {
		try {
			XPathExpression ecuUidExp = mXpath.compile(ECU_UID_EXP);
			// STRING evaluation yields the text of the first matching element in document order,
			// or an empty string when no ECU-UID exists.
			String ecuUid = (String) ecuUidExp.evaluate(pSecurityMem, XPathConstants.STRING);
			return ecuUid;
		} catch (XPathExpressionException e) {
			throw new PSdZStateException(PSdZErrorCodes.XPATH_EXPRESSION_IS_NOT_VALID__, e);
		}
	}

	@Override
	public Set<String> getAllRolesFromSecurityMemObject(NodeList xCertificates) {
		Set<String> roles = new HashSet<>();

		for (int i = 0; i < xCertificates.getLength(); i++) {
			Node certificate = xCertificates.item(i);
			NamedNodeMap roleMap = certificate.getAttributes();
			Node subjectCn = roleMap.getNamedItem(SUBJECT_CN_EXP);
			if (subjectCn == null) {
				throw new PSdZResourceException(PSdZErrorCodes.XPATH_EXPRESSION_IS_NOT_VALID__,
						new Object[] { SUBJECT_CN_EXP });
			}
            String role = roleMap.getNamedItem(SUBJECT_CN_EXP).getTextContent();
			roles.add(role);
		}

		return roles;
	}

	@Override
	public NodeList fetchX509Certificates(Document pCertificate) {
		try {
			XPathExpression xCertificateExp = mXpath.compile(X_CERTIFICATE_EXP);
			NodeList xCertificates = (NodeList) xCertificateExp.evaluate(pCertificate, XPathConstants.NODESET);
			return xCertificates;
		} catch (XPathExpressionException e) {
			throw new PSdZStateException(PSdZErrorCodes.XPATH_EXPRESSION_IS_NOT_VALID__, e);
		}
	}

	@Override
	public Node fetchBindingList(Document pCertificate) {
		try {
			XPathExpression bindingListExp = mXpath.compile(BINDING_LIST_EXP);
            // NODE evaluation returns only the first BindingList in document order, or null when
            // there is none.
            Node bindingList = (Node) bindingListExp.evaluate(pCertificate, XPathConstants.NODE);
			return bindingList;
		} catch (XPathExpressionException e) {
			throw new PSdZStateException(PSdZErrorCodes.XPATH_EXPRESSION_IS_NOT_VALID__, e);
		}
	}

	@Override
	public List<Node> getAllBindingsWithRole(String pRole, NodeList pCertificate) {
		List<Node> bindingsWithRole = new ArrayList<>();

		for (int i = 0; i < pCertificate.getLength(); i++) {
			NamedNodeMap roleMap = pCertificate.item(i).getAttributes();
			Node subjectCn = roleMap.getNamedItem(SUBJECT_CN_EXP);
			if (subjectCn == null) {
				throw new PSdZResourceException(PSdZErrorCodes.XPATH_EXPRESSION_IS_NOT_VALID__,
						new Object[] { SUBJECT_CN_EXP });
			}
            String role = roleMap.getNamedItem(SUBJECT_CN_EXP).getNodeValue();
			if (role.equals(pRole)) {
				bindingsWithRole.add(pCertificate.item(i));
			}
		}

		return bindingsWithRole;
	}

	@Override
	public Node fetchX509DataSet(Document pCertificate) {
		try {
			XPathExpression xDataExp = mXpath.compile(X_DATA_SET_EXP);
            // Like fetchBindingList, this returns the first match or null, never a list.
            Node xData = (Node) xDataExp.evaluate(pCertificate, XPathConstants.NODE);
			return xData;
		} catch (XPathExpressionException e) {
			throw new PSdZStateException(PSdZErrorCodes.XPATH_EXPRESSION_IS_NOT_VALID__, e);
		}
	}
}
