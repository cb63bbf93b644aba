package com.torvatec.psdz.coding.coding1.ba.impl;

import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.log4j.Logger;

public class XPathBulkEvaluatorImpl implements XPathBulkEvaluator {

	/**
	 * Warnings are thrown too, so any diagnostic at all makes the transformation fail.
	 */
	private static class TransformationErrorListener implements ErrorListener {

		public void error(TransformerException pException) throws TransformerException {
			throw pException;
		}

		public void fatalError(TransformerException pException) throws TransformerException {
			throw pException;
		}

		public void warning(TransformerException pException) throws TransformerException {
			throw pException;
		}
	}

	private static final Logger sLogger = LoggerFactory.create();
	private final String mEvaluationDocument;
	private final Map<String, String> mExtensions = new HashMap<String, String>();
	private final XPathBulkXsltBuilder mXslt;

	public XPathBulkEvaluatorImpl(String pEvaluationDocument, XPathBulkXsltBuilder pXsltBuilder) {
		mEvaluationDocument = pEvaluationDocument;
		mXslt = pXsltBuilder;
	}

	
	/**
	 * Extensions go into the stylesheet header, so add them before calling evaluate.
	 */
	public void addExtension(String pNamespace, String pClassName) {
		mExtensions.put(pNamespace, pClassName);
	}

	private String applyXslt() {
		sLogger.debug("xslt transformation started");
		try {
			StringWriter writer = new StringWriter();
			try {
				Transformer transformer = createTransformer();
				transformer.transform(new StreamSource(new StringReader(mEvaluationDocument)),
						new StreamResult(writer));

			} catch (TransformerException e) {
				// A PSdZRuntimeException thrown inside the transformation arrives wrapped. It is
				// rethrown unchanged so callers keep its original error code.
				if (e.getException() instanceof PSdZRuntimeException) {
					throw (PSdZRuntimeException) e.getException();
				} else {
					throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
							PSdZErrorCodes.ERROR_DURING_XSLT_PROCESSING__, e, new Object[] { e.getMessage() });
				}
			}
			return writer.getBuffer().toString();
		} finally {
			sLogger.debug("xslt transformation finished");
		}
	}

	private void buildXslt(XPathExpressionList pExpressions) {
		sLogger.debug("build xslt for ncd generation started");
		try {
			// The builder is shared by every evaluate call on this instance, so it is cleared each
			// time.
			mXslt.clear();
			mXslt.appendHeader(mExtensions);
			// Entries without a condition are always written before conditioned ones, whatever the
			// order of the list.
			for (XPathExpressionList.Entry entry : pExpressions.getEntries()) {
				mXslt.registerCondition(entry.getId(), entry.getExpression());
			}
			for (XPathExpressionList.Entry entry : pExpressions.getEntries()) {
				if (!entry.hasCondition()) {
					mXslt.appendExpression(entry.getExpression(), entry.getId());
				}
			}
			for (XPathExpressionList.Entry entry : pExpressions.getEntries()) {
				if (entry.hasCondition()) {
					mXslt.appendExpressionWithCondition(entry.getExpression(), entry.getId(), entry.getConditionId());
				}
			}
			mXslt.appendFooter();
		} finally {
			sLogger.debug("build xslt for ncd generation finished");
		}
	}

	private Transformer createTransformer() throws TransformerConfigurationException {
		sLogger.debug("createTransformer started");
		try {
			TransformerFactory factory = javax.xml.transform.TransformerFactory.newInstance();
			// The stylesheet is compiled again from the builder text on every evaluation.
			Transformer transformer = factory.newTransformer(new StreamSource(new StringReader(mXslt.toString())));
			transformer.setErrorListener(new TransformationErrorListener());
			return transformer;
		} finally {
			sLogger.debug("createTransformer finished");
		}
	}

	
	/**
	 * The result is keyed by expression text, not by id. Entries with the same expression
	 * overwrite one another.
	 */
	public Map<String, String> evaluate(XPathExpressionList pExpressions) {
		buildXslt(pExpressions);
		String result = applyXslt();
		return parseResult(result, pExpressions);
	}

	private Map<String, String> parseResult(String pResult, XPathExpressionList pExpressions) {
		sLogger.debug("parseResult started");
		try {
			Map<String, String> values = new HashMap<String, String>();
			// Only lines of the form "id<N>=<value>" count. Example: "id12=5" maps entry 12's
			// expression to "5". Lines with no value or with a second '=' are skipped, and text
			// after "id" that is not numeric throws.
			for (String line : pResult.split("\n")) {
				String[] idValue = line.trim().split("=");
				if (idValue.length == 2 && idValue[0].startsWith("id")) {
					int id = Integer.valueOf(idValue[0].substring("id".length()));
					String expression = pExpressions.getEntry(id).getExpression();
					String value = idValue[1];
					values.put(expression, value);
				}
			}
			return values;
		} finally {
			sLogger.debug("parseResult finished");
		}
	}

}
