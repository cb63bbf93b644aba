/*
 * Builds and labels the editable property tree shown for an FSC record. createRootTreeNode reads
 * an FscWrapper and adds one child per displayed property, pairing most of them with a format that
 * converts between text and value, then calls finishCreationOfRootTreeNode. Type 3 records show
 * only the application number, the upgrade index and read-only cryptogram bytes. Other types also
 * show header fields, a validity-constraints subtree and an other-fields subtree, built by the
 * instance factory methods, where createTreeNodeValidity picks a builder by the validity's runtime
 * class. toString, isDeletable and isInsertable decide labels and which nodes may be removed or
 * added.
 */
package com.torvatec.esys.gui.fsc;

import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.format.BooleanFormat;
import com.torvatec.esys.commons.format.DateFormat;
import com.torvatec.esys.commons.format.DefaultFormat;
import com.torvatec.esys.commons.format.HexByteArrayFormat;
import com.torvatec.esys.commons.format.IntegerFormat;
import com.torvatec.esys.commons.format.LongFormat;
import com.torvatec.esys.commons.format.SimpleEnumerationFormat;
import com.torvatec.esys.commons.format.VersionFormat;
import com.torvatec.esys.domain.base.AccessUtils;
import com.torvatec.esys.domain.base.fsc.FscWrapper;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.swt.fstool.types.IndivPropType;
import com.torvatec.swt.fstool.types.RequesterType;
import com.torvatec.swt.fstool.util.ExtensionData;
import com.torvatec.swt.fstool.validities.Validity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public final class FSCTreeNode extends DefaultValidatingTreeNode {

  /**
   * Property names for which isInsertable answers true without asking the superclass; they are the
   * same five names given to listProperty for the validity kinds in
   * createTreeNodeFscWrapperxxValidityGroupWrapper.
   */
  private   static final List<String> VALIDITIES        = new ArrayList<String>();
  /**
   * One static date format shared by CreationDate, EndDate and BeginDate; its pattern, single
   * pattern and length come from message resources, and if the length entry does not parse as an
   * int, class initialization fails with NumberFormatException.
   */
  private   static final DateFormat  FORMATE_DATE = new DateFormat(
      Messages.getString("format.pattern.datetime"),
      Messages.getString("format.pattern.datetime.singlePattern"),
      Integer.parseInt(Messages.getString("format.pattern.datetime.length")));
  
  static {
    // The format is switched to UTC before any node can use it, and because the instance is
    // shared, every date field in the tree follows this setting.
    FORMATE_DATE.setUtcDate(true);
    
    VALIDITIES.add("ExpiryDateValidity");
    VALIDITIES.add("MileageValidity");
    VALIDITIES.add("OperatingHoursValidity");
    VALIDITIES.add("PeriodValidity");
    VALIDITIES.add("UnlimitedValidity");
    
  }

  /**
   * Private, so outside code obtains nodes only through createRootTreeNode and the factory
   * methods.
   */
  private FSCTreeNode(Object pobj, String propertyName) {
    super(pobj, propertyName);
  }

  /**
   * Makes nodes created through the base-class hook FSCTreeNode instances, so they keep this
   * class's toString, isDeletable and isInsertable.
   */
  @Override
  protected DefaultValidatingTreeNode newTreeNode(Object userObj, String propertyName) {
    return new FSCTreeNode(userObj, propertyName);
  }

  public static DefaultValidatingTreeNode createRootTreeNode(Object userObj, AbstractController controller) {
    DefaultValidatingTreeNode child;
    
    // The cast throws ClassCastException if userObj is not an FscWrapper; the controller argument
    // is not read.
    FscWrapper fsc = (FscWrapper)userObj;
    FSCTreeNode node = new FSCTreeNode(fsc, "Fsc");
    
    // type 3 only carries the raw cryptogram bytes
    if (fsc.getType() != 3) {
      // Version is the only header field this method marks editable explicitly.
      child = node.createPropertyTreeNode(fsc, "Version", new VersionFormat());
      child.setEditable(true);
      node.add(child);
      node.add(node.createPropertyTreeNode(fsc, "SwIdType", new IntegerFormat(false)));
    }
    // ApplNr and UpgrIdx are added for every type, so a type 3 tree shows these two fields plus
    // CryptogramBytes.
    node.add(node.createPropertyTreeNode(fsc, "ApplNr", new IntegerFormat(false)));
    node.add(node.createPropertyTreeNode(fsc, "UpgrIdx", new IntegerFormat(false)));
    
    if (fsc.getType() != 3) {
      
      // The enumeration format offers exactly NONE, FGN_LONG and FGN_SHORT, and
      // IndivPropTypeFormat maps edited text back to one of these constants.
      child = node.createPropertyTreeNode(fsc, "IndivPropType", new SimpleEnumerationFormat(new IndivPropType[] {
        IndivPropType.NONE, IndivPropType.FGN_LONG, IndivPropType.FGN_SHORT }, new IndivPropTypeFormat()));
      node.add(child);
      node.add(node.createPropertyTreeNode(fsc, "IndivPropFgn", null));
      node.add(node.createPropertyTreeNode(fsc, "SupplierId", null));
      node.add(node.createPropertyTreeNode(fsc, "OrderId", null));
      
      child = node.createPropertyTreeNode(fsc, "RequesterType", new SimpleEnumerationFormat(new RequesterType[] {
        RequesterType.CUSTOMER, RequesterType.FACTORY, RequesterType.MARKETING, RequesterType.SALES }, new RequesterTypeFormat()));
      node.add(child);
      node.add(node.createPropertyTreeNode(fsc, "RequesterId", null));
      node.add(node.createPropertyTreeNode(fsc, "FscsId", new LongFormat()));
      node.add(node.createPropertyTreeNode(fsc, "CreationDate", FORMATE_DATE));
      
      // This node holds the whole FscWrapper rather than a list. Registering ValidityGroupWrapper
      // children under the ValidityGroups list property with bounds 0 and Integer.MAX_VALUE allows
      // any number of groups, and the existing groups are then appended in list order.
      DefaultValidatingTreeNode valid = new FSCTreeNode(fsc, "ValidityConstraints");
      valid.addChildProperties(FscWrapper.ValidityGroupWrapper.class, AccessUtils.listProperty("ValidityGroups"), 0, Integer.MAX_VALUE);
      valid.setEditable(false);
      List list = fsc.getValidityGroups();
      for (int z = 0; z < list.size(); z++) {
        FscWrapper.ValidityGroupWrapper vg = (FscWrapper.ValidityGroupWrapper) list.get(z);
        // The factory is called on the root node, but the group node it returns is attached under
        // valid.
        valid.add(node.createTreeNodeFscWrapperxxValidityGroupWrapper(vg, AccessUtils.listProperty("ValidityGroups")));
      }
      node.add(valid);
  
      node.add(node.createTreeNodeFscWrapperxxOtherFileds(fsc.getOtherFields(), "OtherFields"));
      
    } else {
      
      // Type 3 records show their cryptogram only as read-only hex bytes.
      child = node.createPropertyTreeNode(fsc, "CryptogramBytes", new HexByteArrayFormat());
      child.setEditable(false);
      node.add(child);
      
    }
    
    
    // Runs only after every child is attached, so the finishing step sees the complete tree.
    node.finishCreationOfRootTreeNode();
    return node;
  }

  public DefaultValidatingTreeNode createTreeNodeFscWrapperxxExpiryDateValidityWrapper(
    FscWrapper.ExpiryDateValidityWrapper obj, String propertyName) {

    FSCTreeNode node = new FSCTreeNode(obj, propertyName);

    // EndDate is the only field of an expiry validity, and it is marked editable.
    DefaultValidatingTreeNode child = node.createPropertyTreeNode(obj, "EndDate", FORMATE_DATE);
    child.setEditable(true);
    node.add(child);
    
    node.setVisible(true);

    return node;
  }

  public DefaultValidatingTreeNode createTreeNodeFscWrapperxxMileageValidityWrapper(
    FscWrapper.MileageValidityWrapper obj, String propertyName) {

    FSCTreeNode node = new FSCTreeNode(obj, propertyName);

    // Start and end mileage both use IntegerFormat(1, 500000), and nothing here checks that the
    // start lies below the end.
    node.add(node.createPropertyTreeNode(obj, "StartMileage", new IntegerFormat(1, 500000)));
    node.add(node.createPropertyTreeNode(obj, "EndMileage", new IntegerFormat(1, 500000)));
    
    node.setVisible(true);

    return node;
  }

  public DefaultValidatingTreeNode createTreeNodeFscWrapperxxOperatingHoursValidityWrapper(
    FscWrapper.OperatingHoursValidityWrapper obj, String propertyName) {

    FSCTreeNode node = new FSCTreeNode(obj, propertyName);

    node.add(node.createPropertyTreeNode(obj, "StartOperatingHour", new IntegerFormat(1, 500000)));
    node.add(node.createPropertyTreeNode(obj, "EndOperatingHour", new IntegerFormat(1, 500000)));
    
    node.setVisible(true);

    return node;
  }

  public DefaultValidatingTreeNode createTreeNodeFscWrapperxxPeriodValidityWrapper(
    FscWrapper.PeriodValidityWrapper obj, String propertyName) {

    FSCTreeNode node = new FSCTreeNode(obj, propertyName);

    node.add(node.createPropertyTreeNode(obj, "BeginDate", FORMATE_DATE));
    // Days uses the bounds 1 and 50000, a tenth of the upper bound used for mileage and operating
    // hours.
    node.add(node.createPropertyTreeNode(obj, "Days", new IntegerFormat(1, 50000)));

    node.setVisible(true);

    return node;
  }

  public DefaultValidatingTreeNode createTreeNodeFscWrapperxxUnlimitedValidityWrapper(
    FscWrapper.UnlimitedValidityWrapper obj, String propertyName) {

    // An unlimited validity has no properties, so its node has no children and shows only its
    // label.
    FSCTreeNode node = new FSCTreeNode(obj, propertyName);
    
    node.setVisible(true);

    return node;
  }

  public DefaultValidatingTreeNode createTreeNodeFscWrapperxxOtherFileds(
    FscWrapper.OtherFileds obj, String propertyName) {

    FSCTreeNode node = new FSCTreeNode(obj, propertyName);
    // The node itself is not editable, but extension entries under it are. Existing entries are
    // added before the ExtensionData child type is registered, the reverse of the order used for
    // validity groups.
    node.setEditable(false);
    
    List list = obj.getExtensionDataList();
    for (int z = 0; z < list.size(); z++) {
      ExtensionData ed = (ExtensionData) list.get(z);
      node.add(node.createTreeNodeExtensionData(ed, AccessUtils.listProperty("ExtensionDataList")));
    }
    
    node.addChildProperties(ExtensionData.class, AccessUtils.listProperty("ExtensionDataList"), 0, Integer.MAX_VALUE);

    return node;
  }

  public DefaultValidatingTreeNode createTreeNodeFscWrapperxxValidityGroupWrapper(
    FscWrapper.ValidityGroupWrapper obj, String propertyName) {

    // The list is raw, so the cast to Validity below throws ClassCastException for any other
    // element type.
    List                         validities = obj.getValidities();
    FSCTreeNode node       = new FSCTreeNode(obj, propertyName);

    for (int z = 0; z < validities.size(); z++) {
      Validity val = (Validity)validities.get(z);
      // The class name passed here is ignored: createTreeNodeValidity chooses the list property
      // from the validity kind.
      node.add(node.createTreeNodeValidity(val, val.getClass().getName()));
    }
    
    // Registers all five validity kinds as child types, each allowed from zero up to
    // Integer.MAX_VALUE times.
    node.addChildProperties(FscWrapper.ExpiryDateValidityWrapper.class, AccessUtils.listProperty("ExpiryDateValidity"), 0, Integer.MAX_VALUE);
    node.addChildProperties(FscWrapper.MileageValidityWrapper.class, AccessUtils.listProperty("MileageValidity"), 0, Integer.MAX_VALUE);
    node.addChildProperties(FscWrapper.OperatingHoursValidityWrapper.class, AccessUtils.listProperty("OperatingHoursValidity"), 0, Integer.MAX_VALUE);
    node.addChildProperties(FscWrapper.PeriodValidityWrapper.class, AccessUtils.listProperty("PeriodValidity"), 0, Integer.MAX_VALUE);
    node.addChildProperties(FscWrapper.UnlimitedValidityWrapper.class, AccessUtils.listProperty("UnlimitedValidity"), 0, Integer.MAX_VALUE);
    
    node.setVisible(true);

    return node;
  }

  /**
   * Dispatches on the runtime class and ignores propertyName. Any Validity implementation outside
   * the five wrapper classes raises IllegalArgumentException, which aborts building the enclosing
   * group node.
   */
  public DefaultValidatingTreeNode createTreeNodeValidity(Validity obj, String propertyName) {

    DefaultValidatingTreeNode children;

    if (obj instanceof FscWrapper.ExpiryDateValidityWrapper) {
      children = createTreeNodeFscWrapperxxExpiryDateValidityWrapper((FscWrapper.ExpiryDateValidityWrapper) obj, AccessUtils.listProperty("ExpiryDateValidity"));
    } else if (obj instanceof FscWrapper.MileageValidityWrapper) {
      children = createTreeNodeFscWrapperxxMileageValidityWrapper((FscWrapper.MileageValidityWrapper) obj, AccessUtils.listProperty("MileageValidity"));
    } else if (obj instanceof FscWrapper.OperatingHoursValidityWrapper) {
      children = createTreeNodeFscWrapperxxOperatingHoursValidityWrapper((FscWrapper.OperatingHoursValidityWrapper) obj, AccessUtils.listProperty("OperatingHoursValidity"));
    } else if (obj instanceof FscWrapper.PeriodValidityWrapper) {
      children = createTreeNodeFscWrapperxxPeriodValidityWrapper((FscWrapper.PeriodValidityWrapper) obj, AccessUtils.listProperty("PeriodValidity"));
    } else if (obj instanceof FscWrapper.UnlimitedValidityWrapper) {
      children = createTreeNodeFscWrapperxxUnlimitedValidityWrapper((FscWrapper.UnlimitedValidityWrapper) obj, AccessUtils.listProperty("UnlimitedValidity")); 
    } else {
      throw new IllegalArgumentException("Unsupported validity type " + obj);
    }

    return children;
  }

  public DefaultValidatingTreeNode createTreeNodeExtensionData(ExtensionData obj, String propertyName) {
    DefaultValidatingTreeNode  nodeID;
    DefaultValidatingTreeNode  nodeCrit;
    DefaultValidatingTreeNode  nodeByte;
    // Each extension entry shows its Id, its Critical flag and its raw Bytes as hex.
    DefaultValidatingTreeNode node = new FSCTreeNode(obj, propertyName);

    nodeID = createPropertyTreeNode(obj, "Id", new IntegerFormat(false));
    node.add(nodeID);

    nodeCrit = createPropertyTreeNode(obj, "Critical", new BooleanFormat(false));
    node.add(nodeCrit);

    nodeByte = createPropertyTreeNode(obj, "Bytes", new HexByteArrayFormat());
    node.add(nodeByte);

    return node;
  }

  /**
   * Labels nodes as follows: the root always reads "Fsc", validity nodes read "kind -
   * description", a node with a null user object reads "null", and every other node uses the
   * superclass label.
   */
  @Override
  public String toString() {
    Object o;
    String txt = "";

    o = getUserObject();
    
    // This check comes before the type checks, so the root is labeled "Fsc" whatever its user
    // object.
    if (getParent() == null) {
      return "Fsc";
    }
    
    if (o instanceof Validity) {
      return toStringValidity((Validity)o);
    } else if (o == null) {
      txt = "null";
    } else {
      txt = super.toString();
    }
    
    return txt;
  }
  
  private String toStringValidity(Validity val) {
    // For example, a validity whose kind is "Mileage" and description is "1-100" is labeled
    // "Mileage - 1-100".
    return val.getKind() + " - " + val.getDescription();
  }

  /**
   * Class provides a parser for {@link IndivPropType}.
   */
  private static class IndivPropTypeFormat extends DefaultFormat {

    /* (non-Javadoc)
     * @see com.torvatec.esys.commons.format.DefaultFormat#parseObject(java.lang.String)
     */
    @Override
    public Object parseObject(String source) throws ParseException {
      // Matches the text exactly against each constant's toString. Any other input, including null
      // (equals(null) is false), raises ParseException with error offset -1.
      if (IndivPropType.FGN_LONG.toString().equals(source)) {
        return (IndivPropType.FGN_LONG);
      } else if (IndivPropType.FGN_SHORT.toString().equals(source)) {
        return (IndivPropType.FGN_SHORT);
      } else if (IndivPropType.NONE.toString().equals(source)) {
        return (IndivPropType.NONE);
      } else {
        throw new ParseException("Invalid value \"" + source + "\"!", -1);
      }
    }
  }
  
  /**
   * Class provides a parser for {@link RequesterType}.
   *
   */
  private static class RequesterTypeFormat extends DefaultFormat {

    /* (non-Javadoc)
     * @see com.torvatec.esys.commons.format.DefaultFormat#parseObject(java.lang.String)
     */
    @Override
    public Object parseObject(String source) throws ParseException {
      // Same scheme as IndivPropTypeFormat but with the four requester constants; text outside
      // them raises ParseException.
      if (RequesterType.CUSTOMER.toString().equals(source)) {
        return (RequesterType.CUSTOMER);
      } else if (RequesterType.FACTORY.toString().equals(source)) {
        return (RequesterType.FACTORY);
      } else if (RequesterType.MARKETING.toString().equals(source)) {
        return (RequesterType.MARKETING);
      } else if (RequesterType.SALES.toString().equals(source)) {
        return (RequesterType.SALES);
      } else {
        throw new ParseException("Invalid value \"" + source + "\"!", -1);
      }
    }
  }

  @Override
  public boolean isDeletable() {
    
    // Validity groups and single validities can always be deleted, so a group can be emptied; the
    // superclass decides for all other nodes.
    if (getUserObject() instanceof FscWrapper.ValidityGroupWrapper ||
        getUserObject() instanceof Validity) {
      return true;
    }
    
    return super.isDeletable();
  }

  @Override
  public boolean isInsertable(String userObjPropertyName) {
    // For example, "MileageValidity" returns true here without consulting the superclass, while
    // names outside the list fall through to it.
    if (VALIDITIES.contains(userObjPropertyName)) {
      return true;
    }
    return super.isInsertable(userObjPropertyName);
  }

}
