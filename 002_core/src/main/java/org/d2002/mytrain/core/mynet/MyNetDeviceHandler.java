/*
 * Manages one MyNet network device over UDP, from its first pairing request to an application
 * connection. The device handler takes knocks from outside (knocking), keeps the device's status
 * in its EMF model, and talks to the device through a private datagram socket that a background
 * thread also reads. Status drives the flow: PAIRING waits for user actions, then ATTACHED, then
 * CONNECTED once the device sends its URLs. Ping, pong and update timers watch the link. Each step
 * writes a newest-first entry to the model's update report, and UI actions are enabled or disabled
 * whenever the status changes.
 */
package org.d2002.mytrain.core.mynet;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.util.Date;

import org.d2002.mytrain.core.Activator;
import org.d2002.mytrain.core.alarm.AlarmDefinition;
import org.d2002.mytrain.core.alarm.AlarmManager2;
import org.d2002.mytrain.core.editors.EMFObjectEditor;
import org.d2002.mytrain.core.emf.EMFHelper;
import org.d2002.mytrain.core.manager.factory.FactoryManager;
import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.core.model.MyTrain.MyNetDevice;
import org.d2002.mytrain.core.model.MyTrain.MyNetDeviceStatus;
import org.d2002.mytrain.core.model.MyTrain.MyTrainFactory;
import org.d2002.mytrain.core.model.MyTrain.ReportEntry;
import org.d2002.mytrain.core.model.MyTrain.ReportEntryType;
import org.d2002.mytrain.core.preferences.PreferenceConstants;
import org.d2002.swt.action.ActionProvider;
import org.d2002.swt.job.IShellRunnableWithException;
import org.d2002.swt.job.JobAction;
import org.d2002.swt.job.JobAnyWhere;
import org.d2002.swt.util.ComposedStatus;
import org.d2002.swt.widget.ExtendedMessageDialog;
import org.d2002.swt.widget.QuestionCustomAreaAbstract;
import org.d2002.util.misc.ExtendedThread;
import org.d2002.util.misc.Misc;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wb.swt.ResourceManager;
import org.ralrovex.swt.widget.notifier.NotificationType;

import stubs.sunmisc.Timeable;
import stubs.sunmisc.Timer;

/**
 * Each instance owns one device's model, its controller, its socket, its receive thread and its
 * three timers. The constructors start the thread at once, so messages can arrive before the
 * constructor returns.
 */
public class MyNetDeviceHandler extends ActionProvider
{
	public static final String ACTION_ACCEPT		= ActionProvider.createId(MyNetDeviceHandler.class, "accept");
	public static final String ACTION_REJECT		= ActionProvider.createId(MyNetDeviceHandler.class, "reject");
	public static final String ACTION_BLACKLIST		= ActionProvider.createId(MyNetDeviceHandler.class, "blacklist");
	public static final String ACTION_REMOVEBLACKLIST = ActionProvider.createId(MyNetDeviceHandler.class, "removeblacklist");
	public static final String ACTION_SHOWREPORT	= ActionProvider.createId(MyNetDeviceHandler.class, "showreport");
	public static final String ACTION_EDIT			= ActionProvider.createId(MyNetDeviceHandler.class, "edit");

	private static final int	CONNECTION_DELAY	= 5000;
	/**
	 * A missing device PING is detected by pongTimer, whose period is derived from this value.
	 */
	private static final int	PING_PERIOD = 5000; // Send ping every 5 secs once the device is attached

	/**
	 * Raised in knocking with the device name and ID as its two parameters. It is cleared by
	 * accept, reject and blackList.
	 */
	public static final AlarmDefinition pairingAlarm = new AlarmDefinition(
			Activator.ALARM_CATEGORY,
			"pairingAlarm",
			"Association equipment MyTRAIN",
			"le module <p0> (<p1>) a demandé à être associé à <time>",
			-1,
			NotificationType.INFO
	);

	/**
	 * The EMF model holds the status and the report. It can be swapped out by setModel, buildModel
	 * or knocking, so code reads it through getModel rather than keeping a reference.
	 */
	private MyNetDevice	model;
	private IMyNetDeviceController controller;
	/**
	 * This is the device's address as of its latest knock. sendMessage sends to it, and the
	 * receive loop matches incoming packets against its IP only, not its port.
	 */
	private InetSocketAddress lastKnowDeviceAddress;
	/**
	 * This unconnected socket sends every outgoing message, and the device thread reads from it.
	 */
	private DatagramSocket 	socket;
	private ExtendedThread	deviceThread;
	private Timer pingTimer;
	private Timer pongTimer;
	private Timer updatingTimer;
	private IMyNetDeviceFactory factory;
	/**
	 * This is the time of the previous knock in milliseconds. It starts at 0, so the first knock
	 * of a blacklisted device always passes the 10-second test in knocking.
	 */
	private long lastKnock = 0;

