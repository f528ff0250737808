/*
 * Model object made of an ordered list of ReportEntry items.
 */
package org.d2002.mytrain.core.model.MyTrain;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Report extends EObject {
	EList<ReportEntry> getEntry();
}
