/*
 * Controller for a device reached through a URL held in its model. It builds its connector by
 * asking a registry for the factory that matches the URL scheme. It also adds a pairing action
 * that opens a detection wizard, and that action is enabled only while the model is not connected.
 */
package org.d2002.mytrain.cube.sdmu.controller;

import java.net.URI;

import org.d2002.mytrain.cube.sdmu.controller.connector.AbstractSDMUConnector;
import org.d2002.mytrain.cube.sdmu.controller.connector.ISDMUConnectorFactory;
import org.d2002.mytrain.cube.sdmu.controller.connector.SDMUConnectorManager;
import org.d2002.mytrain.cube.sdmu.controller.exception.UnsupportedURLException;
import org.d2002.mytrain.cube.sdmu.gui.wizard.SdmuDetectWizard;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.Sdmu;
import org.d2002.swt.action.ActionProvider;
import org.d2002.swt.job.JobAction;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.Action;

public class Sdmu1Controller extends SdmuXController<Sdmu> {

	public static final String						ACTION_PEERING	= ActionProvider.createId(Sdmu1Controller.class, "peering");

	
	public Sdmu1Controller(Sdmu model) {
		super(model);
	}

	@Override
	protected void makeActions() {
		super.makeActions();

		{
			String labelAction = "Appairage";
			Action action = new JobAction() {

				// The wizard opens from prerun, and run itself does nothing but report OK.
				protected boolean prerun() {
					SdmuDetectWizard.open(getModel());
					return false;
				}

				public IStatus run(IProgressMonitor monitor) throws Exception {
					return Status.OK_STATUS;
				}

			};
			action.setText(labelAction);
			addAction(action, ACTION_PEERING);
		}
		
		
		
	}

	/**
	 * Construction du connecteur
	 */
	protected AbstractSDMUConnector buildConnector() throws Exception {

		String address = getModel().getAddress();
		if (address.equals("demo://")) {
			address += "localhost";
		}
		URI url = new URI(address);
		// If no factory is registered for the scheme, an UnsupportedURLException is thrown, which
		// connect in the base class turns into an error status.
		ISDMUConnectorFactory factory = SDMUConnectorManager.getInstance().getConnectorFactory(url);
		if (factory != null) {
			AbstractSDMUConnector connector = factory.buildConnector(this, url);
			return connector;
		} else {
			throw new UnsupportedURLException("URL scheme not supported: [" + address + "]");
		}
		
	}

	@Override
	public IStatus connect(IProgressMonitor monitor) throws Exception {
		IStatus res = super.connect(monitor);
		// Runs after the base connect has already updated the connect and disconnect actions, so
		// that pairing follows the same connected state.
		getAction(ACTION_PEERING).setEnabled(!getModel().isConnected());
		return res;
	}

	@Override
	public IStatus disconnect(IProgressMonitor monitor) {
		IStatus res = super.disconnect(monitor);
		getAction(ACTION_PEERING).setEnabled(!getModel().isConnected());
		return res;
	}


}