	/**
	 * Rebuilds a handler for a device that already has a model. A factory for the type derived
	 * from the ID is required, otherwise a RuntimeException is thrown before any state is touched.
	 * The device starts as PAIRED.
	 */
	public MyNetDeviceHandler(MyNetDevice device) throws Exception
	{
		// Verify there is a factory
		String deviceType = MyNetHelper.getDeviceTypeFromID(device.getDeviceID());
		factory = getManager().getDeviceFactory(deviceType);
		if (factory == null)
			throw new RuntimeException(
					"Aucune 'Factory' ne permet de gérer un équipment de type "+deviceType);

		// Save device
		setModel(device);

		// Some devices have no update report yet
		if (device.getUpdateReport() == null)
			device.setUpdateReport(MyTrainFactory.eINSTANCE.createReport());

		// Create controller
		this.controller = (IMyNetDeviceController) FactoryManager.getInstance().getController(device, true);
		// A missing controller does not stop the handler. The report records it, and connect later
		// treats a null controller as success.
		if (this.controller == null) {
			addUpdateReportEntry(ReportEntryType.INFORMATION, "Aucun controlleur disponible");
		}
		// setDeviceStatus uses getAction, so the actions from makeActions must already exist by
		// this point.
		setDeviceStatus(MyNetDeviceStatus.PAIRED);
		initialize();
	}

	/**
	 * Creates a handler for a device that only knocked. It builds a fresh model that is not in any
	 * container and sets it to PAIRING with no controller. The real model and controller are only
	 * built by buildModel once the device is accepted.
	 */
	public MyNetDeviceHandler(String deviceID, String deviceName) throws Exception
	{
		String deviceType = MyNetHelper.getDeviceTypeFromID(deviceID);
		factory = getManager().getDeviceFactory(deviceType);
		if (factory == null)
			throw new RuntimeException(
					"Aucune 'Factory' ne permet de gérer un équipment de type "+deviceType);

		// Create model
		setModel(MyTrainFactory.eINSTANCE.createMyNetDevice());
		this.getModel().setUpdateReport(MyTrainFactory.eINSTANCE.createReport());
		controller = null;
		setDeviceStatus(MyNetDeviceStatus.PAIRING);
		getModel().setDeviceID(deviceID);

		// Handle device name
		if (deviceName == null)
			deviceName = deviceID.replace(".", "_");
		// A null name has already been replaced by the ID with dots turned into underscores, so ID
		// "ab.cd.1" becomes "ab_cd_1".
		getModel().setDeviceName(deviceName);

		initialize();
	}

