/*
 * Builds the tree for a vehicle profile (TFzgProfil): a header node, then one node per category,
 * each holding its criteria as leaves. Categories and criteria are sorted by getVal before their
 * nodes are added. Category and criterion labels show the value in brackets and a German or
 * English name, chosen by the "language" property that every node reads when it is constructed.
 */
package com.torvatec.esys.gui.fa;

import com.torvatec.esys.commons.EsysPreconditions;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.format.CalendarDateFormat;
import com.torvatec.esys.commons.format.CalendarTimeFormat;
import com.torvatec.esys.commons.format.DefaultFormat;
import com.torvatec.esys.commons.format.HexByteArrayFormat;
import com.torvatec.esys.commons.format.VinlongFormat;
import com.torvatec.esys.domain.base.AccessUtils;
import com.torvatec.esys.domain.jaxb.fp.TCategory;
import com.torvatec.esys.domain.jaxb.fp.TFzgProfil;
import com.torvatec.esys.domain.jaxb.fp.THeader;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class FPTreeNode extends com.torvatec.esys.gui.component.DefaultValidatingTreeNode {

	/** Version for serialization. */
	private static final long serialVersionUID = -4808450056084660166L;
	/**
	 * True when the "language" property equals "de"; this selects which name toStringCatCrit
	 * shows.
	 */
	private final boolean de;

	private FPTreeNode(Object obj, String propertyName) {
		super(obj, propertyName);
		de = "de".equals(PropertyManager.getProperty("language", null));	
	}

	public static DefaultValidatingTreeNode createRootTreeNode(final Object userObj, final AbstractController controller) {
		TFzgProfil fp = null;
		if (userObj instanceof TFzgProfil) {
			fp = (TFzgProfil) userObj;
		}
		// A null or non-TFzgProfil argument leaves fp null. That null is handed to the nonNull
		// check before fp is dereferenced on the next lines.
		EsysPreconditions.nonNull(fp, "User object of tree node \"" + TFzgProfil.class + "\" must not be null!");
		FPTreeNode node = new FPTreeNode(fp, null);
		node.add(node.createTreeNodeTHeader(fp.getHeader(), "Header"));
		final TFzgProfil.StandardFP sftp = fp.getStandardFP();
		// A missing StandardFP gives an empty list, so the sort and the loop do nothing. The Cat
		// child declaration below is still added.
		List<TCategory> list = sftp == null ? Collections.emptyList() : sftp.getCat();
		// Sorts the list returned by getCat in place, in ascending getVal order, before the
		// category nodes are added.
		Collections.sort(list, new CategoryComparator());
		Iterator<TCategory> iter = list.iterator();
		while (iter.hasNext()) {
			final TCategory element = iter.next();
			node.add(node.createTreeNodeTCategory(element, AccessUtils.listProperty("Cat")));
		}
		node.addChildProperties(TCategory.class, AccessUtils.listProperty("Cat"), 0, Integer.MAX_VALUE);
		node.finishCreationOfRootTreeNode();
		return node;
	}

	/**
	 * Vpc and Series get nodes only when their values are non-null; every other header field
	 * always gets a node.
	 */
	public DefaultValidatingTreeNode createTreeNodeTHeader(final THeader obj, final String propertyName) {
		FPTreeNode node = new FPTreeNode(obj, propertyName);
		node.add(createPropertyTreeNode(obj, "VinLong", new VinlongFormat()));
		if (obj.getVpc() != null) {
			node.add(createPropertyTreeNode(obj, "Vpc", new HexByteArrayFormat()));
		}
		node.add(createPropertyTreeNode(obj, "MainSeries", new DefaultFormat(true)));
		if (obj.getSeries() != null) {
			node.add(createPropertyTreeNode(obj, "Series", new DefaultFormat(true)));
		}
		node.add(createPropertyTreeNode(obj, "Date", new CalendarDateFormat(true)));
		node.add(createPropertyTreeNode(obj, "Time", new CalendarTimeFormat(true)));
		node.add(createPropertyTreeNode(obj, "CreatedBy", new DefaultFormat(true)));
		node.add(createPropertyTreeNode(obj, "MajorVersion", new DefaultFormat(true)));
		node.add(createPropertyTreeNode(obj, "MinorVersion", new DefaultFormat(true)));
		node.add(createPropertyTreeNode(obj, "PatchVersion", new DefaultFormat(true)));
		return node;
	}

	public DefaultValidatingTreeNode createTreeNodeTCategory(final TCategory obj, final String propertyName) {
		FPTreeNode node = new FPTreeNode(obj, propertyName);
		List<TCategory.Crit> list = obj.getCrit();
		// Sorts the criteria in place by getVal, so each category's leaves appear in ascending
		// value order.
		Collections.sort(list, new CritComparator());
		Iterator<TCategory.Crit> iter = list.iterator();
		while (iter.hasNext()) {
			final TCategory.Crit element = iter.next();
			node.add(node.createTreeNodeTCategoryxxCrit(element, AccessUtils.listProperty("Crit")));
		}
		node.addChildProperties(TCategory.Crit.class, AccessUtils.listProperty("Crit"), 0, Integer.MAX_VALUE);
		return node;
	}

	/**
	 * Criteria are leaves with no child nodes; their label comes from toString.
	 */
	public DefaultValidatingTreeNode createTreeNodeTCategoryxxCrit(final TCategory.Crit obj, final String propertyName) {
		return new FPTreeNode(obj, propertyName);
	}

	@Override
	public String toString() {
		// Uses the unwrapped user object, so wrapped values are matched by their real type.
		final Object obj = getUserObjectNoWrapper();
		if (obj instanceof TFzgProfil) {
			TFzgProfil fp = (TFzgProfil) obj;
			// When there is no StandardFP the label reads "FP_Version: -1".
			String version = "-1";
			if (fp.getStandardFP() != null) {
				version = fp.getStandardFP().getFpVersion();
			}
			return "FP_Version: " + version;
		} else if (obj instanceof TCategory) {
			TCategory cat = (TCategory) obj;
			return toStringCatCrit(cat.getVal(), cat.getName(), cat.getNameEN());
		} else if (obj instanceof TCategory.Crit) {
			TCategory.Crit cat = (TCategory.Crit) obj;
			return toStringCatCrit(cat.getVal(), cat.getName(), cat.getNameEN());
		} else {
			return super.toString();
		} 
	}
	
	/**
	 * For example, value 7 with German name "X" and English name "Y" gives "[7] X" when de is set
	 * and "[7] Y" otherwise. With de set but no German name it falls back to "[7] Y", and with
	 * both names null it gives "[7]".
	 */
	private String toStringCatCrit(int val, String name, String nameEn) {
		StringBuilder buff = new StringBuilder();
		buff.append("[").append(val).append("]");
		if (de && name != null) {
			buff.append(" ").append(name);
		} else if (nameEn != null) {
			buff.append(" ").append(nameEn);
		}
		return buff.toString();
	}
	
	private static class CritComparator implements java.util.Comparator<TCategory.Crit>, java.io.Serializable {
		/** Version for serialization. */
		private static final long serialVersionUID = -6469420038829512204L;
		@Override
		public int compare(TCategory.Crit o1, TCategory.Crit o2) {
			// Orders by ascending value: values 3 and 1 give 2, which is positive, so 1 sorts
			// first.
			return o1.getVal() - o2.getVal();
		}
	}
	
	private static class CategoryComparator implements java.util.Comparator<TCategory>, java.io.Serializable {
		/** Version for serialization. */
		private static final long serialVersionUID = -6814621365006132360L;
		@Override
		public int compare(TCategory o1, TCategory o2) {
			return o1.getVal() - o2.getVal();
		}
	}	
	
}
