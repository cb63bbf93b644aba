/*
 * Builds a Swing tree of validating nodes that shows a CAF3 coding file, with a root for the Caf
 * and two branches: SweHeader and Data. createRootTreeNode is the entry point. It adds the header
 * subtree (general properties, CafIdent, TFPInfo), then the data subtree, then calls
 * finishCreationOfRootTreeNode. The data subtree sorts the mixed list of TFunction and
 * TFunctionCrc objects by name and places each one under the group whose id matches its own.
 * Property nodes are made read-only except the header's DefVal, and toString labels each node from
 * its user object.
 */
package com.torvatec.esys.gui.caf;

import com.torvatec.esys.commons.EsysColorConstants;
import com.torvatec.esys.commons.exception.EsysRuntimeException;
import com.torvatec.esys.commons.format.BigIntegerFormat;
import com.torvatec.esys.commons.format.BooleanFormat;
import com.torvatec.esys.commons.format.Caf3ByteArrayFormat;
import com.torvatec.esys.commons.format.CalendarDateFormat;
import com.torvatec.esys.commons.format.DefaultFormat;
import com.torvatec.esys.commons.format.HexByteArrayFormat;
import com.torvatec.esys.commons.format.IFormat;
import com.torvatec.esys.commons.format.RegexFormat;
import com.torvatec.esys.commons.util.HtmlUtils;
import com.torvatec.esys.domain.base.AccessUtils;
import com.torvatec.psdz.coding.coding3.ba.impl.caf3.Caf;
import com.torvatec.psdz.coding.coding3.ba.impl.caf3.TData;
import com.torvatec.psdz.coding.coding3.ba.impl.caf3.TFPInfo;
import com.torvatec.psdz.coding.coding3.ba.impl.caf3.TFunction;
import com.torvatec.psdz.coding.coding3.ba.impl.caf3.TFunctionCrc;
import com.torvatec.psdz.coding.coding3.ba.impl.caf3.TGroup;
import com.torvatec.psdz.coding.coding3.ba.impl.caf3.TSWEHeader;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.tree.MutableTreeNode;

public class Caf3TreeNode extends AbstractCafTreeNode {
	private static final long serialVersionUID = -8850452891611669065L;

	/**
	 * Protected, so instances come from createRootTreeNode or from newTreeNode.
	 */
	protected Caf3TreeNode(Object userObj, String name) {
		super(userObj, name);
	}

	/**
	 * The root node gets a null name. The caller receives it only after both branches are attached
	 * and finishCreationOfRootTreeNode has run.
	 */
	public static DefaultValidatingTreeNode createRootTreeNode(Object userObj, AbstractController controller) {
		// Throws ClassCastException unless userObj is a Caf.
		Caf caf = (Caf) userObj;
		Caf3TreeNode node = new Caf3TreeNode(caf, null);

		// The header branch is added first, so it appears above Data in the tree.
		node.add(node.createTreeNodeTSWEHeader(caf.getSweHeader(), "SweHeader"));
		node.add(node.createTreeNodeData(caf, "Data"));

		node.finishCreationOfRootTreeNode();

		return node;
	}

	/**
	 * Nodes built in this class through newTreeNode are Caf3TreeNode instances, so the toString
	 * below supplies their labels.
	 */
	@Override
	protected DefaultValidatingTreeNode newTreeNode(Object userObj, String name) {
		return new Caf3TreeNode(userObj, name);
	}

