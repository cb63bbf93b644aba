/*
 * Ties the SVT tree editor together, with SvtLogic as its model logic, TSVT as its model type and
 * the "SVT" data directory. The superclass obtains the view through createTreeView, which stores
 * it in editorView; the constructor then registers this controller with that view. Opening a file
 * goes through MyTreeFileHandlingController, which runs SvtFileUtils.updateSvtFile first and opens
 * the file only when that returns true. extendMenu exposes the file and edit actions for the
 * menus.
 */
package com.torvatec.esys.gui.svt;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.gui.AbstractTreeController;
import com.torvatec.esys.gui.AbstractTreeView;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.EditingTreeSupport;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IModuleController;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;

import javax.swing.Action;

public class SvtEditorController extends AbstractTreeController implements IModuleController
{
    private SvtEditorView editorView;

    public SvtEditorController(Frame frame)
    {
        this(frame, null);
    }

    public SvtEditorController(Frame frame, String title)
    {
        super(frame, title);
        // editorView has no initialiser and is assigned only in createTreeView, so these calls
        // rely on the superclass constructor having already called it.
        editorView.setControllerEditingText(this);
        editorView.setControllerEditingTree(this);
        editorView.addSelectionListener(this);
        setBusDescriptionProvider(new BusDescriptionProvider((SvtLogic) getLogic()));
    }

    /**
     * The first row holds the file actions, the second the cut, copy, paste and delete actions of
     * the tree view. The cast is sound because getView returns the SvtEditorView.
     */
    public Action[][] extendMenu()
    {
        FileHandlingSupport support = getControllerFileHandling().getFileHandlingSupport();
        EditingTreeSupport copy = ((AbstractTreeView) getView()).getEditingSupport();
        return new Action[][] {
                {
                        support.getActionNew(), support.getActionOpen(), support.getActionOpenRecent(), support.getActionClose(),

                        null,
                        support.getActionSave(), support.getActionSaveAs()
                },
                {
                        copy.getActionCut(), copy.getActionCopy(), copy.getActionPaste(),
                        null,
                        copy.getActionDelete()
                },
                null
        };
    }

    @Override
    protected final String getDataDirectory()
    {
        return "SVT";
    }

    @Override
    protected final AbstractTreeView createTreeView(Frame frame, String title)
    {
        editorView = new SvtEditorView(frame, title);
        return editorView;
    }

    @Override
    protected final ILogicXml createLogic()
    {
        return new SvtLogic();
    }

    @Override
    protected final Class<?> getModelType()
    {
        return TSVT.class;
    }

    @Override
    protected final Class<?> getTreeNodeType()
    {
        return SVTTreeNodeBasic.class;
    }

    @Override
    public final Component getView()
    {
        return editorView;
    }

    /**
     * Built from getLogic, getModelType and getDataDirectory, so it opens and saves TSVT files
     * under the "SVT" data directory with the SVT logic.
     */
    @Override
    protected DefaultFileHandlingController createFileHandlingController()
    {
        return new MyTreeFileHandlingController(getLogic(), getModelType(), getDataDirectory());
    }

    private class MyTreeFileHandlingController extends AbstractTreeController.TreeFileHandlingController
    {
        public MyTreeFileHandlingController(ILogicXml logic, Class<?> modelType,
                String dataSubDir)
        {
            super(logic, modelType, dataSubDir);
        }

        @Override
        public void open(File file) throws EsysException
        {
            // do not open the file if the SVT could not be updated
            if (!SvtFileUtils.updateSvtFile(file, getFileHandlingSupport().getView().getFrame()))
            {
                return;
            }

            // Reached only after the SVT was updated successfully, or needed no ECU info.
            super.open(file);
        }
    }
}
