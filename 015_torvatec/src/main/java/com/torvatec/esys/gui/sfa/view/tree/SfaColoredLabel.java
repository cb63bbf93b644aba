/*
 * Defines fixed colored tags, built with HtmlUtils.ColoredLabel, naming an ECU mode, SFA and an
 * LCS number; it only holds constants and cannot be instantiated.
 */
package com.torvatec.esys.gui.sfa.view.tree;

import com.torvatec.esys.commons.EsysColorConstants;
import com.torvatec.esys.commons.util.HtmlUtils;

public final class SfaColoredLabel {
	
	public static final HtmlUtils.ColoredLabel ECU_MODE = new HtmlUtils.ColoredLabel("ECU-Mode", EsysColorConstants.GREEN);
	public static final HtmlUtils.ColoredLabel SFA = new HtmlUtils.ColoredLabel("SFA", EsysColorConstants.BLUE);
	public static final HtmlUtils.ColoredLabel LCS = new HtmlUtils.ColoredLabel("LCS#", EsysColorConstants.TURQUOISE);

	private SfaColoredLabel() {
	}

}