	protected DefaultValidatingTreeNode createTreeNodeTSWEHeader(TSWEHeader obj, String propertyName) {
		DefaultValidatingTreeNode node = newTreeNode(obj, propertyName);

		// Allgemein
		DefaultValidatingTreeNode allgemein = newTreeNode(obj, "Allgemein");
		DefaultValidatingTreeNode child = createPropertyTreeNode(obj, "CreatedBy", null);
		child.setEditable(false);
		allgemein.add(child);

		// Comment is shown only when it is neither null nor empty; a blank comment produces no
		// child.
		String strComment = obj.getComment();
		if (strComment != null && !"".equals(strComment)) {
			child = createPropertyTreeNode(obj, "Comment", new DefaultFormat(true));
			child.setEditable(false);
			allgemein.add(child);
		}

		child = createPropertyTreeNode(obj, "Date", new CalendarDateFormat());
		child.setEditable(false);
		allgemein.add(child);
		
		// DefVal is the only child in this file marked editable; every other header property is
		// read-only.
		child = createPropertyTreeNode(obj, "DefVal", new HexByteArrayFormat());
		child.setEditable(true);
		allgemein.add(child);
		
		child = createPropertyTreeNode(obj, "SigLen", new BigIntegerFormat());
		child.setEditable(false);
		allgemein.add(child);
		
		child = createPropertyTreeNode(obj, "CodingArea", new BigIntegerFormat());
		child.setEditable(false);
		allgemein.add(child);
		
		// ObdCrc32 is optional in the same way as Comment: null or empty means no node.
		String strObdCrc = obj.getObdCrc32();
		if (strObdCrc != null && !"".equals(strObdCrc)) {
			child = createPropertyTreeNode(obj, "ObdCrc32", new DefaultFormat(true));
			child.setEditable(false);
			allgemein.add(child);
		}
		
		// Version is read from the CjlInfo object rather than the header itself. The pattern
		// accepts three groups of three digits joined by underscores, e.g. "001_002_003", which is
		// 11 characters long, matching the last argument.
		child = createPropertyTreeNode(obj.getCjlInfo(), "Version", new RegexFormat("[0-9]{3}_[0-9]{3}_[0-9]{3}", "[0-9_]", 11));
		child.setEditable(false);
		allgemein.add(child);
		
		// StructHash is added only when the header carries one.
		byte[] structHash = obj.getStructHash();
		if (structHash != null) {
			child = createPropertyTreeNode(obj, "StructHash", new HexByteArrayFormat());
			child.setEditable(false);
			allgemein.add(child);	
		}		

		node.add(allgemein);

		node.add(createTreeNodeTSWEIdent(obj.getCafIdent(), "CafIdent"));
		node.add(createTreeNodeTFPInfo(obj.getFpInfo(), "TFPInfo"));

		return node;
	}

	protected DefaultValidatingTreeNode createTreeNodeData(Caf obj, String propertyName) {
		TData data = obj.getData();
		DefaultValidatingTreeNode node = newTreeNode(data, propertyName);

		// Collections.sort reorders this list in place, so the list returned by
		// getFunctionOrFunctionCrc is itself left sorted by name.
		List<Object> functionCrcList = data.getFunctionOrFunctionCrc();
		sortFunctions(functionCrcList);

		List<TGroup.Group> groupList = obj.getMetaData().getGroups().getGroup();
		// Groups with an id of 0 or less are dropped, and the rest are ordered by their value.
		// Example: {0,"Misc"}, {2,"Zeta"}, {1,"Alpha"} gives Alpha then Zeta. Functions whose
		// group id matches no kept group appear under no node.
		List<TGroup.Group> filteredgroupList = groupList.stream().filter(x -> x.getId() > 0).sorted(Comparator.comparing(TGroup.Group::getValue)).collect(Collectors.toList());
		filteredgroupList.forEach(x -> node.add(createTreeNodeGroup(x, functionCrcList, AccessUtils.listProperty("Group"))));
		// Registers Group as a list child property with a lower bound of 0 and Integer.MAX_VALUE
		// as the upper bound.
		node.addChildProperties(TGroup.class, AccessUtils.listProperty("Group"), 0, Integer.MAX_VALUE);
		node.setTreeEditable(false);
		return node;
	}
	
