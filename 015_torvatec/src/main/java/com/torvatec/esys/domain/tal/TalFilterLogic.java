/*
 * Manages a talfilter document through the JAXB base class. generateTalfilter builds the model
 * from diagnostic addresses. getModelAsPsdz marshals that model to XML and re-parses it into a
 * PSdZ TALFilter. Alongside this, a static map holds filter settings per address, shared by every
 * instance.
 */
package com.torvatec.esys.domain.tal;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.PsdzException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.base.tal.TalFilter;
import com.torvatec.esys.domain.base.tal.TalFilterModelUtils;
import com.torvatec.esys.domain.jaxb.talfilter.Talfilter;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import org.xml.sax.InputSource;

public class TalFilterLogic extends AbstractLogicJaxb2 {
	/** Filter settings per diagnostic address (-1 for all ECUs) that TalFilterUtils builds a filter from. */
	private static HashMap<Integer, List<TalFilter>> talFilter = new HashMap<Integer, List<TalFilter>>();

	/**
	 * Returns the live static map, not a copy, so changes by the caller are seen everywhere.
	 */
	public static HashMap<Integer, List<TalFilter>> getTalFilter() {
		return talFilter;
	}

	public static void setTalFilter(HashMap<Integer, List<TalFilter>> filter) {
		talFilter = filter;
	}

	public TalFilterLogic() {
		super(Talfilter.class, TalFilterModelUtils.class, new QName("talfilter"));
	}

	@Override
	protected String getSchemaPath() {
		return "/xsd/psdz/talfilter.xsd";
	}

	@Override
	protected JAXBElement<?> getModelAsJAXBElement() {
		return new JAXBElement<>(getRootElement(), Talfilter.class, (Talfilter) getModel());
	}

	/**
	 * With no model, this returns null. Otherwise, any failure while parsing the marshalled XML is
	 * wrapped as a PsdzException with code C226.
	 */
	public TALFilter getModelAsPsdz() throws EsysException {
		final Object talfilter = getModel();
		if (talfilter == null) {
			return null;
		} else {
			final TALFilter talFilterPsdz = new TALFilter();
			final String xml = marshal();
			try {
				final InputSource inputSource = new InputSource(new StringReader(xml));
				talFilterPsdz.parseXML(inputSource);
			} catch (final Exception ex) {
				throw new PsdzException("C226", null, ex);
			}

			return talFilterPsdz;
		}
	}

	/**
	 * The patterns are bare tags. An opening tag that carries attributes or whitespace will not
	 * match.
	 */
	public void removeFilterCategoryFromFile(String filterCategory, File talFilterFile) throws IOException {
		final String startPattern = "<" + filterCategory + ">";
		final String endPattern = "</" + filterCategory + ">";

		EsysFileUtils.removeSection(talFilterFile, startPattern, endPattern);
	}

	/**
	 * A null list is rejected before the model is built. On success, the new model replaces any
	 * previous one.
	 */
	public void generateTalfilter(List<Short> diagAdressList) throws EsysException {
		if (diagAdressList == null) {
			throw new IllegalArgumentException("List of diagAdreeses not defined.");
		}

		final Talfilter obj = TalFilterModelUtils.createTalfilter(diagAdressList);

		setModel(obj);
	}
}
