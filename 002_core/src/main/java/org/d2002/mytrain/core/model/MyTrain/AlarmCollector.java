/*
 * EMF model node of an alarm tree: a name, an image, nested collectors and the alarms it holds.
 */
package org.d2002.mytrain.core.model.MyTrain;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface AlarmCollector extends EObject {
	String getName();

	void setName(String value);

	Object getImage();

	void setImage(Object value);

	EList<AlarmCollector> getCollectors();

	EList<Alarm> getAlarms();
}
