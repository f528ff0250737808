/*
 * A file resource descriptor that keeps all state and reflective behavior of
 * ExternalResourceDescriptorImpl and only reports its own EClass.
 */
package org.d2002.mytrain.core.model.MyTrain.impl;

import org.d2002.mytrain.core.model.MyTrain.FileResourceDescriptor;
import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.eclipse.emf.ecore.EClass;

public class FileResourceDescriptorImpl extends ExternalResourceDescriptorImpl implements FileResourceDescriptor {
	protected FileResourceDescriptorImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MyTrainPackage.Literals.FILE_RESOURCE_DESCRIPTOR;
	}
}