	protected DefaultValidatingTreeNode createTreeNodeGroup(TGroup.Group grp, List<Object> fctList, String propertyName) {

		DefaultValidatingTreeNode node = newTreeNode(grp, propertyName);

		long groupId = grp.getId();
		// Each group scans the whole function list, so the work grows with groups times functions.
		// The result is sorted again by name; a null name would throw in Comparator.comparing.
		List<Object> flist = fctList.stream().filter(x -> getGroupId(x) == groupId).sorted(Comparator.comparing(this::getFunctionName)).collect(Collectors.toList());
	
		flist.forEach(x -> node.add(createTreeNodeTFunctionOrTFunctionCrc(x)));
		node.addChildProperties(TFunction.class, AccessUtils.listProperty("Function"), 0, Integer.MAX_VALUE);
		node.setTreeEditable(false);
		return node;
	}

	protected DefaultValidatingTreeNode createTreeNodeTFunctionCrc(TFunctionCrc obj, String propertyName) {
		DefaultValidatingTreeNode node = newTreeNode(obj, propertyName);
		node.setTreeEditable(false);
		DefaultValidatingTreeNode child;
		// One format is built from this entry and shared by its CondParam value, so values render
		// according to the owning function.
		Caf3ByteArrayFormat valueFormat = new Caf3ByteArrayFormat(obj);

		// Id is optional; a null array adds no node.
		byte[] id = obj.getId();
		if (id != null) {
			child = createPropertyTreeNode(obj, "Id", new HexByteArrayFormat());
			child.setEditable(false);
			node.add(child);
		}

		child = createPropertyTreeNode(obj, "NcdDataType", null);
		child.setEditable(false);
		node.add(child);	

		// A TFunctionCrc has at most one CondParam, unlike TFunction, which holds a list.
		TFunctionCrc.CondParam condParam = obj.getCondParam();
		if (condParam != null) {
			node.add(createTreeNodeTFunctionCrcxxCondParamType(condParam, "CondParam", valueFormat));
		}
		
		// The hook below returns null here, so nothing is added unless a subclass overrides it.
		DefaultValidatingTreeNode interpretationNode = createTInterpretationNode(obj, valueFormat);
		if (interpretationNode != null) {
			node.add(interpretationNode);
		}
		
		return node;
	}
	
	/**
	 * Returning null means "no interpretation node"; both callers skip adding it in that case.
	 */
	protected DefaultValidatingTreeNode createTInterpretationNode(TFunctionCrc obj, IFormat valueFormat) {
		return null;
	}
	
	protected DefaultValidatingTreeNode createTreeNodeTFunction(TFunction obj, String propertyName) {

		DefaultValidatingTreeNode node = newTreeNode(obj, propertyName);
		node.setTreeEditable(false);
		DefaultValidatingTreeNode child;
		Caf3ByteArrayFormat valueFormat = new Caf3ByteArrayFormat(obj);

		String comment = obj.getComment();
		if (comment != null && !comment.isEmpty()) {
			child = createPropertyTreeNode(obj, "Comment", null);
			child.setEditable(false);
			node.add(child);
		}

		byte[] asilCrcRef = obj.getAsilCrcRef();
		if (asilCrcRef != null) {
			child = createPropertyTreeNode(obj, "AsilCrcRef", new HexByteArrayFormat());
			child.setEditable(false);
			node.add(child);
		}
		

		// DefVal uses the function-specific format rather than plain hex, and it is read-only
		// here, unlike the header's DefVal.
		if (obj.getDefVal() != null) {
			child = createPropertyTreeNode(obj, "DefVal", valueFormat);
			child.setEditable(false);
			node.add(child);
		}

		// A null Boolean means the flag is absent and no node is shown; false is still shown.
		Boolean obdRelevant = obj.isIsObdRelevant();
		if (obdRelevant != null) {
			child = createPropertyTreeNode(obj, "IsObdRelevant", new BooleanFormat(true));
			child.setEditable(false);
			node.add(child);
		}

		child = createPropertyTreeNode(obj, "NcdDataType", null);
		child.setEditable(false);
		node.add(child);		
		
		String formula = obj.getFormula();
		if (formula != null && !formula.isEmpty()) {
			child = createPropertyTreeNode(obj, "Formula", null);
			child.setEditable(false);
			node.add(child);
		}
		
		// Each CondParam becomes a list-property child in list order; the loop expects a non-null
		// list.
		List<TFunction.CondParam> listC = obj.getCondParam();
		for (TFunction.CondParam element : listC) {
			node.add(createTreeNodeTFunctionxxCondParamType(element, AccessUtils.listProperty("CondParam"), valueFormat));
		}
		
		node.addChildProperties(TFunction.CondParam.class, AccessUtils.listProperty("CondParam"), 0, Integer.MAX_VALUE);
		
		DefaultValidatingTreeNode interpretationNode = createTInterpretationNode(obj, valueFormat);
		if (interpretationNode != null) {
			node.add(interpretationNode);
		}
		
		return node;
	}
	
