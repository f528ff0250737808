/*
 * Adds speed-calibration support to DCC decoders. Each decoder gets a DecoderMesuredItem
 * contributor, which is created empty and driven by a DecoderMesuredItemController. The decoder
 * editor gets a Calibration page bound to that contributor rather than to the decoder.
 * createGraphicalControl checks the UWL location and adds the matching UI: a submenu of the three
 * calibration actions, the same actions on the decoder form, an SDMU selection panel on the
 * decoder configuration, or a calibration group in the decoder wizard.
 */
package org.d2002.mytrain.cube.sdmu.factory;

import java.util.Arrays;
import java.util.List;

import org.d2002.mytrain.core.editors.EMFObjectEditor;
import org.d2002.mytrain.core.editors.IEMFObjectEditorViewFactory;
import org.d2002.mytrain.core.emf.actionbarcontributor.MyTrainMenuManager;
import org.d2002.mytrain.core.emf.ewidget.widget.EReferenceSelectionPanel;
import org.d2002.mytrain.core.manager.factory.FactoryManager;
import org.d2002.mytrain.core.manager.factory.ISWTControlFactory;
import org.d2002.mytrain.core.manager.factory.UWL;
import org.d2002.mytrain.core.manager.factory.UWLInceptionManager;
import org.d2002.mytrain.core.manager.model.contributor.ContributionHelper;
import org.d2002.mytrain.core.manager.model.contributor.IContributionFactory;
import org.d2002.mytrain.cube.dcc.Activator;
import org.d2002.mytrain.cube.dcc.controller.decoder.DecoderController;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.d2002.mytrain.cube.sdmu.controller.DecoderMesuredItemController;
import org.d2002.mytrain.cube.sdmu.gui.emfformpages.CalibrationFormPage;
import org.d2002.mytrain.cube.sdmu.gui.wizard.decoder.CalibrationGroup;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.DecoderMesuredItem;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.SdmuFactory;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.SdmuPackage;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wb.swt.ResourceManager;

public class DecoderContributionFactory
		implements
			IContributionFactory<Decoder, DecoderController, DecoderMesuredItem, DecoderMesuredItemController>,
			IEMFObjectEditorViewFactory<Decoder>, ISWTControlFactory<Decoder> {

	/**
	 * Declares Decoder as the single model class this factory serves.
	 */
	public List<Class<Decoder>> getClassSupported() {
		return Arrays.asList(Decoder.class);
	}

	@Override
	public DecoderMesuredItem createContributor(final Decoder cem) {
		return SdmuFactory.eINSTANCE.createDecoderMesuredItem();
	}

	@Override
	public DecoderMesuredItemController createContributorController(
			final DecoderMesuredItem model) throws Exception {
		return new DecoderMesuredItemController(model);
	}

	@Override
	public void contributeToEMFObjectEditor(final Decoder model,
			final EMFObjectEditor parent) throws Exception {
		// The page's binder gets the decoder's DecoderMesuredItem contributor, not the decoder, so
		// the calibration fields edit the contributor's data.
		final CalibrationFormPage frm2 = new CalibrationFormPage(parent, "",
				"Calibration");
		frm2.getBinder().setModel(
				ContributionHelper.getContributorByClass(model,
						DecoderMesuredItem.class));
		parent.addPage(frm2);
	}

	@Override
	public void createGraphicalControl(final UWL location, final Decoder model,
			final UWLInceptionManager manager) {

		// The four location checks are separate ifs, not else-ifs, so a location that matches more
		// than one check receives each matching contribution.
		if (location.isContribution()) {
			final DecoderMesuredItemController controller = (DecoderMesuredItemController) FactoryManager
					.getInstance().getController(
							ContributionHelper.getContributorByClass(model,
									DecoderMesuredItem.class), true);
			// Stops here if no controller came back for the contributor, before any menu is built
			// or placed.
			Assert.isNotNull(controller);
			final MyTrainMenuManager menu = new MyTrainMenuManager(
					"R\u00e9glage de la vitesse");
			menu.setImageDescriptor(ResourceManager.getPluginImageDescriptor(
					"org.d2002.mytrain.cube.sdmu", "/icons/misc/SDMU32.PNG"));
			// The submenu goes next to the "edit" anchor and, once filled, holds extrapolate,
			// evaluate and calibrate in that order.
			manager.addAfter(menu, "edit");
			menu.add(controller
					.getAction(DecoderMesuredItemController.ACTION_EXTRAPOLATE));
			menu.add(controller
					.getAction(DecoderMesuredItemController.ACTION_EVALUATE));
			menu.add(controller
					.getAction(DecoderMesuredItemController.ACTION_CALIBRATE));
		}

		if (Activator.UWL_DECODERFORM_ACTION.equals(location)) {
			final DecoderMesuredItemController controller = (DecoderMesuredItemController) FactoryManager
					.getInstance().getController(
							ContributionHelper.getContributorByClass(model,
									DecoderMesuredItem.class), true);
			// On the decoder form the same three actions are appended directly to the manager,
			// with no submenu around them.
			manager.addLast(controller
					.getAction(DecoderMesuredItemController.ACTION_EXTRAPOLATE));
			manager.addLast(controller
					.getAction(DecoderMesuredItemController.ACTION_EVALUATE));
			manager.addLast(controller
					.getAction(DecoderMesuredItemController.ACTION_CALIBRATE));
		}

		if (Activator.UWL_DECODERFORM_CONFIGURATION.equals(location)) {
			// The panel edits the contributor's MESURED_ITEM__SDMU reference, which ties this
			// decoder's measurement data to one SDMU; manager.getParent() must be a Composite at
			// this location or the cast throws.
			final EReferenceSelectionPanel panel = new EReferenceSelectionPanel<DecoderMesuredItem>(
					(Composite) manager.getParent(), SWT.NONE, "SDMU : ",
					SdmuPackage.Literals.MESURED_ITEM__SDMU,
					(DecoderMesuredItem) ContributionHelper
							.getContributorByClass(model,
									DecoderMesuredItem.class)) {
			};
			manager.addLast(panel);
		}

		if (Activator.UWL_DECODERWIZARD_EXTENSION.equals(location)) {
			// Each call adds a new CalibrationGroup instance to the wizard extension point.
			manager.addLast(new CalibrationGroup());
		}
	}

}
