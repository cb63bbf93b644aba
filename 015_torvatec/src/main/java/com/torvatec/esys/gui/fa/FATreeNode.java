/*
 * Builds the editable tree for an FA list (TFaList). The root has one child per Id. Each Id shows
 * Name, Comment and ObdCvnSaLaPa, plus an order subtree holding a header and a StandardFA block
 * whose fields and E, Ho and Sa code lists get input formats. Construction runs top-down from
 * createRootTreeNode: each create method makes an FATreeNode for its object and adds the nodes
 * returned by the next level down. Code lists are sorted before their leaves are added, and each
 * list node then declares its child type through addChildProperties. toString supplies labels, and
 * isActive marks the Id selected by the list's NoActivated value.
 */
package com.torvatec.esys.gui.fa;

import com.torvatec.esys.commons.format.CalendarDateFormat;
import com.torvatec.esys.commons.format.CalendarTimeFormat;
import com.torvatec.esys.commons.format.DefaultFormat;
import com.torvatec.esys.commons.format.IFormat;
import com.torvatec.esys.commons.format.ListFormat;
import com.torvatec.esys.commons.format.RegexFormat;
import com.torvatec.esys.commons.format.UnsignedByteFormat;
import com.torvatec.esys.commons.format.VinlongFormat;
import com.torvatec.esys.domain.base.AccessUtils;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.jaxb.fal.TFzgAuftrag;
import com.torvatec.esys.domain.jaxb.fal.THeader;
import com.torvatec.esys.domain.jaxb.fal.TStandardFA;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.AttributeWrapper;
import com.torvatec.esys.gui.component.AttributeWrapperList;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;

public final class FATreeNode extends DefaultValidatingTreeNode {

  private static final long serialVersionUID = -3665880938776594577L;
  //CHECKSTYLE:OFF
  private static final String SINGLE_PATTERN_A_Z0_9 = "[a-zA-Z0-9]";
  /**
   * Full-value pattern of exactly four uppercase letters or digits: "A1B2" matches, while "a1b2"
   * and "A1B" do not. It is shared by ColourCode, FabricCode, TypeKey and the E and Ho code
   * leaves.
   */
  private static final String PATTERN_A_Z0_9_LENGTH_4 = "([A-Z0-9]){4}";
  //CHECKSTYLE:ON

  public FATreeNode(Object userObj, String propertyName) {
    super(userObj, propertyName);
  }

  /**
   * Nodes created through newTreeNode, as in createPropertyTreeNodeList, become FATreeNode
   * instances and so get this class's toString and isActive.
   */
  @Override
  protected DefaultValidatingTreeNode newTreeNode(Object obj, String propertyName) {
    return new FATreeNode(obj, propertyName);
  }

  public static DefaultValidatingTreeNode createRootTreeNode(Object userObj,
      AbstractController controller) {
    // The cast throws ClassCastException when userObj is not a TFaList; controller is not read in
    // this method.
    TFaList fal = (TFaList) userObj;
    FATreeNode node = new FATreeNode(fal, null);
    java.util.List<TFaList.Id> list = fal.getId();
    java.util.Iterator<TFaList.Id> iter = list.iterator();
    while (iter.hasNext()) {
      TFaList.Id element = iter.next();
      // Every Id subtree is attached under the list property name for Id, in the list's existing
      // order, because this list is not sorted.
      node.add(node.createTreeNodeTFaListxxId(element, AccessUtils.listProperty("Id")));
    }
    // Passes 1 where the code lists pass 0, alongside the same Integer.MAX_VALUE, for the
    // TFaList.Id children of the root.
    node.addChildProperties(TFaList.Id.class, AccessUtils.listProperty("Id"), 1, Integer.MAX_VALUE);
    // Runs only after all Id subtrees and the child declaration are in place.
    node.finishCreationOfRootTreeNode();
    return node;
  }

  /**
   * Children are added in a fixed order: Name and Comment with no format, ObdCvnSaLaPa with
   * DefaultFormat(true), then the order subtree built from getFa.
   */
  public DefaultValidatingTreeNode createTreeNodeTFaListxxId(TFaList.Id userObj, String propertyName) {
    DefaultValidatingTreeNode node = new FATreeNode(userObj, propertyName);
    node.add(node.createPropertyTreeNode(userObj, "Name", null));
    node.add(node.createPropertyTreeNode(userObj, "Comment", null));
    DefaultFormat dFormat = new DefaultFormat(true);
    node.add(node.createPropertyTreeNode(userObj, "ObdCvnSaLaPa", dFormat));
    node.add(createTreeNodeTFzgAuftrag(userObj.getFa(), "Fa"));
    return node;
  }

  public DefaultValidatingTreeNode createTreeNodeObdCvn(String userObj, String propertyName) {
    return new FATreeNode(userObj, propertyName);
  }