	protected DefaultValidatingTreeNode createTInterpretationNode(TFunction obj, IFormat valueFormat) {
		return null;
	}

	/**
	 * Each MainSeries entry becomes a child, with its FpIdent passed to the superclass helper.
	 */
	protected DefaultValidatingTreeNode createTreeNodeTFPInfo(TFPInfo obj, String propertyName) {
		DefaultValidatingTreeNode node = newTreeNode(obj, propertyName);
		
		List<TFPInfo.MainSeries> ms = obj.getMainSeries();
		for (TFPInfo.MainSeries entry : ms) {
			node.add(createTreeNodeTFPInfoxxMainSeriesType(entry, entry.getFpIdent(), AccessUtils.listProperty("MainSeries")));
		}
		
		node.setTreeEditable(false);
		
		node.addChildProperties(TFPInfo.MainSeries.class, AccessUtils.listProperty("MainSeries"), 0, Integer.MAX_VALUE);
		
		return node;
	}
	
	/**
	 * Both CondParam types delegate to one builder that takes Object, so each wrapper passes the
	 * comment explicitly.
	 */
	protected DefaultValidatingTreeNode createTreeNodeTFunctionxxCondParamType(TFunction.CondParam obj, String propertyName, IFormat valueFormat) {
		return createTreeNodeCondParamType(obj, obj.getComment(),propertyName, valueFormat);
	}
	
	protected DefaultValidatingTreeNode createTreeNodeTFunctionCrcxxCondParamType(TFunctionCrc.CondParam obj, String propertyName, IFormat valueFormat) {
		return createTreeNodeCondParamType(obj, obj.getComment(),propertyName, valueFormat);
	}

	/**
	 * Anything that is not a TFunction is cast to TFunctionCrc, so another type would throw
	 * ClassCastException.
	 */
	private MutableTreeNode createTreeNodeTFunctionOrTFunctionCrc(Object functionOrFunctionCrc) {
		if (functionOrFunctionCrc instanceof TFunction) {
			return createTreeNodeTFunction((TFunction) functionOrFunctionCrc, AccessUtils.listProperty("Function"));
		} else {
			return createTreeNodeTFunctionCrc((TFunctionCrc) functionOrFunctionCrc, AccessUtils.listProperty("FunctionCrc"));
		}
	}
	
	/**
	 * Comment is optional, while Value is always added and formatted with the owning function's
	 * format.
	 */
	private DefaultValidatingTreeNode createTreeNodeCondParamType(Object obj, String comment, String propertyName, IFormat valueFormat) {
		DefaultValidatingTreeNode node = newTreeNode(obj, propertyName);
		DefaultValidatingTreeNode child;
		
		if (comment != null && !comment.isEmpty()) {
			child = createPropertyTreeNode(obj, "Comment", null);
			child.setEditable(false);
			node.add(child);
		}

		child = createPropertyTreeNode(obj, "Value", valueFormat);
		child.setEditable(false);
		node.add(child);
		
		return node;
	}
	
