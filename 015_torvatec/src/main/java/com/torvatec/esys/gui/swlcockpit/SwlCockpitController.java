package com.torvatec.esys.gui.swlcockpit;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.httpclient.CredentialsManager;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.swlcockpit.SvkPreviewLogic;
import com.torvatec.esys.domain.swlcockpit.SwlCockpitHttpClient;
import com.torvatec.esys.domain.swlcockpit.SwlUriBuilder;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.IViewController;
import com.torvatec.esys.gui.authentication.ProxyHandlerGui;
import com.torvatec.esys.gui.commons.ExtensionPoint;

import java.awt.Component;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Requests the SVK preview (a target SVT) from the software logistics cockpit for the I-level and
 * the chosen vehicle data (activated FA, BN-TN variants or diagnostic addresses) and announces the
 * generated SVT to the registered extensions (SVT_GENERATED, the TSVT as parameter).
 */
public class SwlCockpitController extends AbstractController implements ISwlCockpitController, IViewController, IExtensionCommand {

	private SwlCockpitView view;
	private TFaList.Id activatedFa;

	public void setView(final SwlCockpitView view) {
		this.view = view;
	}

	@Override
	public Component getView() {
		return view;
	}

	@Override
	public void execute(final Object source, final ExtensionPoint extensionPoint, final Object param) throws EsysException {
		if (ExtensionPoint.EP_FA_ACTIVATED.equals(extensionPoint)) {
			activatedFa = param instanceof TFaList.Id ? (TFaList.Id) param : null;
		}
	}

	@Override
	public void prepareSvkPreview() throws EsysException {
		if (CredentialsManager.getSwlCockpitCredentials() == null) {
			new SwlCockpitCredentialsController((Frame) javax.swing.SwingUtilities.getWindowAncestor(view)).showDialog();
		}
	}

	@Override
	public void generateSvkPreview(final IProgressMonitor monitor) throws EsysException {
		if (CredentialsManager.getSwlCockpitCredentials() == null) {
			// The user cancelled the log-in.
			return;
		}
		SwlUriBuilder uri = new SwlUriBuilder().setIStufe(view.getILevel()).setAlternateIStufe(view.getAlternativILevel());
		switch (view.getCalculationStrategy()) {
		case useVehicleOrder:
			uri.setFaParameter(faParameter());
			break;
		case useVehicleoOderAndBntn:
			uri.setFaParameter(faParameter());
			uri.setBntnParams(bntnParams());
			break;
		case useBntnVariants:
			uri.setBntnParams(bntnParams());
			break;
		case useDiagnosticAddresses:
			List<String> das = new ArrayList<>();
			byte[] addresses = view.getDiagnosticAddresses();
			if (addresses != null) {
				for (byte b : addresses) {
					das.add(String.format("%02X", b & 0xFF));
				}
			}
			uri.setDaParams(das);
			break;
		default:
			break;
		}
		SwlCockpitHttpClient client = new SwlCockpitHttpClient(SwlUriBuilder.createOAuthUri(), uri.build(),
				new ProxyHandlerGui().getProxyData(), CredentialsManager.getSwlCockpitCredentials());
		TSVT svt = new SvkPreviewLogic(client).getSvkPreview();
		executeExtensions(ExtensionPoint.SVT_GENERATED, svt);
	}

	private List<String> bntnParams() throws EsysException {
		String[] variants = view.getBntnVariants();
		return variants == null ? new ArrayList<>() : Arrays.asList(variants);
	}

	/** The activated FA is needed for the vehicle order strategies (G008 if none). */
	private String faParameter() throws EsysException {
		if (activatedFa == null) {
			throw new EsysAppException("G008");
		}
		return String.valueOf(FalLogic.getModelAsPsdz(activatedFa));
	}
}
