package com.torvatec.esys.domain.tal;

import com.torvatec.esys.commons.EsysPreconditions;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;

/**
 * Help class that collects the configuration for the TAL calculation.
 */
public class TalCalcConfig {

	/**
	 * Fields are final and set only in the constructor, so the references cannot be reassigned
	 * after construction.
	 */
	final ILogicXml svtActualLogic;
	final ILogicXml svtTargetLogic;
	final boolean bFilterSVTsollOnly;
	final TALFilter filter;
	final boolean useMirrorProtocol;

	/**
	 * @param svtLogicIst The SVT Ist
	 * @param svtLogicSoll The SVT Soll
	 */
	public TalCalcConfig(ILogicXml svtLogicIst, ILogicXml svtLogicSoll) {
		// Defaults: no filter, filtering not restricted to SVT Soll, and the mirror protocol API
		// not used.
		this(svtLogicIst, svtLogicSoll, null);
	}

	/**
	 * @param svtLogicIst The SVT Ist
	 * @param svtLogicSoll The SVT Soll
	 * @param filter the TAL filter
	 */
	public TalCalcConfig(ILogicXml svtLogicIst, ILogicXml svtLogicSoll, TALFilter filter) {
		// Defaults: filtering not restricted to SVT Soll, and the mirror protocol API not used.
		this(svtLogicIst, svtLogicSoll, false, filter, false);
	}

	/**
	 * @param svtLogicIst The SVT Ist
	 * @param svtLogicSoll The SVT Soll
	 * @param bFilterSVTsollOnly whether only the SVT Soll should be filtered
	 * @param filter the TAL filter
	 * @param useMirrorProtocol whether for the TAL calculation, the mirror protocol api should be used
	 */
	public TalCalcConfig(ILogicXml svtLogicIst, ILogicXml svtLogicSoll, boolean bFilterSVTsollOnly, TALFilter filter, boolean useMirrorProtocol) {
		// Both SVTs are required, but the filter may be null.
		EsysPreconditions.nonNull(svtLogicIst);
		EsysPreconditions.nonNull(svtLogicSoll);

		this.svtActualLogic = svtLogicIst;
		this.svtTargetLogic = svtLogicSoll;
		this.bFilterSVTsollOnly = bFilterSVTsollOnly;
		this.filter = filter;
		this.useMirrorProtocol = useMirrorProtocol;
	}
	/**
	 * @return cached SVT Ist
	 */
	public ILogicXml getSvtActualLogic() {
		return svtActualLogic;
	}

	/**
	 * @return cached SVT Soll
	 */
	public ILogicXml getSvtTargetLogic() {
		return svtTargetLogic;
	}

	/**
	 * @return whether only the SVT Soll should be filtered
	 */
	public boolean isbFilterSVTsollOnly() {
		return bFilterSVTsollOnly;
	}

	/**
	 * @return cached TAL filter
	 */
	public TALFilter getFilter() {
		return filter;
	}

	/**
	 * @return whether for the TAL calculation, the mirror protocol api should be used
	 */
	public boolean isUseMirrorProtocol() {
		return useMirrorProtocol;
	}
}
