package com.torvatec.esys.domain.control;

import java.util.ArrayList;
import java.util.List;

/**
 * The values entered so far for a connection setting (e.g. series, I-step), most recent first,
 * with the one selected.
 */
public class SelectableList
{
    private final List<String> items = new ArrayList<String>();

    private String selection;

    /**
     * Selects the value and puts it first in the list.
     */
    public void addSelection(String value)
    {
        items.remove(value);
        items.add(0, value);
        selection = value;
    }

    public String getSelection()
    {
        return selection;
    }

    public String[] getModel()
    {
        return items.toArray(new String[items.size()]);
    }
}
