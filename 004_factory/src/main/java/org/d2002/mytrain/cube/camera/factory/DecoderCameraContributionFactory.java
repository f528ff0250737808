/*
 * Supplies the camera part of a decoder: a new camera contributor model object per decoder, and,
 * on the decoder configuration form, a selection panel that edits the contributor's camera
 * reference. createGraphicalControl does not create a contributor itself; it looks up the one the
 * decoder already holds by its class and hands it to the panel as the edited object.
 */
package org.d2002.mytrain.cube.camera.factory;

import java.util.Arrays;
import java.util.List;

import org.d2002.mytrain.core.emf.ewidget.widget.EReferenceSelectionPanel;
import org.d2002.mytrain.core.manager.factory.ISWTControlFactory;
import org.d2002.mytrain.core.manager.factory.UWL;
import org.d2002.mytrain.core.manager.factory.UWLInceptionManager;
import org.d2002.mytrain.core.manager.model.contributor.AbstractContributorController;
import org.d2002.mytrain.core.manager.model.contributor.ContributionHelper;
import org.d2002.mytrain.core.manager.model.contributor.IContributionFactory;
import org.d2002.mytrain.cube.camera.model.Camera.CameraFactory;
import org.d2002.mytrain.cube.camera.model.Camera.CameraPackage;
import org.d2002.mytrain.cube.camera.model.Camera.DecoderCameraContributor;
import org.d2002.mytrain.cube.dcc.Activator;
import org.d2002.mytrain.cube.dcc.controller.decoder.DecoderController;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class DecoderCameraContributionFactory implements
		IContributionFactory<Decoder, DecoderController, DecoderCameraContributor, AbstractContributorController<Decoder, DecoderController, DecoderCameraContributor>>,
		ISWTControlFactory<Decoder> {

	/**
	 * Declares Decoder as the single model class this factory handles.
	 */
	public List<Class<Decoder>> getClassSupported() {
		return Arrays.asList(Decoder.class);
	}

	@Override
	public DecoderCameraContributor createContributor(Decoder cem) {
		// The decoder argument is not read; each call returns a fresh contributor from the camera
		// model factory.
		return CameraFactory.eINSTANCE.createDecoderCameraContributor();
	}

	@Override
	public AbstractContributorController createContributorController(DecoderCameraContributor model) throws Exception {
		return null;
	}
	

	/**
	 * Only the decoder configuration location receives a control here; for every other location
	 * nothing is added to the manager.
	 */
	@Override
	public void createGraphicalControl(UWL location, Decoder model, final UWLInceptionManager manager) {
		// Récupère le contributeur caméra du décodeur
		if (Activator.UWL_DECODERFORM_CONFIGURATION.equals(location)) {
			// Finds the decoder's contributor by class; the cast relies on the lookup returning an
			// object of that type, and the panel below edits its camera reference.
			DecoderCameraContributor need_model = (DecoderCameraContributor) ContributionHelper.getContributorByClass(model,DecoderCameraContributor.class);
			// Crée le controle
			EReferenceSelectionPanel<DecoderCameraContributor> widget = new EReferenceSelectionPanel<DecoderCameraContributor>((Composite) manager.getParent(),
					SWT.NONE, "Camera : ", CameraPackage.Literals.CAMERA_CONTRIBUTOR__CAMERA, need_model) {
			};
			// Registers the panel at the end of the manager's sequence, after controls already
			// placed there.
			manager.addLast(widget);
		}

		if (Activator.UWL_DECODERPANEL.equals(location)) {
		}

	}

}
