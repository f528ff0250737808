package org.d2002.mytrain.cube.cabview.model.Cabview;

import org.eclipse.emf.ecore.EObject;

/**
 * A message left by the import on the cab view or on one of its controls.
 */
public interface Message extends EObject {
	String getTitle();

	void setTitle(String value);

	String getDescription();

	void setDescription(String value);

	MessageType getType();

	void setType(MessageType value);
} // Message
