/*
 * Combines the controller factory, editor view factory and SWT control factory interfaces under
 * one type for a command station model type M and its controller type C.
 */
package org.d2002.mytrain.cube.dcc.controller.commandstation;

import org.d2002.mytrain.core.editors.IEMFObjectEditorViewFactory;
import org.d2002.mytrain.core.manager.factory.IControllerFactory;
import org.d2002.mytrain.core.manager.factory.ISWTControlFactory;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.CommandStation;

public interface ICommandStationFactory<M extends CommandStation, C extends ICommandStationController> extends
        IControllerFactory<M, C>, IEMFObjectEditorViewFactory<M>, ISWTControlFactory<M> {

}
