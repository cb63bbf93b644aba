/*
 * Filters tree nodes by process class. While enabled, select passes a node whose user object is a
 * TPartIdentCompare only if its sgbmid process class equals the configured one, and it passes
 * every other node. The filter starts disabled, because a boolean field defaults to false, so
 * every node passes until setEnabled(true) is called.
 */
package com.torvatec.esys.gui.svt;

import com.torvatec.esys.domain.jaxb.svt.TProcessClass;
import com.torvatec.esys.domain.svt.cmp.TPartIdentCompare;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.component.IFilter;

public class FilterProcessClass implements IFilter {

    private boolean enabled;

    private TProcessClass processClass;

    public FilterProcessClass(final TProcessClass processClass) {
        this.processClass = processClass;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.torvatec.esys.gui.component.IFilter#select(com.torvatec.esys.gui.component.DefaultValidatingTreeNode)
     */
    @Override
    public boolean select(DefaultValidatingTreeNode node) {
        if (!enabled) {
            return true;
        }
        Object obj = node.getUserObject();
        if (obj instanceof TPartIdentCompare) {
            TPartIdentCompare sgbmid = (TPartIdentCompare)obj;
            // A null configured class passes every node; otherwise equals is called on the
            // configured class, so a null class on the node gives false.
            return processClass == null || processClass.equals(sgbmid.getSgbmid().getProcessClass());
        }
        // other objects are allowed, only TPartIdentCompare will be filtered
        return true;
    }

    /**
     * @return the processClass
     */
    public final TProcessClass getProcessClass() {
        return processClass;
    }

    /**
     * @param processClass the processClass to set
     */
    public final void setProcessClass(TProcessClass processClass) {
        this.processClass = processClass;
    }

    public final void setEnabled(final boolean flag) {
        this.enabled = flag;
    }

}