  /**
   * The order node gets exactly two children, the header followed by the StandardFA block.
   */
  public DefaultValidatingTreeNode createTreeNodeTFzgAuftrag(TFzgAuftrag userObj, String propertyName) {
    DefaultValidatingTreeNode node = new FATreeNode(userObj, propertyName);
    node.add(createTreeNodeTHeader(userObj.getHeader(), "Header"));
    node.add(createTreeNodeTFzgAuftragxxStandardFAType(userObj.getStandardFA(), "StandardFA"));
    return node;
  }


  /**
   * Each header field gets its own display format: date and time use the calendar formats and
   * VinLong uses VinlongFormat.
   */
  public DefaultValidatingTreeNode createTreeNodeTHeader(THeader userObj, String propertyName) {
    DefaultValidatingTreeNode node = new FATreeNode(userObj, propertyName);
    node.add(node.createPropertyTreeNode(userObj, "CreatedBy", new DefaultFormat(true)));
    node.add(node.createPropertyTreeNode(userObj, "Date", new CalendarDateFormat(true)));
    node.add(node.createPropertyTreeNode(userObj, "Time", new CalendarTimeFormat(true)));
    node.add(node.createPropertyTreeNode(userObj, "VinLong", new VinlongFormat()));
    return node;
  }


  /**
   * TimeCriteria demands exactly four digits, such as "0312". Series accepts any run of uppercase
   * letters, digits and underscores. The three code-list subtrees come after the scalar fields, in
   * the order E, Ho, Sa.
   */
  public DefaultValidatingTreeNode createTreeNodeTFzgAuftragxxStandardFAType(
      TFzgAuftrag.StandardFA userObj, String propertyName) {
    DefaultValidatingTreeNode node = new FATreeNode(userObj, propertyName);
    node.add(node.createPropertyTreeNode(userObj, "Series", new RegexFormat("([A-Z0-9_]*)",
        "[a-zA-Z0-9_]", 1, -1)));
    node.add(node.createPropertyTreeNode(userObj, "FaVersion", new UnsignedByteFormat(false)));
    node.add(node.createPropertyTreeNode(userObj, "ColourCode", new RegexFormat(
        PATTERN_A_Z0_9_LENGTH_4, SINGLE_PATTERN_A_Z0_9, 1, 4)));
    node.add(node.createPropertyTreeNode(userObj, "FabricCode", new RegexFormat(
        PATTERN_A_Z0_9_LENGTH_4, SINGLE_PATTERN_A_Z0_9, 1, 4)));
    node.add(node.createPropertyTreeNode(userObj, "TypeKey", new RegexFormat(
        PATTERN_A_Z0_9_LENGTH_4, SINGLE_PATTERN_A_Z0_9, 1, 4)));
    node.add(node.createPropertyTreeNode(userObj, "TimeCriteria", new RegexFormat("([0-9]){4}",
        "[0-9]", 1, 4)));
    node.add(createTreeNodeTStandardFAxxECodes(userObj.getECodes(), "ECodes"));
    node.add(createTreeNodeTStandardFAxxHoCodes(userObj.getHoCodes(), "HoCodes"));
    node.add(createTreeNodeTStandardFAxxSaCodes(userObj.getSaCodes(), "SaCodes"));
    return node;
  }


  public DefaultValidatingTreeNode createTreeNodeTStandardFAxxECodes(TStandardFA.ECodes userObj,
      String propertyName) {
    DefaultValidatingTreeNode node = new FATreeNode(userObj, propertyName);
    java.util.List<String> list = userObj.getECode();
    // Sorts the list returned by getECode in place, in natural String order, so for example "B2"
    // is added before "C1".
    java.util.Collections.sort(list);
    java.util.Iterator<String> iter = list.iterator();
    while (iter.hasNext()) {
      String element = iter.next();
      node
          .add(createTreeNodeTStandardFAxxECodesyyECode(userObj, element, String.class));
    }
    // Declares String children of the ECode list property for this TStandardFA.ECodes node, with 0
    // and Integer.MAX_VALUE.
    node.addChildProperties(String.class, AccessUtils.listProperty("ECode"), 0,
        Integer.MAX_VALUE, TStandardFA.ECodes.class);
    return node;
  }


  /**
   * Leaf for one ECode entry, identified by its string value and checked against the
   * four-character pattern.
   */
  public DefaultValidatingTreeNode createTreeNodeTStandardFAxxECodesyyECode(
      TStandardFA.ECodes userObj, String propertyObject, Class propertyType) {
    return createPropertyTreeNode(userObj, AccessUtils.listProperty("ECode"), propertyObject,
        propertyType, new RegexFormat(PATTERN_A_Z0_9_LENGTH_4, SINGLE_PATTERN_A_Z0_9, 1,
            4));
  }


