/*
 * Runs XPath queries over certificate-memory XML documents. It reads the ECU-UID text, collects
 * all X509Certificate and X509CertificateRequest elements, and fetches the first BindingList or
 * X509DataSet node. It also reads the Subject-CN attribute of given elements, either to collect
 * the distinct roles or to keep only the elements that match one role. Each query compiles its
 * expression on every call using the one XPath instance made in the constructor, and a compile or
 * evaluate failure is rethrown as PSdZStateException.
 */
package com.torvatec.psdz.certificate.management.ba.impl;

import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.certificate.management.ba.CertificateXpathExtractorBA;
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

public class CertificateXpathExtractorBAImpl implements CertificateXpathExtractorBA {
	private static final String ECU_UID_EXP = "//ECU-UID";
	private static final String X_CERTIFICATE_EXP = "//X509Certificate | //X509CertificateRequest";
	private static final String BINDING_LIST_EXP = "//BindingList";
	/**
	 * A plain attribute name for getNamedItem, not an XPath expression.
	 */
	private static final String SUBJECT_CN_EXP = "Subject-CN";
	private static final String X_DATA_SET_EXP = "//X509DataSet";

	private final XPath mXpath;

	public CertificateXpathExtractorBAImpl() {
		XPathFactory xPathFactory = XPathFactory.newInstance();
		this.mXpath = xPathFactory.newXPath();

	}

	@Override
	public String getEcuUidFromCertMemoryObject(Document pCertMem) {

		String ecuUid;
		try {
			XPathExpression ecuUidExp = mXpath.compile(ECU_UID_EXP);
			// STRING conversion yields the text of the first ECU-UID element in document order, or
			// an empty string when the document has none.
			ecuUid = (String) ecuUidExp.evaluate(pCertMem, XPathConstants.STRING);
		} catch (XPathExpressionException e) {
			throw new PSdZStateException(PSdZErrorCodes.XPATH_EXPRESSION_IS_NOT_VALID__, e);
		}

		return ecuUid;
	}

	@Override
	public Set<String> getAllRolesFromCertMemObject(NodeList xCertificates) {

		Set<String> roles = new HashSet<>();

		// An empty NodeList yields an empty set.
		for (int i = 0; i < xCertificates.getLength(); i++) {

			Node certificate = xCertificates.item(i);

			NamedNodeMap roleMap = certificate.getAttributes();

			Node subjectCn = roleMap.getNamedItem(SUBJECT_CN_EXP);

			// A single element without Subject-CN aborts the whole call, so no partial set is
			// returned.
			if (subjectCn == null) {
				throw new PSdZResourceException(PSdZErrorCodes.XPATH_EXPRESSION_IS_NOT_VALID__, SUBJECT_CN_EXP);
			}

			String role = roleMap.getNamedItem(SUBJECT_CN_EXP).getTextContent();

			// The set drops duplicates and keeps no order: Subject-CN values "A", "B", "A" give
			// the two roles {"A", "B"}.
			roles.add(role);

		}
		return roles;
	}

	@Override
	public NodeList fetchX509Certificates(Document pCertificate) {

		NodeList xCertificates;
		try {
			XPathExpression xCertificateExp = mXpath.compile(X_CERTIFICATE_EXP);
			// NODESET returns every match of the union in document order, and an empty NodeList
			// when none match.
			xCertificates = (NodeList) xCertificateExp.evaluate(pCertificate, XPathConstants.NODESET);
		} catch (XPathExpressionException e) {
			throw new PSdZStateException(PSdZErrorCodes.XPATH_EXPRESSION_IS_NOT_VALID__, e);
		}

		return xCertificates;
	}

	@Override
	public Node fetchBindingList(Document pCertificate) {

		Node bindingList;
		try {
			XPathExpression bindingListExp = mXpath.compile(BINDING_LIST_EXP);
			// NODE returns only the first BindingList in document order, or null when there is
			// none, so callers must handle null.
			bindingList = (Node) bindingListExp.evaluate(pCertificate, XPathConstants.NODE);
		} catch (XPathExpressionException e) {
			throw new PSdZStateException(PSdZErrorCodes.XPATH_EXPRESSION_IS_NOT_VALID__, e);
		}

		return bindingList;
	}

	@Override
	public List<Node> getAllBindingsWithRole(String pRole, NodeList pCertificate) {

		List<Node> bindingsWithRole = new ArrayList<>();
		// Matches keep their input order; with Subject-CN values "A", "B", "A" and pRole "A",
		// items 0 and 2 are returned.
		for (int i = 0; i < pCertificate.getLength(); i++) {
			NamedNodeMap roleMap = pCertificate.item(i).getAttributes();

			Node subjectCn = roleMap.getNamedItem(SUBJECT_CN_EXP);

			if (subjectCn == null) {
				// This throws even when earlier elements already matched.
				throw new PSdZResourceException(PSdZErrorCodes.XPATH_EXPRESSION_IS_NOT_VALID__, SUBJECT_CN_EXP);
			}

			String role = roleMap.getNamedItem(SUBJECT_CN_EXP).getNodeValue();

			// The comparison is exact and case-sensitive, and a null pRole never matches.
			if (role.equals(pRole)) {
				bindingsWithRole.add(pCertificate.item(i));
			}

		}

		return bindingsWithRole;
	}

	@Override
	public Node fetchX509DataSet(Document pCertificate) {

		Node xData;
		try {
			XPathExpression xDataExp = mXpath.compile(X_DATA_SET_EXP);
			// As with the BindingList, this is the first X509DataSet or null.
			xData = (Node) xDataExp.evaluate(pCertificate, XPathConstants.NODE);
		} catch (XPathExpressionException e) {
			throw new PSdZStateException(PSdZErrorCodes.XPATH_EXPRESSION_IS_NOT_VALID__, e);
		}

		return xData;
	}

}