	/**
	 * Registers the six actions under their IDs. Accept, reject, blacklist and remove-blacklist
	 * start disabled, and setDeviceStatus turns them on only in the matching status.
	 */
	protected void makeActions()
	{
		Action action;
		action = new JobAction("Accepter") {
			protected IStatus run(IProgressMonitor monitor) throws Exception
			{
				// The action runs as a job off the UI thread. The result dialog and the report
				// entry then go through syncExec on the UI thread, and the job itself always
				// returns OK because the real status is shown in the dialog.
				final IStatus status = accept(monitor);
				JobAnyWhere.syncExec(monitor, new IShellRunnableWithException() {
					@Override
					public Object run(Shell shell) throws Exception
					{
						if (status.isOK())
							addUpdateReportEntry(ReportEntryType.DEFAULT, "Demande d'association acceptée");
						AlarmManager2.getInstance().displayDialogActionResult(
								"MYNET - Association de "+getDeviceName(), status);
						return null;
					}
				});
				return Status.OK_STATUS;
			}
		};
		action.setImageDescriptor(ResourceManager.getPluginImageDescriptor(
				"org.d2002.util", "resources/common/OK16.PNG"));
		action.setEnabled(false);
		addAction(action, ACTION_ACCEPT);

		action = new JobAction("Rejetter") {
			protected IStatus run(IProgressMonitor monitor) throws Exception
			{
				final IStatus status = reject(monitor);
				JobAnyWhere.syncExec(monitor, new IShellRunnableWithException() {
					@Override
					public Object run(Shell shell) throws Exception
					{
						if (status.isOK())
							addUpdateReportEntry(ReportEntryType.WARNING, "Demande d'association rejetée");
						AlarmManager2.getInstance().displayDialogActionResult(
								"MYNET - Rejet de "+getDeviceName(), status);
						return null;
					}
				});
				return Status.OK_STATUS;
			}
		};
		action.setImageDescriptor(ResourceManager.getPluginImageDescriptor(
				"org.d2002.util", "resources/common/NOK16.PNG"));
		action.setEnabled(false);
		addAction(action, ACTION_REJECT);

		action = new JobAction("Mettre sur liste noire") {
			protected IStatus run(IProgressMonitor monitor) throws Exception
			{
				final IStatus status = blackList(monitor);
				JobAnyWhere.syncExec(monitor, new IShellRunnableWithException() {
					@Override
					public Object run(Shell shell) throws Exception
					{
						if (status.isOK())
							addUpdateReportEntry(ReportEntryType.WARNING, "Mise sur liste noire");
						AlarmManager2.getInstance().displayDialogActionResult(
								"MYNET - Mise sur liste noire de "+getDeviceName(), status);
						return null;
					}
				});
				return Status.OK_STATUS;
			}
		};
		action.setImageDescriptor(ResourceManager.getPluginImageDescriptor(
				"org.d2002.util", "resources/common/FORBIDDEN16.PNG"));
		action.setEnabled(false);
		addAction(action, ACTION_BLACKLIST);

		action = new JobAction("Supprimer de la liste noire") {
			protected IStatus run(IProgressMonitor monitor) throws Exception
			{
				// Unlike the three actions above, this one returns its status straight to the job
				// framework and adds no report entry and no dialog of its own.
				return blackUnlist(monitor);
			}
		};
		action.setEnabled(false);
		addAction(action, ACTION_REMOVEBLACKLIST);
		
		action = new Action("Rapport de fonctionnement") {
			@Override
			public void run()
			{
				// This reads the current display's active shell, so it must run on the UI thread,
				// which is where actions fire.
				showProgressDialog(Display.getCurrent().getActiveShell());
			}
		};
		addAction(action, ACTION_SHOWREPORT);

		action = new Action("Editer") {
			@Override
			public void run()
			{
				EMFObjectEditor.openEditor(getModel());
			}
		};
		addAction(action, ACTION_EDIT);
	}
	/**
	 * Called last by both constructors. It applies the persisted blacklist, opens the socket,
	 * creates the three timers idle, and starts the receive thread. A blacklisted ID overrides the
	 * status the constructor just set.
	 */
	private void initialize() throws Exception
	{
		// Handle blacklist on the fly...
		if (PreferenceConstants.getMyNetBlackList().contains(getDeviceID()))
			setDeviceStatus(MyNetDeviceStatus.BLACK_LIST);

		// Create our base emit socket
		socket = new DatagramSocket();

		// Create timers & thread
		pingTimer = new Timer(new Timeable() {
			// This fires every PING_PERIOD ms once accept starts it. A failed send is reported as
			// a notification, and the timer keeps running.
			public void tick(Timer t)
			{
				IStatus res = ping();
				if (!res.isOK())
					AlarmManager2.getInstance().notifyActionResult("MYNET - Ping de "+getDeviceName(), res);
			}
		}, PING_PERIOD);
		// Each timer is stopped right after creation so it stays idle until accept, or an UPDATE
		// message, starts it.
		pingTimer.stop();
		// This fires if no device PING resets it within 5000 + 5000 + 5000 = 15000 ms. It stops
		// both link timers before declaring the connection lost, so a lost link does not keep
		// pinging or fire again.
		pongTimer = new Timer(new Timeable() {
			public void tick(Timer t)
			{
				System.out.println("MYNET>>> PONG timeout");
				pongTimer.stop();
				pingTimer.stop();
				connectionLost(new NullProgressMonitor());
			}
		}, CONNECTION_DELAY + PING_PERIOD + 5000);
		pongTimer.stop();
		// This watches a firmware update. Its interval is replaced by the factory's maximum update
		// time when the first UPDATE message arrives. The reported duration is interval/1000, so
		// the 60000 default reads as 60 seconds.
		updatingTimer = new Timer(new Timeable() {
			public void tick(Timer t)
			{
				System.out.println("MYNET>>> UPDATING timeout");
				updatingTimer.stop();
				addUpdateReportEntry(ReportEntryType.WARNING,
						"Il semblerait que ma mise à jour ait échouée car le module "
						+"n'a pas donné signe de vie depuis "+(updatingTimer.getInterval()/1000)
						+" secondes");
				AlarmManager2.getInstance().displayNotification("MYNET - "+getDeviceName(),
						"Il semblerait que ma mise à jour ait échouée car le module "
						+"n'a pas donné signe de vie depuis "+(updatingTimer.getInterval()/1000)
						+" secondes", NotificationType.WARN);
			}
		}, 60000); // 60s by default, expected updating delay will be set before usage
		// Only knocking stops this timer on success, and knocking also uses its running state to
		// tell an update finish from a plain reconnect.
		updatingTimer.stop();
		// The receive loop runs until the thread is put in the stopping state. Any Throwable
		// escaping it raises the out-of-order alarm for the model and ends the thread for good.
		deviceThread = new ExtendedThread("MyTrainWNet.DeviceThread."+getDeviceID()) {
			@Override
			protected void run() throws InterruptedException 
			{
				try
				{
					while (! deviceThread.getState().equals(eState.stopping))
					{
						// Wait message unicast
						byte[] rxBuffer = new byte[255];
						// A new 255-byte buffer is used for every packet, so no bytes are left
						// over from an earlier message. A longer datagram is cut to 255 bytes by
						// DatagramSocket.
						DatagramPacket commandPacket = new DatagramPacket(rxBuffer, rxBuffer.length);
						try {
							// A receive timeout is turned into a null packet, so the loop goes
							// straight back to checking the stopping state. The zero padding after
							// the data is removed by trim, since it is below the space character.
							socket.receive(commandPacket);
						} catch (SocketTimeoutException e) {
							commandPacket = null;
						}
						if (commandPacket != null)
						{
							// Read message
							String commandMessage = new String(commandPacket.getData()).trim();
							
							// Handle message only when device is knowned
							if (!(getDeviceStatus().equals(MyNetDeviceStatus.UNPAIRED)
								|| getDeviceStatus().equals(MyNetDeviceStatus.PAIRING)
								|| getDeviceStatus().equals(MyNetDeviceStatus.REJECTED)
								|| getDeviceStatus().equals(MyNetDeviceStatus.BLACK_LIST)))
							{
								try
								{
									// Analyse message
									String[] tokens = commandMessage.split(";");
									// Messages have the form ID;COMMAND;params... A message with
									// fewer than two fields is logged and reported, and is not
									// acted on.
									if (tokens.length < 2)
									{
										System.out.println("MYNET>>> receive MONOCAST ["+commandMessage+"] from "
												+commandPacket.getAddress().getHostAddress()
												+":"+commandPacket.getPort()
												+" on "+MyNetDeviceHandler.this);
										MyNetManager.notifyError(this+": message trop court :\n["+commandMessage+"]");
									}
									else
									{
										// Verify ID
										String deviceID = tokens[0];
										// Both the ID and the sender's IP must match. A packet
										// from an unknown IP, or before any knock has set
										// lastKnowDeviceAddress, is rejected even if the ID is
										// right.
										if (!deviceID.equals(getDeviceID()) || !isFromKnownDeviceAddress(commandPacket))
										{
											System.out.println("MYNET>>> receive MONOCAST ["+commandMessage+"] from "
													+commandPacket.getAddress().getHostAddress()
													+":"+commandPacket.getPort()
													+" on "+MyNetDeviceHandler.this);
											MyNetManager.notifyError(this+": message mal adréssé :\n["+commandMessage+"]");
										}
										else
										{
											// We have a valid command
											// Get command
											String command= tokens[1];
											// The fields after the command become params. For
											// example, "ID;UPDATE;Flashing;WARNING" gives params
											// ["Flashing", "WARNING"], and for "ID;PING" params is
											// empty.
											String[] params = new String[tokens.length-2];
											System.arraycopy(tokens, 2, params, 0, params.length);

											// Each PING from the device restarts the 15-second
											// pong countdown, which is what keeps the link alive.
											if (command.equals("PING"))
											{
												// COMAND : PING
												pongTimer.reset();
											}
											else if (command.equals("UPDATE"))
											{
												// COMAND : UPDATE
												System.out.println("MYNET>>> receive MONOCAST ["+commandMessage+"] from "
														+commandPacket.getAddress().getHostAddress()
														+":"+commandPacket.getPort()
														+" on "+MyNetDeviceHandler.this);
												// One parameter is logged as a DEFAULT entry. A
												// second parameter names the entry type, and an
												// unknown name falls back to DEFAULT with the name
												// appended. With no parameter at all, the outer
												// catch reports the message as incorrect.
												if (params.length == 1)
													addUpdateReportEntry(ReportEntryType.DEFAULT, params[0]);
												else
												{
													try {
														addUpdateReportEntry(ReportEntryType.valueOf(params[1]), params[0]);
													} catch (Throwable e) { // Unknown level
														addUpdateReportEntry(ReportEntryType.DEFAULT,
																params[0] + " ["+params[1]+"]");
													}
												}
												// The first UPDATE switches to UPDATING. It stops
												// ping and pong, because the device is busy, and
												// arms updatingTimer with the factory's maximum
												// update time. Each later UPDATE only restarts that
												// countdown.
												if (!getDeviceStatus().equals(MyNetDeviceStatus.UPDATING))
												{
													// On first receive update, stop all timers
													System.out.println("MYNET>>> "
															+"UPDATE "+MyNetDeviceHandler.this);
													pongTimer.stop();
													pingTimer.stop();
													updatingTimer.setInterval(factory.getMaxUpdateTime());
													updatingTimer.reset();
													updatingTimer.cont();
													setDeviceStatus(MyNetDeviceStatus.UPDATING);
													AlarmManager2.getInstance().displayNotification("MYNET - "+getDeviceName(),
															"Equipement en cours de mise à jour",
															NotificationType.INFO,
															new Action[]{getAction(ACTION_SHOWREPORT)});
												}
												else
												{
													// Restart timeout monitor
													updatingTimer.reset();
												}
											}
											else if (command.equals("URL"))
											{
												// COMAND : URL
												System.out.println("MYNET>>> receive MONOCAST ["+commandMessage+"] from "
														+commandPacket.getAddress().getHostAddress()
														+":"+commandPacket.getPort()
														+" on "+MyNetDeviceHandler.this);
												// The URL list is only accepted right after accept
												// has set ATTACHED. connect then moves the device to
												// CONNECTED or CONNECTION_FAILED.
												if (!getDeviceStatus().equals(MyNetDeviceStatus.ATTACHED))
												{
													MyNetManager.notifyError("Message reçu dans un mauvais état :\n[" + commandMessage+"]");
												}
												else
												{
													IStatus res = connect(new NullProgressMonitor(), params);
													if (!res.isOK())
														AlarmManager2.getInstance().notifyActionResult("MYNET - Connection de "+getDeviceName(), res);
												}
											}
											else if (command.equals("MSG"))
											{
												// COMAND : MESSAGE
												if (!getDeviceStatus().equals(MyNetDeviceStatus.CONNECTED))
												{ /* DO NOTHING */ }
												else
												{
													// Application messages go to the controller only in
													// CONNECTED and are dropped silently otherwise. If
													// the controller throws, the error is reported and
													// the loop continues.
													try
													{
														controller.notifyApplicationMessage(params);
													}
													catch (Exception e)
													{
														MyNetManager.notifyError("Message mal interprété :\n[" + e.toString()+"]");
													}
												}
											}
											else
											{
												// COMAND : UNKNOWN
												System.out.println("MYNET>>> receive MONOCAST ["+commandMessage+"] from "
														+commandPacket.getAddress().getHostAddress()
														+":"+commandPacket.getPort()
														+" on "+MyNetDeviceHandler.this);
												MyNetManager.notifyError("Message inconnu :\n[" + commandMessage+"]");
											}
										}
									}
								}
								catch (Exception e)
								{
									// A failure while handling one message is reported with the
									// raw text and does not stop the loop.
									e.printStackTrace();
									MyNetManager.notifyError("Message incorrect :\n[" 
											+commandMessage+"]", e);
								}
							}
							else
							{
								System.out.println("MYNET>>> receive MONOCAST ["+commandMessage+"] from "
										+commandPacket.getAddress().getHostAddress()
										+":"+commandPacket.getPort()
										+" on "+MyNetDeviceHandler.this);
							}
						}
					}
				}
				catch (Throwable e)
				{
					// Reaching this point means the receive thread stops. No further device
					// messages are read by this handler.
					e.printStackTrace();
					AlarmManager2.getInstance().activateAlarm(MyNetManager.outOfOrderAlarm, getModel(),
							JobAnyWhere.createActionOpenActionStatus(
									"Traitement de l'équipement "+MyNetDeviceHandler.this,
									Activator.logger.createERRORStatus("", e))).alarmNotify();
				}
			}
		};
		deviceThread.start();
	}

