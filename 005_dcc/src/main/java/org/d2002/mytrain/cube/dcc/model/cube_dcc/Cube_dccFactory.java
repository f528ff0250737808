/*
 * Creates the concrete DCC model objects (decoders, folders, function descriptions and
 * configuration variables); eINSTANCE comes once from Cube_dccFactoryImpl.init(), and
 * getCube_dccPackage leads back to the package metadata.
 */
package org.d2002.mytrain.cube.dcc.model.cube_dcc;

import org.d2002.mytrain.cube.dcc.model.cube_dcc.impl.Cube_dccFactoryImpl;
import org.eclipse.emf.ecore.EFactory;

public interface Cube_dccFactory extends EFactory
{
	Cube_dccFactory eINSTANCE = Cube_dccFactoryImpl.init();

	Decoder createDecoder();

	Folder createFolder();

	DecoderFunctionDescription createDecoderFunctionDescription();

	ConfigurationVariable createConfigurationVariable();

	Cube_dccPackage getCube_dccPackage();

} // Cube_dccFactory
