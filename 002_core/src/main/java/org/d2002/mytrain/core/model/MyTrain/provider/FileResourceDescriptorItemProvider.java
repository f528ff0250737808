/*
 * Shows file resource descriptors with their own icon, overlaid by overlayImage, and their name as
 * label; properties and change handling come unchanged from
 * ExternalResourceDescriptorItemProvider.
 */
package org.d2002.mytrain.core.model.MyTrain.provider;

import org.d2002.mytrain.core.model.MyTrain.FileResourceDescriptor;
import org.eclipse.emf.common.notify.AdapterFactory;

public class FileResourceDescriptorItemProvider extends ExternalResourceDescriptorItemProvider {
	public FileResourceDescriptorItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/FileResourceDescriptor"));
	}

	@Override
	public String getText(Object object) {
		String label = ((FileResourceDescriptor)object).getName();
		// A null or empty name falls back to the localized type name, so the node is never blank.
		return label == null || label.length() == 0 ? getString("_UI_FileResourceDescriptor_type") : label;
	}
}