	public MyNetDevice getModel()
	{
		return model;
	}
	public void setModel(MyNetDevice model)
	{
		// The manager is told about both the old and the new model, and the old one is null on the
		// first call from a constructor.
		MyNetManager.getInstance().updateModelList(this.model, model);
		this.model = model;
	}
	public IMyNetDeviceController getController()
	{
		return controller;
	}
	public InetSocketAddress getLastKnowDeviceAddress()
	{
		return lastKnowDeviceAddress;
	}
	private void setLastKnowDeviceAddress(InetSocketAddress lastKnowDeviceAddress)
	{
		this.lastKnowDeviceAddress = lastKnowDeviceAddress;
	}
	/**
	 * Only the IP address is compared, so a reply from any port of the known host passes.
	 */
	private boolean isFromKnownDeviceAddress(DatagramPacket packet)
	{
		InetSocketAddress address = lastKnowDeviceAddress;
		return address != null && address.getAddress() != null
				&& address.getAddress().equals(packet.getAddress());
	}
	public MyNetDeviceStatus getDeviceStatus()
	{
		return getModel().getDeviceStatus();
	}
	/**
	 * This is the single place where status changes. It writes the model, logs, and re-enables the
	 * actions: accept, reject and blacklist only in PAIRING, and remove-blacklist only in
	 * BLACK_LIST.
	 */
	private void setDeviceStatus(MyNetDeviceStatus status)
	{
		this.getModel().setDeviceStatus(status);
		System.out.println("MYNET>>> Status change : "+this);
		getAction(ACTION_ACCEPT).setEnabled(status.equals(MyNetDeviceStatus.PAIRING));
		getAction(ACTION_REJECT).setEnabled(status.equals(MyNetDeviceStatus.PAIRING));
		getAction(ACTION_BLACKLIST).setEnabled(status.equals(MyNetDeviceStatus.PAIRING));
		getAction(ACTION_REMOVEBLACKLIST).setEnabled(status.equals(MyNetDeviceStatus.BLACK_LIST));
	}
	public String getDeviceID()
	{
		return getModel().getDeviceID();
	}
	public String getDeviceName()
	{
		return getModel().getDeviceName();
	}
	public String getDeviceType()
	{
		return MyNetHelper.getDeviceTypeFromID(getDeviceID());
	}
	public String getDeviceSerial()
	{
		return MyNetHelper.getDeviceSerialFromID(getDeviceID());
	}

