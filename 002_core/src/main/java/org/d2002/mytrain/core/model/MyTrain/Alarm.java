/*
 * EMF model interface of an alarm: name, group name, type, the collector it belongs to, and its
 * list of occurrences.
 */
package org.d2002.mytrain.core.model.MyTrain;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Alarm extends EObject {
	String getName();

	void setName(String value);

	String getGroupName();

	void setGroupName(String value);

	String getType();

	void setType(String value);

	AlarmCollector getCategory();

	void setCategory(AlarmCollector value);

	EList<AlarmOccurence> getOccurences();
}
