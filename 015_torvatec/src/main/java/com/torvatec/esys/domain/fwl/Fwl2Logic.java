package com.torvatec.esys.domain.fwl;

import com.torvatec.esys.domain.jaxb.caf2.Caf2;
import com.torvatec.esys.domain.jaxb.caf2.TFunction;
import com.torvatec.esys.domain.jaxb.caf2.TSWEIdent;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * FWL of a coding-2 CAF: the CAF_ID line from the CAF ident, then the functions by name, UNBELEGT
 * left out.
 */
public class Fwl2Logic implements IFwl {
	private static final String NOT_USED_FUNCTION = "UNBELEGT";
	private final Caf2 caf;

	public Fwl2Logic(Caf2 caf) {
		this.caf = caf;
	}

	public String getFwl() {
		TSWEIdent ident = caf.getSweHeader().getCafIdent();
		SortedMap<String, String> lines = new TreeMap<String, String>();
		for (TFunction function : caf.getData().getFunction()) {
			if (!NOT_USED_FUNCTION.equals(function.getName())) {
				lines.put(function.getName(), function.getInterpretation() == null ? "" : " "
						+ function.getInterpretation().getParamName() + " [" + hex(function.getInterpretation().getValue()) + "]");
			}
		}
		return fwl(ident.getProcessClass(), ident.getId(), ident.getMainVersion(), ident.getSubVersion(), ident.getPatchVersion(), lines);
	}

	static String fwl(String processClass, String id, String main, String sub, String patch, SortedMap<String, String> lines) {
		StringBuilder fwl = new StringBuilder("CAF_ID: " + processClass + "_" + id + "_" + main + "_" + sub + "_" + patch + "\n");
		for (java.util.Map.Entry<String, String> line : lines.entrySet()) {
			fwl.append(line.getKey()).append(":").append(line.getValue()).append("\n");
		}
		return fwl.toString();
	}

	/** Two upper-case hex digits per byte, separated by single spaces. */
	static String hex(byte[] value) {
		StringBuilder hex = new StringBuilder();
		for (int i = 0; value != null && i < value.length; i++) {
			hex.append(i > 0 ? " " : "").append(String.format("%02X", value[i]));
		}
		return hex.toString();
	}
}
