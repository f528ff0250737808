/*
 * Stand-in for org.eclipse.emf.edit.ui.dnd.LocalTransfer of EMF's edit UI bundle, which no
 * registry serves: a transfer type for drags inside the application, which hands the dragged
 * object itself (the viewer selection) from the drag source to the drop target.
 */
package org.eclipse.emf.edit.ui.dnd;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

public class LocalTransfer extends ByteArrayTransfer {

	private static final String TYPE_NAME = "local-transfer-format";

	private static final int TYPE_ID = registerType(TYPE_NAME);

	private static final LocalTransfer INSTANCE = new LocalTransfer();

	public static LocalTransfer getInstance() {
		return INSTANCE;
	}

	protected LocalTransfer() {
	}

	@Override
	protected int[] getTypeIds() {
		return new int[] { TYPE_ID };
	}

	@Override
	protected String[] getTypeNames() {
		return new String[] { TYPE_NAME };
	}

	/**
	 * The object travels in the transfer data itself, so nothing is shared between sessions.
	 */
	@Override
	public void javaToNative(Object object, TransferData transferData) {
		if (isSupportedType(transferData)) {
			transferData.data = object;
			transferData.result = 1;
		}
	}

	@Override
	public Object nativeToJava(TransferData transferData) {
		return isSupportedType(transferData) ? transferData.data : null;
	}
}
