/*
 * Hooks the cab view model into the decoder contributions: Decoder is its only supported class,
 * each contributor is made through CabviewFactory, and no controller object is returned.
 */
package org.d2002.mytrain.cube.cabview.factory;

import java.util.Arrays;
import java.util.List;

import org.d2002.mytrain.core.manager.model.contributor.AbstractContributorController;
import org.d2002.mytrain.core.manager.model.contributor.IContributionFactory;
import org.d2002.mytrain.cube.cabview.model.Cabview.CabviewFactory;
import org.d2002.mytrain.cube.cabview.model.Cabview.DecoderCabviewContributor;
import org.d2002.mytrain.cube.dcc.controller.decoder.IDecoderController;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;

/**
 * Supplies the cab-view contributor of each Decoder; its settings are edited in its properties.
 */
public class DecoderCabviewContributionFactory implements
		IContributionFactory<Decoder, IDecoderController, DecoderCabviewContributor, AbstractContributorController<Decoder, IDecoderController, DecoderCabviewContributor>> {

	public List<Class<Decoder>> getClassSupported() {
		return Arrays.asList(Decoder.class);
	}

	@Override
	public DecoderCabviewContributor createContributor(Decoder item) {
		// The decoder is not read; each call returns a newly created contributor.
		return CabviewFactory.eINSTANCE.createDecoderCabviewContributor();
	}

	@Override
	public AbstractContributorController<Decoder, IDecoderController, DecoderCabviewContributor> createContributorController(DecoderCabviewContributor model) throws Exception {
		// These contributors get no controller from this factory.
		return null;
	}
}