	public MyNetManager getManager()
	{
		return MyNetManager.getInstance();
	}
	/**
	 * A model with no container counts as deleted, except in PAIRING, REJECTED and BLACK_LIST.
	 * Those statuses normally run on the detached model made by the second constructor or by
	 * knocking.
	 */
	public boolean isModelDeleted()
	{
		if (getModel().eContainer() == null)
			// Yes! > depend on state
			return !(getDeviceStatus().equals(MyNetDeviceStatus.PAIRING)
					|| getDeviceStatus().equals(MyNetDeviceStatus.REJECTED)
					|| getDeviceStatus().equals(MyNetDeviceStatus.BLACK_LIST));
		else
			return false;
	}

	/**
	 * Handles a device announcing itself from deviceAddress and decides, by status, whether to ask
	 * for pairing, reject, or accept straight away. It finally records the knock time used to
	 * throttle blacklist notifications.
	 */
	void knocking(InetSocketAddress deviceAddress) throws IOException
	{
		// The update state is captured first, because the default branch below stops updatingTimer
		// before this flag is read again.
		boolean updating = !updatingTimer.isStopped();

		// Clear report state when not updating and not pairing or rejected
		if ((!updating)
				&& (!getDeviceStatus().equals(MyNetDeviceStatus.PAIRING))
				&& (!getDeviceStatus().equals(MyNetDeviceStatus.REJECTED)))
		{
			// The report is kept while updating so the update log survives the device's reboot
			// knock, and it is kept while pairing or rejected so the pairing history stays
			// visible.
			clearUpdateReportEntry();
		}
		addUpdateReportEntry(ReportEntryType.DEFAULT, "Contacté par "+deviceAddress);

		// This must be set before any sendMessage below, which sends to this address.
		lastKnowDeviceAddress = deviceAddress;

		// Case model is deleted
		if (isModelDeleted())
		{
			// The deleted model is replaced with a fresh detached one in PAIRING, keeping only the
			// ID and name. The device must then be accepted again.
			MyNetDevice oldModel = getModel();
			setModel(MyTrainFactory.eINSTANCE.createMyNetDevice());
			getModel().setUpdateReport(MyTrainFactory.eINSTANCE.createReport());
			controller = null;
			setDeviceStatus(MyNetDeviceStatus.PAIRING);
			getModel().setDeviceID(oldModel.getDeviceID());
			getModel().setDeviceName(oldModel.getDeviceName());
		}

		// Handle state
		switch (getDeviceStatus())
		{
			// REJECTED has no break and falls through into PAIRING. A rejected device that knocks
			// again gets a new WAIT reply and a fresh pairing alarm.
			case REJECTED:
				setDeviceStatus(MyNetDeviceStatus.PAIRING);
			case PAIRING:
				addUpdateReportEntry(ReportEntryType.DEFAULT, "Demande d'association en cours");
				sendMessage("WAIT");
				AlarmManager2.getInstance().activateAlarm(pairingAlarm, this, getDeviceName(), getDeviceID(),
						getAction(ACTION_ACCEPT), getAction(ACTION_REJECT), getAction(ACTION_BLACKLIST))
					.alarmNotify();
				break;

			case BLACK_LIST:
				addUpdateReportEntry(ReportEntryType.WARNING, "Rejeté car sur liste noire");
				IStatus statusBL = reject(new NullProgressMonitor());
				if (statusBL.isOK())
				{
					// The notification appears only if the previous knock was more than 10000 ms
					// ago. A device knocking every 3 s triggers it once, on the first knock, and
					// again only after a longer gap.
					if (System.currentTimeMillis() - lastKnock > 10000)
					{
						AlarmManager2.getInstance().displayNotification("MYNET - "+getDeviceName(),
								getDeviceName()+" a été rejeté car présent sur liste noire", NotificationType.WARN);
					}
				}
				else
					AlarmManager2.getInstance().notifyActionResult("MYNET - "+getDeviceName(), statusBL);
				break;

			default:
				// Every other status, such as PAIRED, ATTACHED, CONNECTED, UPDATING or the lost
				// and failed ones, is accepted again without asking the user, and the success
				// message depends on whether an update was running.
				updatingTimer.stop(); // Update finished
				IStatus statusA = accept(new NullProgressMonitor());
				if (statusA.isOK())
				{
					if (updating)
					{
						addUpdateReportEntry(ReportEntryType.SUCCESS, "Equipement mise à jour avec la nouvelle version");
						AlarmManager2.getInstance().displayNotification("MYNET - "+getDeviceName(),
								"Equipement mise à jour avec la nouvelle version", NotificationType.SUCCESS);
					}
					else
						AlarmManager2.getInstance().displayNotification("MYNET - "+getDeviceName(),
								"Communication établie", NotificationType.SUCCESS);
				}
				else
					AlarmManager2.getInstance().notifyActionResult("MYNET - "+getDeviceName(), statusA);
				break;
		}
		// This is set after the switch, so the 10-second test above compares against the knock
		// before this one.
		lastKnock = System.currentTimeMillis();
	}

