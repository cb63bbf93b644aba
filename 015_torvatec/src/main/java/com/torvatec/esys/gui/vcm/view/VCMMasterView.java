/*
 * Lays out the VCM child views side by side in one horizontal row. Each child is created with the
 * same owner frame and exposed through a getter, so callers can wire controllers to it.
 */
package com.torvatec.esys.gui.vcm.view;

import com.torvatec.esys.gui.AbstractView;

import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class VCMMasterView extends AbstractView {
	
	private VCMFaFpVinMasterView faFpVinMasterView = null;
	private VCMIStufeMasterView iStufeView = null;
	private VCMEcuExchangeView ecuExchangeView = null;
	private VCMSvtSollView svtSollView = null;
	private VCMSvtIstView svtIstView = null;
	private VCMVinView vinView = null;
	
	public VCMMasterView(Frame f) {
		super(f);
		initialize(f);
	}
	
	public VCMMasterView(Frame f, String name) {
		super(f, null, name);
		initialize(f);
	}

	private void initialize(Frame f) {
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		faFpVinMasterView = new VCMFaFpVinMasterView(f);
		iStufeView = new VCMIStufeMasterView(f);
		ecuExchangeView = new VCMEcuExchangeView(f);
		svtSollView = new VCMSvtSollView(f);
		svtIstView = new VCMSvtIstView(f);
		vinView = new VCMVinView(f, true);
		
		add(faFpVinMasterView);
		
		// The integration level and ECU exchange views are stacked in one vertical column. The
		// panel is capped at 210 by 160 pixels, so BoxLayout, which honours maximum sizes, cannot
		// widen it.
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		
		panel.add(iStufeView);
		panel.add(ecuExchangeView);
		panel.setSize(new Dimension(210, 160));
		panel.setMaximumSize(new Dimension(210, 160));
		panel.setPreferredSize(new Dimension(210, 160));
		panel.setMaximumSize(new Dimension(210, 160));
		add(panel);
		add(svtSollView);
		add(svtIstView);
		add(vinView);
		// The trailing glue absorbs leftover width, keeping the views packed to the left.
		add(Box.createHorizontalGlue());
	}
	
	public final VCMEcuExchangeView getEcuExchangeView() {
		return ecuExchangeView;
	}
	
	public final VCMVinView getVinView() {
		return vinView;
	}
	
	public final VCMFaFpVinMasterView getFaFpVinMasterView() {
		return faFpVinMasterView;
	}
	
	public final VCMIStufeMasterView getIStufeView() {
		return iStufeView;
	}
	
	public final VCMSvtIstView getSvtIstView() {
		return svtIstView;
	}
	
	public final VCMSvtSollView getSvtSollView() {
		return svtSollView;
	}

	public void setNameMasterView(String str) {
		this.setName(str);
	}
	
}