	/**
	 * All four mixed-type branches compare names, so TFunction and TFunctionCrc interleave
	 * alphabetically. Example: a TFunctionCrc named "ABC" sorts before a TFunction named "ABD".
	 * Any other element type throws EsysRuntimeException with code "C_DEF".
	 */
	private void sortFunctions(List<Object> functionCrcList) {
		Collections.sort(functionCrcList,
				(o1, o2) -> {
			if (o1 instanceof TFunction && o2 instanceof TFunction) {
				return ((TFunction) o1).getName().compareTo(((TFunction) o2).getName());
			} else if (o1 instanceof TFunctionCrc && o2 instanceof TFunctionCrc) {
				return ((TFunctionCrc) o1).getName().compareTo(((TFunctionCrc) o2).getName());
			} else if (o1 instanceof TFunction && o2 instanceof TFunctionCrc) {
				return ((TFunction) o1).getName().compareTo(((TFunctionCrc) o2).getName());
			} else if (o1 instanceof TFunctionCrc && o2 instanceof TFunction) {
				return ((TFunctionCrc) o1).getName().compareTo(((TFunction) o2).getName());
			} else {
				throw new EsysRuntimeException("C_DEF", new Object[] {"Not defined! o1: " + o1.getClass().toString() + " o2: " + o2.getClass().toString()});
			}
			
		});
	}
	
	/**
	 * Uses the same cast rule as the dispatcher: a non-TFunction is treated as TFunctionCrc.
	 */
	private long getGroupId(Object functionOrFunctionCrc) {
		if (functionOrFunctionCrc instanceof TFunction) {
			return ((TFunction) functionOrFunctionCrc).getGroupId();
		} else {
			return ((TFunctionCrc) functionOrFunctionCrc).getGroupId();
		}
	}
	
	/**
	 * Serves as the sort key in createTreeNodeGroup; the result depends on which of the two types
	 * the object is.
	 */
	private String getFunctionName(Object functionOrFunctionCrc) {
		if (functionOrFunctionCrc instanceof TFunction) {
			return ((TFunction) functionOrFunctionCrc).getName();
		} else {
			return ((TFunctionCrc) functionOrFunctionCrc).getName();
		}
	}
	
	/**
	 * Labels by user-object type. A Caf gives "CAF [ecuName]" and a group gives "Group - value". A
	 * TFunction gets a red [ASIL] label only when AsilCrcRef is set, and a TFunctionCrc always
	 * gets a red [CRC] label. Types not listed, such as TSWEHeader or TFunctionCrc.CondParam, fall
	 * through to super.toString().
	 */
	@Override
	public String toString() {
		StringBuilder txt = new StringBuilder();
		Object o = getUserObject();
		if (o instanceof Caf) {
			Caf caf = (Caf) o;
			txt.append("CAF [").append(caf.getSweHeader().getEcuName()).append("]");
		} else if (o instanceof TGroup.Group) {
			TGroup.Group grp = (TGroup.Group) o;
			txt.append("Group - ").append(grp.getValue());
		} else if (o instanceof TFunction) {
			TFunction f = (TFunction) o;
			String nodeText = f.getAsilCrcRef() == null ? f.getName()
					: HtmlUtils.addColoredLabels(f.getName(), new HtmlUtils.ColoredLabel[] {new HtmlUtils.ColoredLabel("[ASIL]",
							EsysColorConstants.RED)});
			txt.append(nodeText);

		} else if (o instanceof TFunctionCrc) {
			TFunctionCrc f = (TFunctionCrc) o;
			txt.append(HtmlUtils.addColoredLabels(f.getName(), new HtmlUtils.ColoredLabel[] {new HtmlUtils.ColoredLabel("[CRC]",
					EsysColorConstants.RED)}));

		} else if (o instanceof TFunction.CondParam) {
			TFunction.CondParam f = (TFunction.CondParam) o;
			txt.append(f.getParamName());
		} else if (o instanceof TFPInfo.MainSeries) {
			TFPInfo.MainSeries ms = (TFPInfo.MainSeries) o; 
			txt.append(ms.getName());
		} else if (o == null) {
			txt.append("null");
		} else {
			txt.append(super.toString());
		}
		return txt.toString();
	}	
}
