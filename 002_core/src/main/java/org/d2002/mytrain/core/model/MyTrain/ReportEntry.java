/*
 * Single report entry with text, a date and a ReportEntryType, each with a getter and a setter;
 * its feature ids are 0 to 2.
 */
package org.d2002.mytrain.core.model.MyTrain;

import java.util.Date;
import org.eclipse.emf.ecore.EObject;

public interface ReportEntry extends EObject {
	String getText();

	void setText(String value);

	Date getDate();

	void setDate(Date value);

	ReportEntryType getType();

	void setType(ReportEntryType value);
}