	/**
	 * In PAIRING, this first builds the real model and controller and rejects the device if that
	 * fails. In every case it then moves to ATTACHED, sends ACCEPTED with the manager's ID, port
	 * and base path, clears the pairing alarm, and starts the ping and pong timers.
	 */
	private IStatus accept(IProgressMonitor monitor)
	{
		ComposedStatus status = new ComposedStatus("Association de l'équipement MyTRAIN "+this);
		try
		{
			System.out.println("MYNET>>> ACCEPT "+this);
			if (getDeviceStatus().equals(MyNetDeviceStatus.PAIRING))
			{
				status.add(buildModel(monitor));
				if (!status.isOK())
				{
					// Model creating failed
					status.add(reject(monitor));
					return status;
				}
				setDeviceStatus(MyNetDeviceStatus.PAIRED);
			}
			addUpdateReportEntry(ReportEntryType.DEFAULT, "Connection acceptée");
			// ATTACHED before ACCEPTED goes out, since the device answers it with its URL at once.
			setDeviceStatus(MyNetDeviceStatus.ATTACHED);
			sendMessage("ACCEPTED",
					getManager().getCubeDeviceID(),
					getManager().getBaseURL().getPort(),
					getManager().getBasePath());
			AlarmManager2.getInstance().deactivateAlarm(pairingAlarm, this);
			// Both link timers are restarted here. The device then has 15 s to send its first PING
			// before connectionLost is triggered.
			pingTimer.reset();
			pingTimer.cont();
			pongTimer.reset();
			pongTimer.cont();
		}
		catch (Throwable e)
		{
			status.add(Activator.logger.createERRORStatus(e));
		}
		return status;
	}
	/**
	 * Sends REJECTED and clears the pairing alarm. BLACK_LIST is kept as it is, so a blacklisted
	 * device rejected on each knock stays blacklisted.
	 */
	private IStatus reject(IProgressMonitor monitor)
	{
		ComposedStatus status = new ComposedStatus("Rejet de l'équipement MyTRAIN "+this);
		try
		{
			addUpdateReportEntry(ReportEntryType.WARNING, "Envoie du rejet de l'équipement");
			System.out.println("MYNET>>> REJECT "+this);
			if (! getDeviceStatus().equals(MyNetDeviceStatus.BLACK_LIST))
				setDeviceStatus(MyNetDeviceStatus.REJECTED);
			sendMessage("REJECTED");
			AlarmManager2.getInstance().deactivateAlarm(pairingAlarm, this);
		}
		catch (Throwable e)
		{
			status.add(Activator.logger.createERRORStatus(e));
		}
		return status;
	}
	/**
	 * This only works from PAIRING, and any other status yields an error status. The ID is also
	 * stored in the preferences, so initialize marks the device BLACK_LIST in any later handler.
	 */
	private IStatus blackList(IProgressMonitor monitor)
	{
		ComposedStatus status = new ComposedStatus("Mise sur liste noire de l'équipement MyTRAIN "+this);
		try
		{
			if (getDeviceStatus().equals(MyNetDeviceStatus.PAIRING))
			{
				System.out.println("MYNET>>> BLACK LIST "+this);
				sendMessage("REJECTED");
				AlarmManager2.getInstance().deactivateAlarm(pairingAlarm, this);
				setDeviceStatus(MyNetDeviceStatus.BLACK_LIST);
				PreferenceConstants.addMyNetBlackList(getDeviceID());
			}
			else
				throw new Error("Unable to black list a none pairing device");
		}
		catch (Throwable e)
		{
			status.add(Activator.logger.createERRORStatus(e));
		}
		return status;
	}
	private IStatus blackUnlist(IProgressMonitor monitor)
	{
		ComposedStatus status = new ComposedStatus("Suppresion de la liste noire de l'équipement MyTRAIN "+this);
		try
		{
			if (getDeviceStatus().equals(MyNetDeviceStatus.BLACK_LIST))
			{
				PreferenceConstants.removeMyNetBlackList(getDeviceID());
				// The device returns to PAIRING, which re-enables the accept, reject and blacklist
				// actions. The pairing alarm is not raised again until the device next knocks.
				setDeviceStatus(MyNetDeviceStatus.PAIRING);
			}
			else
				throw new Error("Unable to black list a none pairing device");
		}
		catch (Throwable e)
		{
			status.add(Activator.logger.createERRORStatus(e));
		}
		return status;
	}

