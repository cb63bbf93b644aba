/*
 * Builds a display tree over a TSVTCompare that merges actual (ist) and target (soll) data. The
 * tree has a root, an "ECUs" node, one node per EcuIdentifierCompare, info children from
 * overridable hooks, and SGBMID nodes; CAFD SGBMID nodes also get file children. Each SGBMID node
 * stores a comparison state from getIstSollBoth. isCodingAllowed and isReadingCpsAllowed walk the
 * unfiltered subtree and compare these states among sibling nodes. Three nested IFilter classes
 * select ECU nodes by info bits or bus IDs, or hide info nodes, and toString builds each label
 * from the user object's type.
 */
package com.torvatec.esys.gui.svt;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.util.HexUtils;
import com.torvatec.esys.domain.DomainUtils;
import com.torvatec.esys.domain.base.AccessUtils;
import com.torvatec.esys.domain.jaxb.svt.TPartIdent;
import com.torvatec.esys.domain.jaxb.svt.TProcessClass;
import com.torvatec.esys.domain.svt.cmp.AbstractCompare;
import com.torvatec.esys.domain.svt.cmp.EcuIdentifier;
import com.torvatec.esys.domain.svt.cmp.EcuIdentifierCompare;
import com.torvatec.esys.domain.svt.cmp.ObjectCompare;
import com.torvatec.esys.domain.svt.cmp.TECUBusConnectionInfoCompare;
import com.torvatec.esys.domain.svt.cmp.TECUDetailInfoCompare;
import com.torvatec.esys.domain.svt.cmp.TECUPdxInfosCompare;
import com.torvatec.esys.domain.svt.cmp.TECUStatusInfoCompare;
import com.torvatec.esys.domain.svt.cmp.TPartIdentCompare;
import com.torvatec.esys.domain.svt.cmp.TSVTCompare;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.AbstractTreeController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.component.IFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SVTTreeNodeCoding extends DefaultValidatingTreeNode {
    
    /**
     * These are the values of istsoll; 0 (both) is also the field's default.
     */
    private static final int CMPSTATE_BOTH=0;
    private static final int CMPSTATE_CURRENT=1;
    private static final int CMPSTATE_TARGET=2;
    private static final int CMPSTATE_MIXED=3;
    
    /**
     * Set by createTreeNode for TPartIdentCompare and by the three-argument constructor. Any other
     * node keeps 0, which getCodingAllowed reads as CMPSTATE_BOTH when it judges siblings.
     */
    private int istsoll = 0;
    /**
     * A private cache that nothing here resets, so a change to the children after the first
     * isCodingAllowed call is not seen.
     */
    private int isCodingAllowed = -1;
    
    /**
     * When not empty, it is appended to the ECU label in toString. It is set only through setCps.
     */
    private String cps = "";
    
    /**
     * These shared static instances are used as classifiers by isCafNode and isNavdOrEntd. The
     * static block enables all three once for every node.
     */
    private static final FilterProcessClass CAF_FILTER = new FilterProcessClass(TProcessClass.CAFD);
    private static final FilterProcessClass NAVD_FILTER = new FilterProcessClass(TProcessClass.NAVD);
    private static final FilterProcessClass ENTD_FILTER = new FilterProcessClass(TProcessClass.ENTD);
    
    static {
        CAF_FILTER.setEnabled(true);
        NAVD_FILTER.setEnabled(true);
        ENTD_FILTER.setEnabled(true);
    }
    
    /** Constructor
     * @param userObj1
     * @param name1
     */
    protected SVTTreeNodeCoding(Object userObj1, String name1) {
        super(userObj1,name1);
    }
    
    /** Constructor
     * @param userObj1
     * @param name1
     */
    protected SVTTreeNodeCoding(Object userObj1, String name1, int istsoll) {
        super(userObj1,name1);
        this.istsoll = istsoll;
    }
    
    
    /** Factory method to create an instance of itself. 
     * @see DefaultValidatingTreeNode#newTreeNode(Object, String)
     */
    protected DefaultValidatingTreeNode newTreeNode(Object userObj, String name) {
        return new SVTTreeNodeCoding(userObj, name);
    }
    
    /**
     * @param userObj    ein TSVTCompare-Object
     * @param controller
     */
    public static DefaultValidatingTreeNode createRootTreeNode(Object userObj, AbstractController controller) {
        TSVTCompare svt = (TSVTCompare) userObj;
        SVTTreeNodeCoding node = new SVTTreeNodeCoding(svt, null);
        node.setController((AbstractTreeController)controller);
        // The root and its "Ecus" child hold the same TSVTCompare, so toString tests isRoot first
        // to tell them apart.
        node.add(node.createTreeNode(svt, "Ecus"));
        node.finishCreationOfRootTreeNode();
        return node;
    }
    
    /** Factory method to create a new tree node from a TSVTCompare object.
     * @param obj
     * @param propertyName
     */
    public DefaultValidatingTreeNode createTreeNode(TSVTCompare obj, String propertyName) {
        DefaultValidatingTreeNode node = new SVTTreeNodeCoding(obj, propertyName);
        
        EcuIdentifierCompare ecus[] = obj.getEcus();
        for (int i=0; i<ecus.length; i++) {
            EcuIdentifierCompare ecuC = ecus[i];
            DefaultValidatingTreeNode ecuNode =
                createTreeNode(ecuC, AccessUtils.listProperty("Ecus"), getIstSollBoth(ecuC));
            node.add(ecuNode);
        }
        return node;
    }
    
    public DefaultValidatingTreeNode createTreeNode(EcuIdentifierCompare  obj, String propertyName, int is) {
        SVTTreeNodeCoding node = new SVTTreeNodeCoding(obj, propertyName);

        // The four hooks run in this order before the SGBMID loop, so any info children they add
        // come before the SGBMID nodes.
        addTreeNodeEcuBusConnectionInfos(node, obj);
        addTreeNodeEcuDetailInfos(node, obj);
        addTreeNodeEcuStatusInfos(node, obj);
        addTreeNodePdxInfos(node, obj);
        
        List<TPartIdentCompare> sgbmids = obj.getSGBMIDs();
        for (TPartIdentCompare sgbmidC : sgbmids) {
            node.add(createTreeNode(sgbmidC, AccessUtils.listProperty("SGBMIDs"), getIstSollBoth(sgbmidC)));
        }
        
        return node;
    }

    /** Template method. Overwrite it if you want, that more specific SVT tree nodes are created inside of an ECU node.
     * @param node
     * @param obj
     */
    protected void addTreeNodeEcuBusConnectionInfos(DefaultValidatingTreeNode node, EcuIdentifierCompare obj) {}

    /** Template method. Overwrite it if you want, that more specific SVT tree nodes are created inside of an ECU node.
     * @param node
     * @param obj
     */
    protected void addTreeNodeEcuDetailInfos(DefaultValidatingTreeNode node, EcuIdentifierCompare obj) {}

    /** Template method. Overwrite it if you want, that more specific SVT tree nodes are created inside of an ECU node.
     * @param node
     * @param obj
     */
    protected void addTreeNodeEcuStatusInfos(DefaultValidatingTreeNode node, EcuIdentifierCompare obj) {}

    /** Template method. Overwrite it if you want, that more specific SVT tree nodes are created inside of an ECU node.
     * @param node
     * @param obj
     */
    protected void addTreeNodePdxInfos(DefaultValidatingTreeNode node, EcuIdentifierCompare obj) {}
    
    /**
     * The checks run in a fixed order, so an object that reports several flags gets the first
     * match; isBoth wins over isIst. An object that matches none of the four makes the method
     * throw IllegalArgumentException.
     */
    protected final int getIstSollBoth(AbstractCompare compare) {
        int istSoll = 0;
        if (compare.isBoth()) {
            istSoll = CMPSTATE_BOTH;
        } else if (compare.isIst()) {
            istSoll = CMPSTATE_CURRENT;
        } else if (compare.isSoll()) {
            istSoll = CMPSTATE_TARGET;
        } else if (compare.isMixed()) {
            istSoll = CMPSTATE_MIXED;
        } else {
            throw new IllegalArgumentException(compare.getClass().getName()+" \""+compare.toString()+"\" has to be a member of ist, soll, both or mixed!");
        }
        return istSoll;
    }
    
    public DefaultValidatingTreeNode createTreeNode(TPartIdentCompare obj, String propertyName, int is) {
        SVTTreeNodeCoding node = new SVTTreeNodeCoding(obj, propertyName);
        node.istsoll = is;
        
        // Only CAFD SGBMIDs get file children and the Files child property; other process classes
        // stay leaves.
        if (TProcessClass.CAFD.equals(obj.getSgbmid().getProcessClass())) {
            List<File> files = obj.getFiles();
            if (files!=null) {
                for (File element : files) {
                    node.add(
                        createTreeNodeFile(element, AccessUtils.listProperty("Files")));
                }
            }
            // The directory is Path.Home plus the data directory constant. It is handed to
            // addChildProperties with the Files property and the values 0 and 1.
            File dir = new File(PropertyManager.getProperty("Path.Home")+"/"+EsysConstants.DataDirectory.FDLESYSDIR);
            node.addChildProperties(File.class, AccessUtils.listProperty("Files"),0,1, dir);
        }

        return node;
    }
    
    public DefaultValidatingTreeNode createTreeNodeFile(File obj, String propertyName) {
        SVTTreeNodeCoding node = new SVTTreeNodeCoding(obj, propertyName);
        return node;
    }
    
    public boolean isCodingdataReadingAllowed() {
        // Both checks are needed: getCodingAllowed casts getParent() without a check and reads the
        // sibling states, which is only meaningful for a CAF node under its ECU node.
        return isCafNode() && getCodingAllowed();
    }
    
    public boolean isReadingCpsAllowed() {
       return this.isReadingCpsAllowed(this);
    }
    
    /**
     * Recursive. A CAF node answers from its own compare state (ist or both). Any other node is
     * true as soon as one unfiltered descendant CAF node qualifies, and a non-CAF leaf gives
     * false. Every child is cast to SVTTreeNodeCoding.
     */
    private boolean isReadingCpsAllowed(SVTTreeNodeCoding node) {
        if (node.isCafNode()) {
            TPartIdentCompare sgbmid = (TPartIdentCompare) node.getUserObject();
            return sgbmid.isIst() || sgbmid.isBoth();
        }
        boolean result = false;
        for (int i=0; i<node.getUnfilteredChildCount(); i++) {
            SVTTreeNodeCoding child = (SVTTreeNodeCoding) node.getUnfilteredChildAt(i);
            if (isReadingCpsAllowed( child )) {
                result = true;
                break;
            }
        }
        return result;
    }
    
    
    
    /**
     * Result is cached: -1 not yet determined, 0 not allowed, 1 allowed.
     */
    public boolean isCodingAllowed() { 
        // A leaf or CAF node is allowed only if it is a CAF node and getCodingAllowed agrees. An
        // inner node is allowed if any unfiltered child is allowed. The loop does not break, so
        // every child's cache gets filled. For example, an ECU node with one allowed CAF child
        // caches 1 and returns true.
        if (isCodingAllowed==-1) {
            isCodingAllowed = 0;
            if (isLeafOrCaf()) {
                if (isCafNode() && getCodingAllowed()) {
                    isCodingAllowed=1;
                } else {
                    isCodingAllowed=0;
                }
            } else {
                for (int i=0; i<getUnfilteredChildCount(); i++) {
                    if ( ( (SVTTreeNodeCoding) getUnfilteredChildAt(i)).isCodingAllowed()) {
                      isCodingAllowed=1;  
                    }
                }
            }
        }
        return isCodingAllowed==1;
    }
    
    private boolean isLeafOrCaf() {
        if (this.isLeaf()) {
            return true;
        }
        return isCafNode();
    }
    
    public boolean isCafNode() {
        // The node needs both a TPartIdentCompare user object and the CAFD process class, as
        // tested by the shared filter.
        return getUserObject() instanceof TPartIdentCompare && CAF_FILTER.select(this);
    }
    
    /**
     * Scans all unfiltered children of the parent, this node included. allIdent stays true while
     * every non-CAF sibling is both or NAVD/ENTD. existCafSoll turns true for any target-only CAF
     * sibling. existOnlySoll stays true while every non-CAF sibling is target-only, which also
     * holds when there are none.
     */
    private boolean getCodingAllowed() {
        SVTTreeNodeCoding parent = (SVTTreeNodeCoding) this.getParent();

        boolean allIdent = true;
        boolean existCafSoll = false; 
        boolean existOnlySoll = true;
        
        for (int i=0; i<parent.getUnfilteredChildCount(); i++) {
            SVTTreeNodeCoding child = (SVTTreeNodeCoding) parent.getUnfilteredChildAt(i);
            
            if ( child.isCafNode()) {
                if (child.istsoll == SVTTreeNodeCoding.CMPSTATE_TARGET) {
                    existCafSoll = true;
                }
            } else {
                if ( child.istsoll!=SVTTreeNodeCoding.CMPSTATE_BOTH && !isNavdOrEntd(child)) {
                    allIdent = false;
                }
                
                if ( child.istsoll!=SVTTreeNodeCoding.CMPSTATE_TARGET ) {
                    existOnlySoll = false;
                }
            }
            
        }
        // Example: an ECU with one both-state SWFL, a current CAF and a target CAF. The current
        // CAF is denied here because its target counterpart exists and everything else is
        // identical. The target CAF passes every rule, since allIdent is true and existOnlySoll is
        // false.
        if (istsoll==SVTTreeNodeCoding.CMPSTATE_CURRENT && allIdent && existCafSoll) {
            return false;
        }
        if (istsoll==SVTTreeNodeCoding.CMPSTATE_TARGET && !allIdent ) {
            return false;
        }
        
        // A target CAF whose non-CAF siblings are all target-only is denied. With no non-CAF
        // siblings, allIdent and existOnlySoll both stay true, so a target CAF is refused by this
        // rule.
        if (istsoll==SVTTreeNodeCoding.CMPSTATE_TARGET && existOnlySoll ) {
            return false;
        }
        
        return true;
    }
    
    private boolean isNavdOrEntd(SVTTreeNodeCoding child) {
        // Nodes other than SGBMID nodes are never treated as NAVD or ENTD, so the process-class
        // filters only see TPartIdentCompare user objects.
        if (! (child.getUserObject() instanceof TPartIdentCompare)) {
            return false;
        }
        
        return  NAVD_FILTER.select((DefaultValidatingTreeNode) child) ||
                ENTD_FILTER.select((DefaultValidatingTreeNode) child);
    }
    
    
    /**
     * ermittelt nur die soll-Beziehung
     */
    public final int getNumberOfEcusTarget() {
        // Counts direct children with an EcuIdentifierCompare, so it is meant for the ECUs node.
        // Mixed ECUs count for both target and actual: with one soll, one ist, one both and one
        // mixed ECU, each count is 3. It uses getChildCount and getChildAt, not the unfiltered
        // variants used above.
        int result = 0;
        int max = this.getChildCount();
        for (int i=0;i < max; i++) {
            DefaultValidatingTreeNode node = (DefaultValidatingTreeNode) this.getChildAt(i);
            if (node.getUserObject() instanceof EcuIdentifierCompare) {
                EcuIdentifierCompare ecuC= (EcuIdentifierCompare) node.getUserObject();
                if (ecuC.isSoll() || ecuC.isBoth() || ecuC.isMixed()) {
                    result++;
                }
            }
        }
        return result;
    }
    
    /**
     * ermittelt nur die ist-Beziehung
     */
    public final int getNumberOfEcusActual() {
        int result = 0;
        int max = this.getChildCount();
        for (int i=0;i < max; i++) {
            DefaultValidatingTreeNode node = (DefaultValidatingTreeNode) this.getChildAt(i);
            if (node.getUserObject() instanceof EcuIdentifierCompare) {
                EcuIdentifierCompare ecuC= (EcuIdentifierCompare) node.getUserObject();
                if (ecuC.isIst() || ecuC.isBoth() || ecuC.isMixed()) {
                    result++;
                }
            }
        }
        return result;
    }
    
	public String toString() {
		if (this.isRoot()) {
            // If reading the VIN fails, the stack trace is printed and the label stays plain
            // "SVT"; otherwise the label is, for example, "SVT [vin]".
            String vin = null;
            try {
                vin = ((TSVTCompare) this.getUserObject()).getVin();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            StringBuffer buff = new StringBuffer();
            buff.append("SVT");
            if (vin != null) 
                buff.append(" [").append(vin).append("]");
            return buff.toString();
    }
        
    else if (this.getUserObject() instanceof TSVTCompare) {
            return "ECUs";
        }
        
        else if (this.getUserObject() instanceof TPartIdentCompare) {
            TPartIdent sgbmid = ((TPartIdentCompare) this.getUserObject()).getSgbmid();
            return DomainUtils.formatSgbmid(sgbmid);
        }
        
        else if (this.getUserObject() instanceof TECUBusConnectionInfoCompare) {
            return HexUtils.convertToHexString(
                    ((TECUBusConnectionInfoCompare) this.getUserObject()).getBusID());
        }
        
        else if (this.getUserObject() instanceof EcuIdentifierCompare) {
            EcuIdentifier ecu = ((EcuIdentifierCompare) this.getUserObject()).getECUIdentifier();
        	// The diagnostic address is printed in lowercase hex; offset 18 with base variant "X"
        	// gives "X [12]".
        	int off = ecu.getDiagnosticAddress();
            String ret = ecu.getBaseVariant() +" ["+Integer.toHexString(off)+"]";
            
            // A non-empty cps adds a second bracket, so the label becomes, for example, "X [12]
            // [abc]".
            if (!cps.equals("")) {
                ret += " [" + cps + "]";
            }
            return ret;
        }
        
        else if (this.getUserObject() instanceof ObjectCompare) {
            ObjectCompare infoCmp =((ObjectCompare) this.getUserObject()); 
            // The label is the localized type/name label, then ": ", then the value's toString; a
            // null value throws a NullPointerException here.
            return Messages.getLabel(infoCmp.getType(), infoCmp.getName())+": "+((ObjectCompare) this.getUserObject()).getValue().toString();
        }
        
        else if (this.getUserObject() instanceof File) {
            // file name without extension
            String name = ((File) this.getUserObject()).getName();
            // Only the last dot is stripped: "a.b.xml" becomes "a.b", and a name with no dot is
            // kept whole.
            int i = name.lastIndexOf('.');
            if (i == -1)
                i = name.length();
            return name.substring(0,i);
        }
        
        else {
            return super.toString();
        }
	}
	
	public boolean hasError() {
        return false;
    }

    /**
     * @return the cps
     */
    public String getCps() {
        return cps;
    }

    /**
     * @param cps the cps to set
     */
    public void setCps(String cps) {
        this.cps = cps;
    }
    
    /** A specialized filter. Could be applied on a DefaultValidatingTreeNode to filter by ecu informations.
     */
    static class FilterEcuInfo implements IFilter {
        
        /**
         * Maps an info bit name to the value an ECU must have for that bit.
         */
        private Map<String,Boolean> ecuInfo;
        private boolean enabled;
        
        public FilterEcuInfo(Map<String,Boolean> ecuInfo) {
            this.ecuInfo =ecuInfo;
        }
        
        public boolean select(DefaultValidatingTreeNode node) {
            // A disabled filter, or a null or empty map, lets every node through.
            if (!enabled || ecuInfo==null || ecuInfo.size()==0) {
                return true;
            }
            
            Object obj = node.getUserObject();
            if ( obj instanceof EcuIdentifierCompare) {
                EcuIdentifierCompare ic = (EcuIdentifierCompare) obj;
                List<ObjectCompare> l = new ArrayList<ObjectCompare>();
                // Detail bits and status bits are checked together; a null bit list is skipped,
                // but the compare objects themselves are used without a null check.
                if (ic.getEcuDetailInfoCompare().getBits()!=null) {
                    l.addAll( ic.getEcuDetailInfoCompare().getBits() );
                }
                if (ic.getEcuStatusInfoCompare().getBits()!=null) {
                    l.addAll( ic.getEcuStatusInfoCompare().getBits() );
                }
                
                for(ObjectCompare bc : l) {
                    Boolean b = ecuInfo.get(bc.getName());
                    // The ECU is rejected at the first named bit whose value differs; bits missing
                    // from the map are ignored, and nodes other than ECU nodes always pass.
                    if (b!=null && !b.equals(bc.getValue())) {
                        return false;
                    }
                }
                return true;
            }
            return true;
        }

        /**
         * @return the ecuInfo
         */
        public final Map<String,Boolean> getEcuInfo() {
            return ecuInfo;
        }

        /**
         * @param ecuInfo the ecuInfo to set
         */
        public final void setEcuInfo(Map<String,Boolean> ecuInfo) {
            this.ecuInfo = ecuInfo;
        }

        /**
         * @param flag the enabled to set
         */
        public final void setEnabled(boolean flag) {
            enabled = flag;
        }
    }
    
    /** A specialized filter. Could be applied on a DefaultValidatingTreeNode to filter by bus informations.
     */
    static class FilterBusInfo implements IFilter {
        
        /**
         * Holds the bus IDs as decimal strings, built by createBusIdList, and never null.
         */
        private List<String> busIds;
        private boolean enabled;
        
        
        public FilterBusInfo(String busId) {
            setBusName(busId);
        }
        
        
        
        /**
         * Zerlegt einen String in die einzelnen, durch Komma getrennten Hex-Werte.
         * Eine Liste mit den Werten als Dezimal-Strings wird zurückgeliefert.
         * @param text
         */
        private List<String> createBusIdList(String text) {
        	
        	// Splits on commas and parses each piece as hex. "1A,2b" gives ["26","43"]. "10,,20"
        	// gives ["16","32"] after the empty middle piece fails to parse and goes to the error
        	// handler. null or "" gives an empty list.
        	List<String> result = new ArrayList<>();
            
            if (text==null) {
                return result;
            }
            
            int end = -1;
            
            do {
                int start = end + 1;
                
                if (start < text.length()) {
                    end = text.indexOf(',', start);
                    if (end == -1) {
                        end = text.length();
                    }
                } else {
                    // start has passed the end of the text, for example after a trailing comma as
                    // in "10,", so end = -1 stops the loop.
                    end = -1;
                }
                
                // end > 0 skips an empty leading piece, as in ",10", without reporting an error;
                // end is 0 there, and the loop goes on to the next piece.
                if (end>0) {
                    try {
                        String tmp = text.substring(start, end);
                        int i = Integer.parseInt(tmp, 16);
                        result.add(""+i);
                    } catch (Exception ex) {
                    	EsysFactory.createErrorHandler().handle(ex);
                    }    
                }
                
            } while (end>=0 && end<text.length());
            return result;
        }
        
        public boolean select(DefaultValidatingTreeNode node) {
            // A disabled filter, or one with no parsed IDs, lets every node through.
            if (!enabled || busIds.size() == 0) {
                return true;
            }
            
            Object obj = node.getUserObject();
            if ( obj instanceof EcuIdentifierCompare){
                EcuIdentifierCompare ic = (EcuIdentifierCompare) obj; 
                List<TECUBusConnectionInfoCompare> l = ic.getEcuBusInfoCompare().getInfo();
                
                if (l!=null) {
                    for(TECUBusConnectionInfoCompare bn : l) {
                        // The bus ID's string form is matched against the decimal strings from
                        // createBusIdList. An ECU node with no list or no match is rejected, while
                        // nodes other than ECU nodes pass.
                        if ( bn!=null && busIds.contains(""+bn.getBusID())) {
                            return true;
                        }
                    }
                }
                return false;
            }
            return true;
        }
        
        /**
         * @param busName the bus to set
         */
        public final void setBusName(String busName) {
            busIds = createBusIdList(busName);    
        }
        /**
         * @param flag the enabled to set
         */
        public final void setEnabled(boolean flag) {
            this.enabled = flag;
        }
    }
    
    
    
    /** A specialized filter. Could be applied on a DefaultValidatingTreeNode to filter not interessting SVT tree nodes.
     */
    static class FilterInfo implements IFilter {
        private boolean enabled;
        
        public FilterInfo() { }
        
        public boolean select(DefaultValidatingTreeNode node) {
            if (!enabled) {
                return true;
            }
            
            Object obj = node.getUserObject();
            // When enabled, this hides the four ECU info node types and keeps every other node.
            if ( obj instanceof TECUBusConnectionInfoCompare || 
                 obj instanceof TECUDetailInfoCompare || 
                 obj instanceof TECUStatusInfoCompare || 
                 obj instanceof TECUPdxInfosCompare) {
                return false;
            }
            return true;
        }

        /**
         * @param flag the enabled to set
         */
        public final void setEnabled(boolean flag) {
            enabled=flag;
        }
    }
}
