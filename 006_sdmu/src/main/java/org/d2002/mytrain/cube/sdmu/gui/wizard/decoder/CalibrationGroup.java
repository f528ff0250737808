/*
 * Wizard group for decoder speed calibration, holding the calibration mode chosen on its one page.
 * The mode defaults to extrapolation until the page loads the decoder's own mode.
 */
package org.d2002.mytrain.cube.sdmu.gui.wizard.decoder;

import org.d2002.mytrain.core.emf.ewidget.ewizard.EWizardGroup3;
import org.d2002.mytrain.cube.dcc.gui.wizard.decoder.DecoderGroup;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.KphMode;

public class CalibrationGroup extends EWizardGroup3<Decoder, DecoderGroup> {
	public static final String ID = CalibrationGroup.class.getName();

	public CalibrationGroup() {
		super(ID);
		addPage(new DecoderCalibrationModePage());
	}
	
	private KphMode mode = KphMode.EXTRAPOLATION;

	public KphMode getMode() {
		return mode;
	}

	public void setMode(KphMode mode) {
		this.mode = mode;
	}

}
