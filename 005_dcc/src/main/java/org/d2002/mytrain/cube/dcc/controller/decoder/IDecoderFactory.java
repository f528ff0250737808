package org.d2002.mytrain.cube.dcc.controller.decoder;

import org.d2002.mytrain.core.editors.IEMFObjectEditorViewFactory;
import org.d2002.mytrain.core.manager.factory.IControllerFactory;
import org.d2002.mytrain.core.manager.factory.ISWTControlFactory;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;

/**
 * Factory for a decoder kind: its controller, editor view and SWT controls.
 */
public interface IDecoderFactory<M extends Decoder, C extends IDecoderController> extends IControllerFactory<M, C>,
		IEMFObjectEditorViewFactory<M>, ISWTControlFactory<M> {

}
