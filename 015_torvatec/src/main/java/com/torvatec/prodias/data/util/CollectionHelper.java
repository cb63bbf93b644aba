/*
 * Copies every entry of an MCD ProjectDescriptions collection into a new ArrayList in index order,
 * so callers can use standard Java collections.
 */
package com.torvatec.prodias.data.util;

import asam.d.MCDException;

import com.torvatec.prodias.data.mcd.db.ProjectDescription;
import com.torvatec.prodias.data.mcd.db.ProjectDescriptions;

import java.util.ArrayList;
import java.util.List;

public class CollectionHelper
{
    public static List<ProjectDescription> getList(ProjectDescriptions pDescriptions) throws MCDException {
        List<ProjectDescription> result = new ArrayList<ProjectDescription>();
        // getCount() is re-read on each pass; an empty collection gives an empty list, and any
        // MCDException from the collection propagates to the caller.
        for(int index=0 ; index<pDescriptions.getCount() ; index++)
        {
            ProjectDescription description = (ProjectDescription) pDescriptions.getItemByIndex(index);
            result.add(description);
        }
        return result;
    }
}
