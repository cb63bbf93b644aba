/*
 * Renders each node of an SVT comparison tree through the inherited renderer, then picks the label
 * font for that node. The font is italic when the target-side ISO14229Enabled bit is false, bold
 * when the node's diagnostic address is in the list given to setExchangedEcuList, and bold-italic
 * when both apply. The fonts are derived once from the component's own font and reused for later
 * cells. For unselected rows, the foreground colour that the superclass chose is set again at the
 * end.
 */
package com.torvatec.esys.gui.vcm;

import com.torvatec.esys.domain.svt.cmp.EcuIdentifier;
import com.torvatec.esys.domain.svt.cmp.EcuIdentifierCompare;
import com.torvatec.esys.domain.svt.cmp.ObjectCompare;
import com.torvatec.esys.gui.svt.SVTCompareTreeCellRenderer;
import com.torvatec.esys.gui.svt.SVTTreeNodeCoding;
import com.torvatec.psdz.api.data.ecu.DiagAddress;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import javax.swing.JTree;

public class SVTExchangedTreeCellRenderer extends SVTCompareTreeCellRenderer
{
    
    /**
     * Liste der Steuergeräte, die laut VCM getauscht wurden.
     */
    private int[] _adrList; 
    
    
    /**
     * Taken from the component on the first render that finds a font; while getFont() returns
     * null, this stays null and the next call tries again.
     */
    private Font _plainFont = null;
    
    private Font _boldFont = null;
    private Font _italicFont = null;
    private Font _bolditalicFont = null;
    
    
    /**
     * Setzt die liste der getauschten Steuergeräte.
     * 
     * @param da Liste der DiagnoseAdressen
     */
    public final void setExchangedEcuList(List<DiagAddress> da) {
        // A null list turns bold marking off, and an empty list gives a zero-length array, which
        // also marks nothing.
        if (da != null) {
            _adrList = new int[da.size()];
            
            for (int i = 0; i < da.size(); i++) {
                final DiagAddress adr = da.get(i);
                
                // Only the integer offset is kept, and the renderer compares it with
                // EcuIdentifier.getDiagnosticAddress().
                _adrList[i] = adr.getOffsetAsInt();
            }
        }
        else {
            _adrList = null;
        }
    }
 
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf,
            int row, boolean hasFocus) {

        // The foreground colour chosen by the superclass is saved here so it can be put back for
        // unselected rows after the font work.
        final Component c = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        final Color col = c.getForeground();
        
        if (_plainFont == null) {
            _plainFont = getFont();
            
            if (_plainFont != null) {
                _boldFont = _plainFont.deriveFont(Font.BOLD);
                _italicFont = _plainFont.deriveFont(Font.ITALIC);
                _bolditalicFont = _plainFont.deriveFont(Font.BOLD | Font.ITALIC);
            }
        }

        
        // Swing reuses one renderer component for every cell, so the font is reset to plain each
        // time; without this, a bold or italic font from an earlier row would carry over.
        setFont(_plainFont);
        
        // Every tree value must be an SVTTreeNodeCoding, or this cast throws ClassCastException.
        final Object o = ((SVTTreeNodeCoding) value).getUserObject();

        EcuIdentifierCompare eic = null;
        
        // Only unit comparison entries are styled; any other user object keeps the plain font and
        // also skips the exchange check, because eic stays null.
        if (o instanceof EcuIdentifierCompare) {
            eic = (EcuIdentifierCompare) o;
            List<ObjectCompare> bits = eic.getEcuDetailInfoCompare().getBits();
            
            if (bits != null) {
                for (ObjectCompare bc:bits) {
                    // Only the target (Soll) side of ISO14229Enabled counts, and its value must be
                    // a Boolean. Example: a target bit of false on a unit that was not exchanged
                    // gives italic.
                    if (bc.isSoll() && bc.getName().equals("ISO14229Enabled")) {
                        if (!((Boolean) bc.getValue()).booleanValue()) {
                            setFont(_italicFont);
                        }
                    }
                }
            }
        }
        
        
        // Wenn der Knoten getauscht wurde, dann fett darstellen
        if (_adrList != null && eic != null) {
            
            // The single identifier is wrapped in a one-element list and walked with an iterator;
            // found stops both loops at the first matching address.
            final List<EcuIdentifier> da = new ArrayList<EcuIdentifier>();
            
            da.add(eic.getECUIdentifier());
            
            ListIterator<EcuIdentifier> i = da.listIterator();
            
            boolean found = false;
            
            while(i.hasNext() && !found) {
                EcuIdentifier id = i.next();
                
                final int adr = id.getDiagnosticAddress();
                
                for (int j = 0; j < _adrList.length && !found; j++) {
                    if (adr == _adrList[j]) {
                        // Combines the two styles: an exchanged unit already set italic becomes
                        // bold-italic, and any other exchanged unit becomes plain bold.
                        if (getFont().equals(_italicFont)) {
                            setFont(_bolditalicFont);
                        }
                        else {
                            setFont(_boldFont);
                        }
                        
                        found = true;
                    }
                    
                }
            }
        }

        if (!sel) {
            setForeground(col);
        }
        
        return c;
    }
}
