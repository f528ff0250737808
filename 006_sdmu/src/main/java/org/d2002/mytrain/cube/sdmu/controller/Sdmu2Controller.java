package org.d2002.mytrain.cube.sdmu.controller;

import org.d2002.mytrain.core.mynet.IMyNetDeviceController;
import org.d2002.mytrain.core.mynet.MyNetDeviceHandler;
import org.d2002.mytrain.core.mynet.MyNetManager;
import org.d2002.mytrain.cube.sdmu.Activator;
import org.d2002.mytrain.cube.sdmu.controller.connector.AbstractSDMUConnector;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.Sdmu2;
import org.d2002.swt.action.ActionProvider;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.Action;
import org.eclipse.rap.json.JsonArray;
import org.eclipse.rap.json.JsonObject;
import org.eclipse.swt.widgets.Display;

public class Sdmu2Controller extends SdmuXController<Sdmu2> implements IMyNetDeviceController<Sdmu2> {

    public static final String ACTION_REPORT     = ActionProvider.createId(Sdmu2Controller.class, "updateReport");

    public Sdmu2Controller(Sdmu2 model) {
        super(model);
    }

    @Override
    protected void makeActions() {
        super.makeActions();
        {
            String labelAction = "Rapport de fonctionnement";
            Action action = new Action() {
                @Override
                public void run() {
                    // Opens the handler's progress dialog on the active shell of the current
                    // display.
                    getMyNetDeviceHandler().showProgressDialog(Display.getCurrent().getActiveShell());
                }
            };
            action.setText(labelAction);
            addAction(action, ACTION_REPORT);
        }
    }

    /**
     * Shared with the stub connector, which takes its open, close and isOpen results from this
     * flag.
     */
    private boolean connected = false;

    public IStatus connectDevice(IProgressMonitor monitor, MyNetDeviceHandler handler, String[] options) {
        try {
            // constitution de l'url a partir de l'adresse du connecteur
            StringBuilder url = new StringBuilder();
            url.append("ws://");
            url.append(handler.getLastKnowDeviceAddress().getAddress().getHostAddress());
            url.append(":");
            url.append(81);

            getModel().setAddress(url.toString());
            // The flag must be raised before connect, because the stub's open throws unless
            // connected is true.
            connected = true;
            connect(monitor);
            return Status.OK_STATUS;
        } catch (Exception e) {
            return Activator.logger.createERRORStatus(e);
        }
    }

    public IStatus disconnectDevice(IProgressMonitor monitor, MyNetDeviceHandler handler) {
        // The flag must be cleared before disconnect, because the stub's close throws while
        // connected is still true.
        connected = false;
        disconnect(monitor);
        return Status.OK_STATUS;
    }

    public IStatus lostConnectionDevice(IProgressMonitor monitor, MyNetDeviceHandler handler) {
        connected = false;
        disconnect(monitor);
        return Status.OK_STATUS;
    }

    private int answerCounter = 0;
    
	/**
	 * Messages are handled only while connected. Each command is parsed and dispatched on its own,
	 * so one bad command doesn't stop the rest of the batch.
	 */
	public void notifyApplicationMessage(String[] iMessages) {
		if (connected) {
			for (String cmd : iMessages) {
				int soc = cmd.indexOf("(");
				int eoc = cmd.indexOf(")");
				// Commands without both an opening and a closing parenthesis are ignored.
				if ((soc != -1) && (eoc != -1)) {
					String op = cmd.substring(0, soc);
					String params = cmd.substring(soc + 1, eoc);
					try {
						// Single quotes become double quotes, and the parameters are wrapped into
						// a JSON array. For example, "sdmu.setSpeed(12.5)" gives op
						// "sdmu.setSpeed" and {"params":[12.5]}. A parse error is printed and that
						// command is skipped.
						JsonObject object = JsonObject.readFrom("{\"params\":[" + params.replace("'", "\"") + "]}");
						JsonArray joParams = (JsonArray) object.get("params");
						processOperation(op, joParams);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			// retour d'information
			if (answerCounter == 10) {
				answerCounter = 0;
				getMyNetDeviceHandler().sendApplicationMessage(new String[] { "p1", "p2", "p3" });
			}
			answerCounter++;
		}
	}
	
    private MyNetDeviceHandler getMyNetDeviceHandler() {
        // Looks up the handler registered for this model on each call.
        return MyNetManager.getInstance().getHandler(getModel());
    }

    @Override
    protected AbstractSDMUConnector buildConnector() throws Exception {
        // Connector with no I/O of its own: it opens and closes only if the connected flag already
        // matches.
        AbstractSDMUConnector connector = new AbstractSDMUConnector(this) {

            @Override
            public void open(IProgressMonitor monitor) throws Exception {
                if (!connected) {
                    throw new Exception("Impossible de communiquer avec l'équipment");
                }
            }

            @Override
            public void close(IProgressMonitor monitor) {
                if (connected) {
                    throw new RuntimeException("L'équipment a refusé la déconnexion");
                }
            }

            @Override
            public boolean isOpen() {
                return connected;
            }

            // Resetting is not supported here. Through the base resetError the exception becomes
            // an error status, while through resetDistance it reaches the caller.
            @Override
            public void resetError() {
                throw new RuntimeException("Fonction non disponible");
            }

            @Override
            public void resetDistance() {
                throw new RuntimeException("Fonction non disponible");
            }

        };
        return connector;
    }

    // =====================================================================================================

    static final String CMD_ODOMETER            = "sdmu.setOdometer";
    static final String CMD_SPEED               = "sdmu.setSpeed";
    static final String CMD_GAMMA               = "sdmu.setGamma";
    static final String CMD_BATTERY_VOLTAGE     = "sdmu.setBatteryVoltage";
    
    
    
    /**
     * Each command name is checked on its own, only the first parameter is read, and unknown names
     * are ignored. An odometer update also adds one to the model's sample count.
     */
    public void processOperation(String op, JsonArray joParams) {
        if (op.equals(CMD_ODOMETER)) {
            getModel().setMileage(joParams.get(0).asDouble());
            getModel().setSampleCount(getModel().getSampleCount() + 1);
        }

        if (op.equals(CMD_SPEED)) {
            getModel().setSpeed(joParams.get(0).asDouble());
        }

        if (op.equals(CMD_GAMMA)) {
            getModel().setAcceleration(joParams.get(0).asDouble());
        }

        if (op.equals(CMD_BATTERY_VOLTAGE)) {
            getModel().setBatteryVoltage(joParams.get(0).asDouble());
        }
    }

}
