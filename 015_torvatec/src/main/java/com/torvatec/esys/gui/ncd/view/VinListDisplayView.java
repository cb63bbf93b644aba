/*
 * Builds a titled panel that shows a list of strings in a scroll pane whose vertical scroll bar is
 * always visible. The constructor lays out the panel once. Callers fill the list through
 * getVinList and place the panel obtained from getMainPanel.
 */
package com.torvatec.esys.gui.ncd.view;

import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class VinListDisplayView extends AbstractView{

    private final JList<String> vinList = new JList<>();

    /**
     * Field initializers run after super(frame) returns, so getFrame() is evaluated on the already
     * constructed view; the panel is an anonymous AbstractView with a localized title.
     */
    private final JPanel mainPanel= new AbstractView(getFrame(), Messages.getString("NcdPraparation.vin.info")){};

    private JScrollPane scrollpane;

    public VinListDisplayView(Frame frame) {
        super(frame);
        initPanel();
    }

    public JPanel getMainPanel() {
        return mainPanel;
    }

    private void initPanel() {
        mainPanel.setLayout(new GridBagLayout());

        mainPanel.setMinimumSize(new Dimension(450, 60));
        mainPanel.setPreferredSize(new Dimension(450, 170));

        GridBagConstraints gbc = new GridBagConstraints();

        // Both weights and BOTH fill make the single cell, and so the scroll pane, take all space
        // in the panel.
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.gridx = 0;
        gbc.gridy = 0;

        getScrollPane().setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        getScrollPane().setViewportView(vinList);

        // The field is non-null here because getScrollPane() above created it.
        mainPanel.add(scrollpane, gbc);
    }

    private JScrollPane getScrollPane() {
        if (scrollpane == null)
            scrollpane = new JScrollPane();
        return scrollpane;
    }

    public JList<String> getVinList() {
        return vinList;
    }
}
