/*
 * Pairs each filter status with an icon resource path; NOT_USED stores null, and getIcon passes
 * the stored path through EsysIconUtils.getIconPath.
 */
package com.torvatec.esys.gui.svt;

import com.torvatec.esys.gui.commons.EsysIconUtils;

public enum FilterStatusIcon {
    NOT_USED(null), FILTER("/com/esg/icons/filter.gif");

    private String iconPath;

    private FilterStatusIcon(String icon) {
        this.iconPath = icon;
    }

    public String getIcon() {
        return EsysIconUtils.getIconPath(iconPath);
    }
}