	/**
	 * This is called from pingTimer. Any send failure is wrapped into the returned status instead
	 * of being thrown.
	 */
	private IStatus ping()
	{
		ComposedStatus status = new ComposedStatus("Ping de l'équipement MyTRAIN "+this);
		try
		{
			System.out.println("MYNET>>> PING "+this);
			sendMessage("PING");
		}
		catch (Throwable e)
		{
			status.add(Activator.logger.createERRORStatus(e));
		}
		return status;
	}

	/**
	 * All outgoing commands go to the last known address with this device's ID. Before any knock,
	 * that address is null.
	 */
	private void sendMessage(String command, Object... params) throws IOException
	{
		MyNetManager.sendMessage(socket, lastKnowDeviceAddress, getDeviceID(), command, params);
	}

	/**
	 * Creates the device-type model through the factory and places it in the system container if
	 * it has no container, so isModelDeleted is false afterwards. It copies the ID, name, status
	 * and existing report entries, then swaps it in and fetches its controller.
	 */
	private IStatus buildModel(IProgressMonitor monitor)
	{
		ComposedStatus status = new ComposedStatus("Creation de l'équipement MyTRAIN "+this);
		try
		{
			addUpdateReportEntry(ReportEntryType.DEFAULT, "Creation Model & Controller");
			System.out.println("MYNET>>> Create Model & Controller "+this);
			MyNetDevice newModel = factory.createModel();

			if (newModel.eContainer() == null)
				ModelManager.getInstance().getResourceManager().getObjectContainerManager2().getSystemObjectContainer().getModel().getItems().add(newModel);

			newModel.setDeviceID(getDeviceID());
			newModel.setDeviceName(getDeviceName());
			newModel.setDeviceStatus(getDeviceStatus());
			newModel.setUpdateReport(MyTrainFactory.eINSTANCE.createReport());
			// The old entries are copied into a new report, so the pairing history stays visible
			// on the new model.
			newModel.getUpdateReport().getEntry().addAll(getModel().getUpdateReport().getEntry());

			setModel(newModel);

			controller = (IMyNetDeviceController) FactoryManager.getInstance().getController(getModel(), true);
			if (controller == null) {
				addUpdateReportEntry(ReportEntryType.INFORMATION, "Aucun controlleur disponible");
			}
		}
		catch (Throwable e)
		{
			status.add(Activator.logger.createERRORStatus(e));
		}
		return status;
	}
	/**
	 * The first four URLs go into url1 to url4, and any extra ones are kept only in the report
	 * text. With no controller the status stays OK, so the device still becomes CONNECTED.
	 */
	private IStatus connect(IProgressMonitor monitor, String[] urls)
	{
		ComposedStatus status = new ComposedStatus("Connection de l'équipement MyTRAIN "+this);
		try
		{
			System.out.println("MYNET>>> Connect "+this);
			// Update URL
			if (urls.length > 0)
				model.setUrl1(urls[0]);
			if (urls.length > 1)
				model.setUrl2(urls[1]);
			if (urls.length > 2)
				model.setUrl3(urls[2]);
			if (urls.length > 3)
				model.setUrl4(urls[3]);

			// Connect application
			if (controller != null)
				status.add(controller.connectDevice(monitor, this, urls));

			// On failure the device is marked CONNECTION_FAILED and told to CLOSE. The ping and
			// pong timers are left running.
			if (status.isOK())
			{
				// Update report entry
				addUpdateReportEntry(ReportEntryType.SUCCESS, "Connection applicative établie ["+Misc.join(", ", urls)+"]");
				setDeviceStatus(MyNetDeviceStatus.CONNECTED);
			}
			else
			{
				// Manage connection error
				addUpdateReportEntry(ReportEntryType.ERROR, "Echec de connection applicative");
				setDeviceStatus(MyNetDeviceStatus.CONNECTION_FAILED);

				// Force disconnection
				sendMessage("CLOSE");
			}
		}
		catch (Throwable e)
		{
			status.add(Activator.logger.createERRORStatus(e));
		}
		return status;
	}
	/**
	 * Tells the controller first, then sends CLOSE, and returns the device to PAIRED.
	 */
	private IStatus disconnect(IProgressMonitor monitor)
	{
		ComposedStatus status = new ComposedStatus("Deconnection de l'équipement MyTRAIN "+this);
		try
		{
			addUpdateReportEntry(ReportEntryType.DEFAULT, "Déconnection");
			System.out.println("MYNET>>> Disconnect "+this);
			// Disconnect application
			if (controller != null)
				controller.disconnectDevice(monitor, this);

			sendMessage("CLOSE");
			setDeviceStatus(MyNetDeviceStatus.PAIRED);
		}
		catch (Throwable e)
		{
			status.add(Activator.logger.createERRORStatus(e));
		}
		return status;
	}
	/**
	 * Called when the pong countdown expires. The controller is told, the status becomes
	 * CONNECTION_LOST, and CLOSE is sent.
	 */
	private IStatus connectionLost(IProgressMonitor monitor)
	{
		ComposedStatus status = new ComposedStatus("Perte de connection avec l'équipement MyTRAIN "+this);
		// The notification is outside the try, so it is shown even if the later steps throw.
		AlarmManager2.getInstance().displayNotification("MYNET - "+getDeviceName(), 
				"Perte de connection avec l'équipement", NotificationType.DISCONNECTED);
		try
		{
			addUpdateReportEntry(ReportEntryType.ERROR, "Perte de connection");
			// Notice connection lost
			System.out.println("MYNET>>> Connection Lost "+this);
			// Notify application
			if (controller != null)
				controller.lostConnectionDevice(monitor, this);

			setDeviceStatus(MyNetDeviceStatus.CONNECTION_LOST);

			sendMessage("CLOSE");
		}
		catch (Throwable e)
		{
			status.add(Activator.logger.createERRORStatus(e));
		}
		return status;
	}
	/**
	 * Marks the application communication as lost and closes the connection.
	 */
	public void communicationLost(String details) throws IOException
	{
		// Unlike connectionLost, this does not call the controller and does not stop the link
		// timers. A send failure is thrown to the caller instead of being wrapped in a status.
		addUpdateReportEntry(ReportEntryType.ERROR, "Perte de connection applicative");
		AlarmManager2.getInstance().displayNotification("MYNET - "+getDeviceName(),
				"Perte de communication avec l'équipement MyTRAIN\n"+details,
				NotificationType.DISCONNECTED);
		setDeviceStatus(MyNetDeviceStatus.CONNECTION_LOST);
		sendMessage("CLOSE");
	}
	/**
	 * Sends an application MSG, but only in CONNECTED and with at most four parameters. Any
	 * failure is returned as an error status, not thrown.
	 */
	public IStatus sendApplicationMessage(String... params)
	{
		ComposedStatus status = new ComposedStatus("Evnoie message applicatif via le protocol MYNET "+this);
		try
		{
			if (!getDeviceStatus().equals(MyNetDeviceStatus.CONNECTED))
				throw new Exception("Etat de la connection MYNET invalide ["+getDeviceStatus()+"]");
			if (params.length > 4)
				throw new Exception("MyNet Application message cannot contain more than 4 parameters");
			sendMessage("MSG", params);
		}
		catch (Throwable e)
		{
			status.add(Activator.logger.createERRORStatus(e));
		}
		return status;
	}

