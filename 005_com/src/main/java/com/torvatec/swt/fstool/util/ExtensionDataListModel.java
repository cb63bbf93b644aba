package com.torvatec.swt.fstool.util;

import java.util.List;

import javax.swing.AbstractListModel;

/**
 * List Model für ExtensionData, Aufbau mit einer Liste von ExtensionData
 */
public class ExtensionDataListModel extends AbstractListModel
{

    /**
     * The list is held by reference. Changes made to it directly fire no list events.
     */
    private List extensionDataList;

    /**
     * Konstruktor mit einer Liste von ExtensionData
     * 
     * @param extensionDataList zu verwaltende Liste von ExtensionData
     */
    public ExtensionDataListModel(List extensionDataList)
    {
        this.extensionDataList = extensionDataList;
    }

    public int getSize()
    {
        return extensionDataList.size();
    }

    public Object getElementAt(int index)
    {
        // Every element must be an ExtensionData. The list shows its toString text.
        ExtensionData ed = (ExtensionData) extensionDataList.get(index);
        return ed.toString();
    }

    /**
     * Einfügen einer ExtensionData in die bestehende Liste von ExtensionData
     * 
     * @param extensionData neue ExtensionData
     */
    public void add(ExtensionData extensionData)
    {
        extensionDataList.add(extensionData);
        // Computed after the add, so this is the index of the appended element.
        int index = getSize() - 1;
        fireIntervalAdded(this, index, index);
    }

    /**
     * Löschen eines Listeneintrages an der Indexstelle.
     * 
     * @param index - Indexstelle für zu entfernendes Element
     */
    public void remove(int index)
    {
        extensionDataList.remove(index);
        // The event fires after the removal, using the index the element had.
        fireIntervalRemoved(this, index, index);
    }

    /**
     * Ersetzten einer ExtensionData in der bestehenden Liste von ExtensionData
     * 
     * @param index - Indexstelle für zu tauschendes Element
     * @param extensionData ExtensionData welche die momentan existierndene ersetzten soll
     */
    public void set(int index, ExtensionData extensionData)
    {
        extensionDataList.set(index, extensionData);
        // Listeners are notified only after the element has been replaced.
        fireContentsChanged(this, index, index);
    }

}