  /**
   * Same structure as the ECodes node, applied to the HoCode list.
   */
  public DefaultValidatingTreeNode createTreeNodeTStandardFAxxHoCodes(TStandardFA.HoCodes userObj,
      String propertyName) {
    DefaultValidatingTreeNode node = new FATreeNode(userObj, propertyName);
    java.util.List<String> list = userObj.getHoCode();
    java.util.Collections.sort(list);
    java.util.Iterator<String> iter = list.iterator();
    while (iter.hasNext()) {
      String element = iter.next();
      node.add(createTreeNodeTStandardFAxxHoCodesyyHoCode(userObj, element,
          String.class));
    }
    node.addChildProperties(String.class, AccessUtils.listProperty("HoCode"), 0,
        Integer.MAX_VALUE, TStandardFA.HoCodes.class);
    return node;
  }


  public DefaultValidatingTreeNode createTreeNodeTStandardFAxxHoCodesyyHoCode(
      TStandardFA.HoCodes userObj, String propertyObject, Class propertyType) {
    return createPropertyTreeNode(userObj, AccessUtils.listProperty("HoCode"), propertyObject,
        propertyType, new RegexFormat(PATTERN_A_Z0_9_LENGTH_4, SINGLE_PATTERN_A_Z0_9, 1,
            4));
  }


  public DefaultValidatingTreeNode createTreeNodeTStandardFAxxSaCodes(TStandardFA.SaCodes userObj,
      String propertyName) {
    // The list format expects three-character codes with "," passed as both separator arguments,
    // and a 1 as the final argument.
    IFormat format = new ListFormat("([A-Z0-9]){3}", SINGLE_PATTERN_A_Z0_9, ",", ",", 1);
    ((ListFormat) format).setShortDescription(Messages.getString(
        "FATreeNode.salapa.listformat.description"));
    ((ListFormat) format).setListItemsUnambiguous(true);

    // Unlike the E and Ho nodes, the SaCodes node itself wraps the whole list so the codes can
    // also be edited together as a list.
    DefaultValidatingTreeNode node = createPropertyTreeNodeList(userObj, AccessUtils
        .listProperty("SaCode"), format);

    java.util.List<String> list = userObj.getSaCode();
    // Sorted in place before the leaves are added, so the leaf order follows String order.
    java.util.Collections.sort(list);
    java.util.Iterator<String> iter = list.iterator();
    while (iter.hasNext()) {
      String element = iter.next();
      node
          .add(createTreeNodeTStandardFAxxSaCodesyySaCode(userObj, element, String.class));
    }
    node.addChildProperties(String.class, AccessUtils.listProperty("SaCode"), 0,
        Integer.MAX_VALUE, TStandardFA.SaCodes.class);
    return node;
  }


  /**
   * Wraps the SaCodes list property in an AttributeWrapperList and creates the node through
   * newTreeNode, which makes it an FATreeNode. The node is marked editable and shown in a separate
   * view.
   */
  private DefaultValidatingTreeNode createPropertyTreeNodeList(TStandardFA.SaCodes userObj,
      String propertyName, IFormat format) {
    AttributeWrapper child = new AttributeWrapperList(userObj, propertyName, format);
    DefaultValidatingTreeNode node = newTreeNode(child, propertyName);
    node.setEditable(true);
    node.setShownInSeparateView(true);

    return node;
  }



  public DefaultValidatingTreeNode createTreeNodeTStandardFAxxSaCodesyySaCode(
      TStandardFA.SaCodes userObj, String propertyObject, Class propertyType) {
    // Sa code leaves require three uppercase letters or digits, such as "S12", and pass an extra
    // true that the E and Ho leaves do not.
    return createPropertyTreeNode(userObj, AccessUtils.listProperty("SaCode"), propertyObject,
        propertyType, new RegexFormat("([A-Z0-9]){3}", "[A-Za-z0-9]", 1, 3),
        true);
  }


  @Override
  public String toString() {
    // The type of the user object picks the label: "FAList" for the root, "FA " plus the name for
    // an Id, and a localized label for the Sa code list wrapper.
    final Object o = getUserObject();
    if (o instanceof TFaList) {
      return "FAList";
    } else if (o instanceof TFaList.Id) {
      return "FA " + ((TFaList.Id) o).getName();
    } else if (o instanceof AttributeWrapperList) {
      // An AttributeWrapperList over anything other than SaCodes falls through to the base label.
      if (getUserObjectNoWrapper() instanceof TStandardFA.SaCodes) {
        return Messages
            .getLabel("com.torvatec.esys.domain.jaxb.fal.TFzgAuftrag$StandardFAType-SaCodes+Label");
      }
    }
    return super.toString();
  }

  /**
   * True only for a direct child of the root whose user object is the very TFaList.Id instance
   * that FalLogic.getFa returns for NoActivated.
   */
  public boolean isActive() {
    if (getParent() != null) {
      Object up = ((DefaultValidatingTreeNode) getParent()).getUserObject();
      if (up instanceof TFaList) {
        TFaList faList = (TFaList) up;
        TFaList.Id fa = null;
        // Without a NoActivated value fa stays null, so a node whose user object is set compares
        // unequal and gets false.
        if (faList.getNoActivated() != null) {
          fa = FalLogic.getFa(faList, (faList.getNoActivated()));
        }
        return getUserObject() == fa;
      }
    }
    return false;
  }
}
