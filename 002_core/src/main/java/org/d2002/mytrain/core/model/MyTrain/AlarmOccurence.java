/*
 * EMF model record of one alarm occurrence: name, source object, active flag, count, time of the
 * last occurrence and a list of actions.
 */
package org.d2002.mytrain.core.model.MyTrain;

import java.util.Date;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface AlarmOccurence extends EObject {
	String getName();

	void setName(String value);

	Object getSource();

	void setSource(Object value);

	boolean isActive();

	void setActive(boolean value);

	int getCount();

	void setCount(int value);

	Date getLast();

	void setLast(Date value);

	EList<Object> getActions();
}
