/*
 * List model for development jobs whose add(Object) appends at the end by inserting at the current
 * size.
 */
package com.torvatec.swt.fstool.gui;

import javax.swing.DefaultListModel;

/** List of development jobs. */
public class DevelopJobListModel extends DefaultListModel {

    public static final String VERSION = "$Revision: #1 $/$DateTime: 2006/04/11 14:31:25 $";

    public void add(Object obj) {
	super.add(super.getSize(), obj);
    }
}
