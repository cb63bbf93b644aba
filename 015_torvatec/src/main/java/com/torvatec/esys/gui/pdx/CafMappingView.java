package com.torvatec.esys.gui.pdx;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;

/**
 * Wizard page that maps CAF or GWTB names (list on the left) onto ECU variants (tree on the
 * right).
 */
public class CafMappingView extends AbstractView {

    private static final long serialVersionUID = 1L;

    private final JList<Object> cafList = new JList<>();
    private final JTree ecuTree = new JTree();
    private final Action actionAdd = new AddAction();
    private final Action actionRemove = new RemoveAction();
    private transient CafMappingController controller;

    public CafMappingView(Frame frame) {
        super(frame);
        setLayout(new BorderLayout());
        JPanel buttons = new JPanel();
        buttons.setLayout(new BoxLayout(buttons, BoxLayout.Y_AXIS));
        buttons.add(new JButton(actionAdd));
        buttons.add(new JButton(actionRemove));
        JPanel lists = new JPanel(new GridLayout(1, 2, 5, 0));
        lists.add(new JScrollPane(cafList));
        lists.add(new JScrollPane(ecuTree));
        add(lists, BorderLayout.CENTER);
        add(buttons, BorderLayout.EAST);
    }

    public void setController(CafMappingController controller) {
        this.controller = controller;
    }

    public JList<Object> getCafList() {
        return cafList;
    }

    public JTree getEcuTree() {
        return ecuTree;
    }

    public Action getActionAdd() {
        return actionAdd;
    }

    public Action getActionRemove() {
        return actionRemove;
    }

    private final class AddAction extends AbstractGuiAction {
        private static final long serialVersionUID = 1L;

        private AddAction() {
            putValue(Action.NAME, Messages.getString("CafMappingView.action.add"));
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            controller.add();
        }
    }

    private final class RemoveAction extends AbstractGuiAction {
        private static final long serialVersionUID = 1L;

        private RemoveAction() {
            putValue(Action.NAME, Messages.getString("CafMappingView.action.remove"));
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            controller.remove();
        }
    }
}
