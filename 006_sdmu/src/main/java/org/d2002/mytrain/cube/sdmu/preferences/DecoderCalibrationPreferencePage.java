package org.d2002.mytrain.cube.sdmu.preferences;

import org.d2002.mytrain.cube.sdmu.Activator;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * This class represents a preference page that
 * is contributed to the Preferences dialog. By 
 * subclassing <samp>FieldEditorPreferencePage</samp>, we
 * can use the field support built into JFace that allows
 * us to create a page that is small and knows how to 
 * save, restore and apply itself.
 * <p>
 * This page is used to modify preferences only. They
 * are stored in the preference store that belongs to
 * the main plug-in class. That way, preferences can
 * be accessed directly via the preference store.
 */

public class DecoderCalibrationPreferencePage
	extends FieldEditorPreferencePage
	implements IWorkbenchPreferencePage {
	
	public static final String ID = "org.d2002.mytrain.cube.sdmu.preferences.SDMUPreferencePage";

	/**
	 * Constructor
	 */
	public DecoderCalibrationPreferencePage() {
		// GRID lays each label and its input out in aligned columns.
		super(GRID);
		// This is the same store that PreferenceInitializer fills with defaults and
		// getDefaultMaxSpeed reads, so all keys must match across the three.
		setPreferenceStore(Activator.getDefault().getPreferenceStore());
		setDescription("Parametrage de la fonction SDMU");
	}

	/**
	 * Creates the field editors. Field editors are abstractions of
	 * the common GUI blocks needed to manipulate various types
	 * of preferences. Each field editor knows how to save and
	 * restore itself.
	 */
	public void createFieldEditors() {
		// Ranges are inclusive, and out-of-range input marks the page invalid. They check only
		// what is typed here, not values read elsewhere from the store.
		IntegerFieldEditor maxSpeedFieldEditor = new IntegerFieldEditor("defaultMaxSpeed", "Vitesse maximale pour les nouveau decodeurs (km/h):", getFieldEditorParent());
		maxSpeedFieldEditor.setValidRange(10, 500);
		addField(maxSpeedFieldEditor);
		IntegerFieldEditor standstillSampleFieldEditor = new IntegerFieldEditor("standstillSampleCount", "Nombre de mesure pour la détection de l'arret:", getFieldEditorParent());
		standstillSampleFieldEditor.setValidRange(2, 10);
		addField(standstillSampleFieldEditor);
		IntegerFieldEditor steadySampleFieldEditor = new IntegerFieldEditor("steadySampleCount", "Nombre de mesures pour la détection de vitesse stabilisée :", getFieldEditorParent());
		steadySampleFieldEditor.setValidRange(2, 25);
		addField(steadySampleFieldEditor);
		IntegerFieldEditor steadyThresholdFieldEditor = new IntegerFieldEditor("steadyThreshold", "Ecart max entre deux mesures en vitesse stabilisée (km/h):", getFieldEditorParent());
		steadyThresholdFieldEditor.setValidRange(2, 25);
		addField(steadyThresholdFieldEditor);
		IntegerFieldEditor speedSampleFieldEditor = new IntegerFieldEditor("speedSampleCount", "Nombre de mesures pour la calibration de vitesse:", getFieldEditorParent());
		speedSampleFieldEditor.setValidRange(2, 25);
		addField(speedSampleFieldEditor);
		IntegerFieldEditor calibrationRetryFieldEditor = new IntegerFieldEditor("calibrationRetry", "Nombre d'éssais pour la calibration de vitesse:", getFieldEditorParent());
		calibrationRetryFieldEditor.setValidRange(1, 4);
		addField(calibrationRetryFieldEditor);
		IntegerFieldEditor calibrationPrecisionFieldEditor = new IntegerFieldEditor("calibrationPrecision", "Précision de la calibation de vitesse (%):", getFieldEditorParent());
		calibrationPrecisionFieldEditor.setValidRange(1, 10);
		addField(calibrationPrecisionFieldEditor);
		IntegerFieldEditor calibrationGammaFieldEditor = new IntegerFieldEditor("calibrationGamma", "Valeur CV3/CV4 (acceleration) pour la calibration de vitesse:", getFieldEditorParent());
		// The upper bound of 255 is also the largest value one byte can hold.
		calibrationGammaFieldEditor.setValidRange(5, 255);
		addField(calibrationGammaFieldEditor);
		IntegerFieldEditor resetDurationFieldEditor = new IntegerFieldEditor("resetDuration", "Durée coupure d'alimentation pour Remise à Zero du décodeur (ms):", getFieldEditorParent());
		resetDurationFieldEditor.setValidRange(50, 1000);
		addField(resetDurationFieldEditor);
		
	}

	/**
	 * Nothing to set up here; the constructor has already chosen the store.
	 */
	public void init(IWorkbench workbench) {
	}
	
	/**
	 * This gives the saved value, or the registered default of 140. getInt yields 0 when the key
	 * has no default.
	 */
	public static int getDefaultMaxSpeed() {
		return Activator.getDefault().getPreferenceStore().getInt("defaultMaxSpeed");
	}

}
