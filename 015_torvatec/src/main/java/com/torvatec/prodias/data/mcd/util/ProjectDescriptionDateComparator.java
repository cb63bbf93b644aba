package com.torvatec.prodias.data.mcd.util;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Date;

import com.torvatec.prodias.data.mcd.db.ProjectDescription;

/**
 * Orders project descriptions by the date their db project was loaded, oldest first; descriptions
 * without a loaded project come last.
 */
public class ProjectDescriptionDateComparator implements Comparator<ProjectDescription>, Serializable {

    private static final long serialVersionUID = 1L;

    @Override
    public int compare(ProjectDescription pLeft, ProjectDescription pRight) {
        Date left = pLeft.getSetDbProjectDate();
        Date right = pRight.getSetDbProjectDate();
        if (left == null) {
            return right == null ? 0 : 1;
        }
        return right == null ? -1 : left.compareTo(right);
    }
}
