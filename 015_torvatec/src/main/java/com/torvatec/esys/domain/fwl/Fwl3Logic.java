package com.torvatec.esys.domain.fwl;

import com.torvatec.psdz.coding.coding3.ba.impl.caf3.Caf;
import com.torvatec.psdz.coding.coding3.ba.impl.caf3.TFunction;
import com.torvatec.psdz.coding.coding3.ba.impl.caf3.TSWEIdent;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * FWL of a coding-3 CAF, in the form of coding 2; CRC functions carry no value and are left out.
 */
public class Fwl3Logic implements IFwl {
	private static final String NOT_USED_FUNCTION = "UNBELEGT";
	private final Caf caf;

	public Fwl3Logic(Caf caf) {
		this.caf = caf;
	}

	public String getFwl() {
		TSWEIdent ident = caf.getSweHeader().getCafIdent();
		SortedMap<String, String> lines = new TreeMap<String, String>();
		for (Object entry : caf.getData().getFunctionOrFunctionCrc()) {
			if (entry instanceof TFunction && !NOT_USED_FUNCTION.equals(((TFunction) entry).getName())) {
				TFunction function = (TFunction) entry;
				lines.put(function.getName(), function.getInterpretation() == null ? "" : " " + function.getInterpretation().getParamName()
						+ " [" + Fwl2Logic.hex(javax.xml.bind.DatatypeConverter.parseHexBinary(function.getInterpretation().getValue())) + "]");
			}
		}
		return Fwl2Logic.fwl(ident.getProcessClass(), ident.getId(), ident.getMainVersion(), ident.getSubVersion(), ident.getPatchVersion(), lines);
	}
}