	@Override
	public String toString()
	{
		// Produces "name(ID) [STATUS]", which is used in every log line and status title in this
		// class.
		return getDeviceName()+"("+getDeviceID()+") ["+getDeviceStatus()+"]";
	}
	public void showProgressDialog(Shell shell)
	{
		ExtendedMessageDialog.open(2, shell, "Rapport de fonctionnement", 
				"Rapport de fonctionnement de l'équipement "+EMFHelper.getText(getModel()), 
				288, 
				new QuestionCustomAreaAbstract()
				{
					public Control createCustomArea(Composite parent)
					{
						MyNetProgressReportComposite cmp = new MyNetProgressReportComposite(parent, SWT.NONE);
						cmp.setModel(getModel());
						cmp.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
						return cmp;
					}
				});
	}

	/**
	 * Entries are inserted at index 0, so the report always lists the newest entry first.
	 */
	private void addUpdateReportEntry(ReportEntryType type, String text)
	{
		ReportEntry entry = MyTrainFactory.eINSTANCE.createReportEntry();
		entry.setText(text);
		entry.setDate(new Date());
		entry.setType(type);
		getModel().getUpdateReport().getEntry().add(0, entry);
	}
	private void clearUpdateReportEntry()
	{
		// This empties the report of the current model only. A model that was replaced earlier
		// keeps its own entries.
		getModel().getUpdateReport().getEntry().clear();
	}
}
