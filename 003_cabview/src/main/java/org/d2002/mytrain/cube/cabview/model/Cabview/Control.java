package org.d2002.mytrain.cube.cabview.model.Cabview;

import org.d2002.mytrain.core.model.MyTrain.FileResourceDescriptor;
import org.d2002.mytrain.core.model.MyTrain.IdentifiableItem;
import org.eclipse.emf.common.util.EList;

/**
 * One control of a cab view (dial, gauge, lever...). Its own features take ids 1 to 12, after the id of
 * IdentifiableItem, so the features of its subclasses start at 13.
 */
public interface Control extends IdentifiableItem {
	ControlUnit getUnit();

	void setUnit(ControlUnit value);

	ControlType getType();

	void setType(ControlType value);

	ControlStyle getStyle();

	void setStyle(ControlStyle value);

	int getMouseControl();

	void setMouseControl(int value);

	ImageBound getPosition();

	void setPosition(ImageBound value);

	ImageBound getImageSize();

	void setImageSize(ImageBound value);

	Orientation getOrientation();

	void setOrientation(Orientation value);

	Direction getDirection();

	void setDirection(Direction value);

	NumberOfFrame getFrame();

	void setFrame(NumberOfFrame value);

	EList<Value> getValue();

	EList<Message> getImportMessage();

	FileResourceDescriptor getACEFile();

	void setACEFile(FileResourceDescriptor value);
} // Control
