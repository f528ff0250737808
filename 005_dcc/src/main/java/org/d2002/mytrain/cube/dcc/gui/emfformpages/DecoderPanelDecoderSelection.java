/*
 * Lists the decoders returned by CommandStationManager in a single-selection SWT list, and keeps
 * the list's selection in step with the decoder held by the panel's binder. Picking a row does not
 * set this panel's binder directly. It walks up the widget tree to the enclosing
 * DecoderHandlerSteel and sets the model on that handler's binder. The handler then passes the
 * decoder back to its panels, and it is reselected here. The decoder list and the list items share
 * indices, so both are rebuilt together on each show.
 */
package org.d2002.mytrain.cube.dcc.gui.emfformpages;

import java.util.List;

import org.d2002.mytrain.core.emf.ewidget.binder.IBinder;
import org.d2002.mytrain.core.emf.ewidget.binder.IBinderAdpater;
import org.d2002.mytrain.core.emf.ewidget.widget.EObjectBindedComposite;
import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.cube.dcc.controller.commandstation.CommandStationManager;
import org.d2002.mytrain.cube.dcc.gui.ewidget.handler.DecoderHandlerSteel;
import org.d2002.mytrain.cube.dcc.gui.ewidget.handler.IDecoderPanel;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Panel of the decoder handler listing the known decoders, transient ones included. Choosing one
 * makes it the decoder of the handler the panel is in.
 */
public class DecoderPanelDecoderSelection extends EObjectBindedComposite<Decoder> implements IDecoderPanel {

	private org.eclipse.swt.widgets.List listDecoders;
	/**
	 * Index-aligned with the items of listDecoders, and replaced on each fill.
	 */
	private List<Decoder> decoders;

	public DecoderPanelDecoderSelection(Composite parent, int style) {
		super(parent, style);
		setLayout(new GridLayout(1, false));

		listDecoders = new org.eclipse.swt.widgets.List(this, SWT.BORDER | SWT.SINGLE | SWT.V_SCROLL);
		listDecoders.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		listDecoders.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				int index = listDecoders.getSelectionIndex();
				DecoderHandlerSteel handler = getHandler();
				// With no row selected the index is -1, and outside a handler there is no binder
				// to set; both cases do nothing.
				if (index >= 0 && handler != null) {
					handler.getBinder().setModel(decoders.get(index));
				}
			}
		});

		// The handler gives its decoder to its panels: it is shown as the selected one.
		getBinder().addListener(new IBinderAdpater<Decoder>() {
			@Override
			public void notifyValueChanged(IBinder<Decoder> binder, Decoder oldValue, Decoder newValue) {
				selectCurrentDecoder();
			}
		});
		fillList();
	}

	private void fillList() {
		// true asks for the transient decoders as well.
		decoders = CommandStationManager.getInstance().getDecoderList(true);
		String[] items = new String[decoders.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = ModelManager.getInstance().getLabelProvider().getText(decoders.get(i));
		}
		listDecoders.setItems(items);
		selectCurrentDecoder();
	}

	private void selectCurrentDecoder() {
		if (!listDecoders.isDisposed()) {
			// indexOf compares with equals, so a null decoder or one not in the list clears the
			// selection.
			int index = decoders.indexOf(getBinder().getEValue());
			if (index >= 0) {
				listDecoders.select(index);
			} else {
				listDecoders.deselectAll();
			}
		}
	}

	/**
	 * The decoder handler holding the panel stack.
	 */
	private DecoderHandlerSteel getHandler() {
		// Starts from the parent and returns null when no ancestor is a DecoderHandlerSteel.
		Control control = getParent();
		while (control != null && !(control instanceof DecoderHandlerSteel)) {
			control = control.getParent();
		}
		return (DecoderHandlerSteel) control;
	}

	@Override
	public boolean notifyJoystickChange(SelectionEvent e) {
		return true;
	}

	/**
	 * Decoders may have been created or renamed meanwhile.
	 */
	@Override
	public void notifyShow() {
		fillList();
	}

	@Override
	public void notifyHide() {
	}
}
