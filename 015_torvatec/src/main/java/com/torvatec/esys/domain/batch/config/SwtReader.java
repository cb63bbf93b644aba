/*
 * Reads the SWT action from SWT_ACTION and, for the store and upgrade actions, loads the encoded
 * bytes of an FSC file together with a certificate. The static ACTION_TYPES table maps property
 * keywords to action types. ACTION_NAMES is built from it in reverse, so adding an entry to
 * ACTION_TYPES also extends ACTION_NAMES.
 */
package com.torvatec.esys.domain.batch.config;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.fsc.FSCLogic;
import com.torvatec.psdz.api.data.swt.SWTActionType;
import com.torvatec.swt.fstool.core.Fsc;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class SwtReader extends BatchConfigFileDecorator {

	private static final Map<String, SWTActionType> ACTION_TYPES = new HashMap<String, SWTActionType>();
	static {
		ACTION_TYPES.put("store", SWTActionType.TYPE_ACTIVATE_STORE);
		ACTION_TYPES.put("update", SWTActionType.TYPE_ACTIVATE_UPDATE);
		ACTION_TYPES.put("upgrade", SWTActionType.TYPE_ACTIVATE_UPGRADE);
		ACTION_TYPES.put("deactivate", SWTActionType.TYPE_DEACTIVATE);
		ACTION_TYPES.put("write_vin", SWTActionType.TYPE_WRITE_VIN);
	}

	/**
	 * Keyed by each type's getAsString() value, with the property keyword as the value. It is
	 * filled after ACTION_TYPES because static initializers run in source order.
	 */
	public static final Map<String, String> ACTION_NAMES = new HashMap<String,String>();
	static {
	    for (Map.Entry<String, SWTActionType> entry : ACTION_TYPES.entrySet()) {
	        ACTION_NAMES.put(entry.getValue().getAsString(), entry.getKey());
	    }
	}

	private byte[] fsc;
	private byte[] fscCert;
	private SWTActionType swtAction;

	public SwtReader(IBatchConfigFile component) {
		super(component);
	}

	public final SWTActionType getSwtAction() {
		return swtAction;
	}

	@Override
	public void read() throws EsysException {
		super.read();

		String actionProperty = getPropertyVerify("SWT_ACTION");
		// An unknown keyword aborts with C369, which lists the accepted keywords in HashMap
		// iteration order, not in the order they are put above.
		if (!ACTION_TYPES.containsKey(actionProperty)) {
			throw new EsysAppException("C369", actionProperty, collectionToString(ACTION_TYPES.keySet()));
		}
		swtAction = ACTION_TYPES.get(actionProperty);

		readFsc();
	}

	private String collectionToString(Collection<?> col) {
		if (col == null) {
			return "null";
		}

		// Builds a bracketed list in which every element is followed by a comma, then cuts the
		// last comma. For example, store and update give "(store,update," and then
		// "(store,update)".
		StringBuilder result = new StringBuilder();

		result.append("(");

		for (Object o : col) {
			if (o == null) {
				result.append("null");
			} else {
				result.append(o.toString());
			}
			result.append(",");
		}

		int l = result.length();
		if (l > 0) {
			result.setLength(l - 1);
		}

		result.append(")");

		return result.toString();
	}

	private void readFsc() throws EsysException {
		// For the other actions, fsc and fscCert keep their previous values, which are null on a
		// first read.
		if (SWTActionType.TYPE_ACTIVATE_STORE == swtAction || SWTActionType.TYPE_ACTIVATE_UPGRADE == swtAction) {
			String fscPath = getPropertyVerify("FSC");

			FSCLogic logic = new FSCLogic();
			final File fscFile = new File(fscPath);
			EsysFileUtils.checkIsFile(fscFile);
			logic.open(fscFile);
			// The model loaded from the file is cast to Fsc, and its encoding becomes the bytes
			// returned by getFsc.
			fsc = ((Fsc) logic.getModel()).getEncoded();
			// The certificate comes from a static call that takes no path, separately from the
			// opened file.
			fscCert = FSCLogic.readFscCert();
		}
	}



	public final byte[] getFsc() {
		return fsc;
	}

	public final byte[] getFscCert() {
		return fscCert;
	}

}
