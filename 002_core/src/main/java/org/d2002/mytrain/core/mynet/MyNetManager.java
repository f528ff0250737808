/*
 * Runs the controller side of a UDP exchange with network devices. Once the application window is
 * ready, it builds a handler for each device in the model, registers an update service, opens a
 * multicast socket for receiving and a unicast socket for sending, and starts a server thread.
 * That thread reads semicolon-separated datagrams of the form deviceID;command;params. It answers
 * KNOCK by creating or reusing a per-device handler, or by replying ACCEPTABLE when the knock
 * names another cube, and it periodically rejoins the multicast group on active interfaces.
 * initializationException is the shared status read by isInitialized, deviceMap holds handlers
 * keyed by device ID, and a shutdown hook stops the thread and closes both sockets.
 */
package org.d2002.mytrain.core.mynet;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.d2002.mytrain.core.Activator;
import org.d2002.mytrain.core.MyTrainIPPorts;
import org.d2002.mytrain.core.alarm.AlarmDefinition;
import org.d2002.mytrain.core.alarm.AlarmManager2;
import org.d2002.mytrain.core.emf.EMFHelper;
import org.d2002.mytrain.core.manager.factory.FactoryManager;
import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.core.manager.platform.EHWPlatformLifeCyleState;
import org.d2002.mytrain.core.manager.platform.HWPlatformManager;
import org.d2002.mytrain.core.model.MyTrain.MyNetDevice;
import org.d2002.mytrain.core.model.MyTrain.MyNetDeviceStatus;
import org.d2002.mytrain.core.model.MyTrain.MyTrainFactory;
import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.d2002.mytrain.core.model.MyTrain.ObjectReferenceList;
import org.d2002.mytrain.core.preferences.PreferenceConstants;
import org.d2002.swt.job.JobAnyWhere;
import org.d2002.swt.util.ComposedStatus;
import org.d2002.swt.util.SWTHelper;
import org.d2002.util.misc.ExtendedThread;
import org.d2002.util.misc.Misc;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.Action;
import org.eclipse.rap.rwt.RWT;
import org.eclipse.swt.widgets.Display;
import org.ralrovex.swt.widget.notifier.NotificationType;

/**
 * le reseau est composé de 2 sockets (udp)
 * <ul>
 * <li>une socket "unicast" qui sert exclusivement à emettre des messages en
 * unicast vers un MyNetDevice</li>
 * <li>une socket "multicast" qui sert à recevoir les messages emis en multicast
 * par les MyNetDevice</li>
 * </ul>
 * La socket multicast doit etre accroché à toutes les interfaces reseaux du PC,
 * et la liste doit etre mise à jour régulierement, et quand un cable RJ45 est
 * débranché
 */
public class MyNetManager {
	/**
	 * Title shared by the alarm, error notifications and status dialogs raised from this class.
	 */
	public static final String DIALOG_TITLE = "Réseau de communication MyTrain";

	/**
	 * Alarme "MyNet hors service"
	 */
	public static final AlarmDefinition outOfOrderAlarm = new AlarmDefinition<>(Activator.ALARM_CATEGORY,
			"outOfOrder", DIALOG_TITLE, "Réseau de communication MyTrain hors service", -1, NotificationType.WARN);

	/** Adresse multicast */
	private static final InetSocketAddress multicastSocketAddress = new InetSocketAddress(MyTrainIPPorts.MYNETIP, 2001);
	/**
	 * Receive timeout in milliseconds; it makes the blocking multicast receive return so the loop
	 * can check for stop requests and rescan interfaces about every 5 seconds even with no
	 * traffic.
	 */
	private static final int SOTIMEOUT = 5000;
	/**
	 * Used both as the receive buffer size and, minus one, as the send limit, so outgoing messages
	 * may be at most 254 bytes.
	 */
	public static final int MAX_DATAGRAM_SIZE = 255;
	public static final String COMMAND_SEPARATOR = ";";
	/**
	 * Initial value of initializationException, so isInitialized reports false until initialize
	 * completes its setup.
	 */
	public static final Exception NOTYETINTIALIZED_EXCEPTION = new RuntimeException(
            "Not yet initialized");

	/**
	 * singleton management
	 */
	private static MyNetManager instance;

	/**
	 * Lazy creation: the constructor stores itself in instance, so the discarded result of new is
	 * not needed.
	 */
	public static MyNetManager getInstance() {
		if (instance == null)
			new MyNetManager(); // constructor assigns the instance
		return instance;
	}


	/** Socket multicast , liée successivement à chacun des adaptateurs reseaus physiques */
	private MulticastSocket multicastSocket;
	/** Unicast socket */
	private DatagramSocket monocastSocket;

	/** If any issue, this is the related trouble */
	private Throwable initializationException = NOTYETINTIALIZED_EXCEPTION;

	/** id, device*/
	private Map<String, MyNetDeviceHandler> deviceMap = new HashMap<String, MyNetDeviceHandler>();

	/** MyCube identifier */
	private String cubeDeviceID;
	/** contient url (http) de cette application */
	private URL baseURL;


	/** la liste de toutes les cartes reseaux (physiques) sur lesquelles la socket a été déclarée */
	private List<NetworkInterface> attachedNetworkInterfaceList = new ArrayList<NetworkInterface>();

	/** Service de mise à jour des MyNetDevice */
	private MyNetUpdateServiceHandler service;

	/**
	 * Private constructor.
	 */
	private MyNetManager() {
		// Assigned before the lifecycle callbacks are registered, so any later getInstance call
		// returns this object rather than building a second one.
		instance = this;

		/*
		 * Initialisation quand la fenetre applicative est prete
		 */
		HWPlatformManager.addRunnableOnLifeCycleChange2(EHWPlatformLifeCyleState.APPLICATIONWINDOW_READY, 0,
                new Runnable() {

					public void run() {
						// Takes the display of the thread running the lifecycle callback, so
						// initialize is queued onto that same UI display.
						Display display = Display.getCurrent();
						SWTHelper.runInsideGUI(5000, display, new Runnable() {
							public void run() {
								// initialize reads RWT.getRequest() and the RWT service manager,
								// which rely on a UI session context; that is why it is routed
								// through the display rather than called straight from the
								// callback.
								initialize();
							}
						});

					}
				});

		HWPlatformManager.addRunnableOnLifeCycleChange2(EHWPlatformLifeCyleState.SHUTINGDOWN, 0, new Runnable() {

			public void run() {
				// Releases multicast memberships and both sockets when the platform shuts down.
				stop();
			}
		});
	}

	private void initialize() {
		try {
			System.out.println("*************************************************************");
			System.out.println("*                                                           *");
			System.out.println("*             MYNET NETWORK INITIALIZATION                  *");
			System.out.println("*                                                           *");
			System.out.println("*************************************************************");

			// Replaces the not-yet-initialized marker, so isInitialized stays false while setup
			// runs and a failure below overwrites it with the real cause.
			initializationException = new RuntimeException("Initialization under progress ...");
			String serial = HWPlatformManager.getInstance().getSerial();
			// The ID keeps at most the last 6 characters of the serial: "1234" gives
			// "mycube.1234", while "ABC12345678" (11 chars) gives substring(5), so
			// "mycube.345678". KNOCK messages are matched against this value.
			if (serial.length() <= 6) {
				cubeDeviceID = "mycube." + serial;
			} else {
				cubeDeviceID = "mycube." + serial.substring(serial.length() - 6);
			}
			// Scheme and port come from the current HTTP request and the path from the registered
			// "MyNetManager" service handler, but the host is always "mycube.local".
			baseURL = new URL(RWT.getRequest().getScheme(), "mycube.local", RWT.getRequest().getServerPort(),
					RWT.getServiceManager().getServiceHandlerUrl("MyNetManager"));

			System.out.println("MYNET>>> platform serial : " + serial);
			System.out.println("MYNET>>> mycube ID : " + cubeDeviceID);
			System.out.println("MYNET>>> multicast address : " + multicastSocketAddress);
			System.out.println("MYNET>>> base url :" + baseURL);
			System.out.println("MYNET>>> base path :" + getBasePath());
			System.out.println("MYNET>>> black list :" + Misc.toString(PreferenceConstants.getMyNetBlackList()));


			final ArrayList<String> ignoredDeviceList = new ArrayList<>();
			ComposedStatus modelInitStatus = new ComposedStatus(IStatus.WARNING, "%c équipments non supportés");
			/*
			 * scan objects
			 */

			for (EObject eDevice : ModelManager.getInstance().getResourceManager()
					.getObjectByClass(MyTrainPackage.eINSTANCE.getMyNetDevice())) {

				MyNetDevice device = (MyNetDevice) eDevice;

				System.out.println("MYNET>>>   -" + EMFHelper.getText(device) + " (" + device.getDeviceID() + ")");

				// A device whose handler constructor throws is skipped and recorded in
				// modelInitStatus, so one unsupported device does not abort initialization; the
				// collected warnings are shown after the thread starts.
				try {
					MyNetDeviceHandler handler = new MyNetDeviceHandler(device);
					deviceMap.put(device.getDeviceID(), handler);
				} catch (Exception e) {
					modelInitStatus.add(Activator.logger.createWARNINGStatus(
							"Equipement" + EMFHelper.getText(device) + " non supporté", e));
				}

			}

			System.out.println("MYNET>>> " + (deviceMap.size()) + " devices found in model");

			/*
			 * register update service
			 */
			service = new MyNetUpdateServiceHandler();
			service.register();

			// Cleared before the sockets are created, so isInitialized turns true at this point;
			// if a later step throws, the catch block sets the failure again.
			initializationException = null;

			System.out.println("MYNET>>> Update servicing at " + service.getURL("???"));

			/*
			 * Create multicast socket Set timeout to 5 seconds
			 */
			multicastSocket = new MulticastSocket(multicastSocketAddress.getPort());
			// Without this timeout, receive would block until a datagram arrives and the server
			// loop could never notice a stop request.
			multicastSocket.setSoTimeout(SOTIMEOUT);

			/*
			 * Join multicast group on all available network interfaces
			 */
			scanNetworkInterfacesForMulticastGroup();

			/*
			 * Create unicast socket
			 */
			monocastSocket = new DatagramSocket();

			/*
			 * Start
			 */
			serverThread.start();

			/*
			 * notify model initialization errors
			 */
			if (modelInitStatus.getChildren().length > 0) {
				// Only raised when at least one device from the model failed to get a handler.
				AlarmManager2
						.getInstance()
						.notifyActionResult(DIALOG_TITLE,
								modelInitStatus);
			}

		} catch (Throwable e) {
			// Any failure, including Errors, is kept as the status returned by
			// getInitializationException and raises the out-of-order alarm with this manager as
			// its source.
			initializationException = e;

			System.out.flush();
			System.err.flush();
			System.err.println("*************************************************************");
			System.err.println("*                                                           *");
			System.err.println("*         MYNET NETWORK INITIALIZATION FAILURE              *");
			System.err.println("*                                                           *");
			System.err.println("*************************************************************");
			e.printStackTrace();
			System.err.flush();
			System.out.flush();

			AlarmManager2
			.getInstance()
			.activateAlarm(
					outOfOrderAlarm,
					this, initializationException)
			.alarmNotify();
		}

	}

	/**
	 * Returns NOTYETINTIALIZED_EXCEPTION before initialize runs, an in-progress marker during it,
	 * null after success, or the Throwable that stopped it.
	 */
	public Throwable getInitializationException() {
		return initializationException;
	}

	public boolean isInitialized() {
		if (initializationException == null)
			return true;
		return false;
	}

	public String getCubeDeviceID() {
		return cubeDeviceID;
	}

	public URL getBaseURL() {
		return baseURL;
	}

	/**
	 * Depends on baseURL, so it is only usable once initialize has built that URL.
	 */
	public String getBasePath() {
		return getBaseURL().getPath();
	}

	public MyNetUpdateServiceHandler getUpdateServiceHandler() {
		return service;
	}

	/**
	 * Called in SHUTINGDOWN Phase
	 */
	private void stop() {
		/*
		 * Stop socket, in order to leave joined groups and associated system
		 * resources
		 */

		System.out.println("*************************************************************");
		System.out.println("*                                                           *");
		System.out.println("*               MYNET NETWORK SHUTDOWN                      *");
		System.out.println("*                                                           *");
		System.out.println("*************************************************************");

		try {
			// The thread is stopped first so the receive loop no longer uses multicastSocket while
			// groups are left and the socket is closed.
			serverThread.stop(10000);
			System.out.println("MYNET STOPPED leaving groups");
			/*
			 * leave groups
			 */
			for (NetworkInterface itf : attachedNetworkInterfaceList) {
				try {
					multicastSocket.leaveGroup(multicastSocketAddress, itf);
					System.out.println("MYNET>>>    - " + itf + " : [LEFT GROUP]");
				} catch (Exception e) {
					System.out.println("MYNET>>>    - " + itf + " : [LEAVE EXCEPTION] " + e.toString());
				}
			}
			// Null checks cover an initialization that failed before either socket was created.
			if (multicastSocket != null)
				multicastSocket.close();
			if (monocastSocket != null)
				monocastSocket.close();

		} catch (Exception e) {
			System.out.flush();
			System.err.flush();
			System.err.println("*************************************************************");
			System.err.println("*                                                           *");
			System.err.println("*            MYNET NETWORK SHUTDOWN FAILURE                 *");
			System.err.println("*                                                           *");
			System.err.println("*************************************************************");
			e.printStackTrace();
			System.err.flush();
			System.out.flush();


			e.printStackTrace();
		}

		System.out.println("MYNET End of story");

	}

	/**
	 * Le thread principal du serveur réseau MyTrain
	 */
	private ExtendedThread serverThread = new ExtendedThread("MyTrainWNet.ServerThread") {

		@Override
		protected void run() throws InterruptedException {

			try {
				System.out.println("*************************************************************");
				System.out.println("*                                                           *");
				System.out.println("*                   MYNET NETWORK READY                     *");
				System.out.println("*                                                           *");
				System.out.println("*************************************************************");

				// Loops until the thread is asked to stop; because of the receive timeout, each
				// pass takes at most about SOTIMEOUT plus processing time.
				while (!serverThread.getState().equals(eState.stopping)) {

					/*
					 * Receive a command from a multicast
					 */
					byte[] rxBuffer = new byte[MAX_DATAGRAM_SIZE];
					DatagramPacket commandPacket = new DatagramPacket(rxBuffer, rxBuffer.length);

					try {
						multicastSocket.receive(commandPacket);
					} catch (SocketTimeoutException e) {
						// A timeout is not an error: the null packet skips decoding and the loop
						// goes straight to the interface rescan.
						commandPacket = null;
					}
					/*
					 * Decode the command
					 */
					if (commandPacket != null) {
						// Decodes the whole buffer; trim strips the trailing zero bytes left in
						// the unused part of the 255-byte buffer, along with surrounding
						// whitespace.
						String commandMessage = new String(commandPacket.getData()).trim();
						System.out.println("MYNET>>> receive MULTICAST [" + commandMessage + "]" + " from "
								+ commandPacket.getAddress().getHostAddress() + ":" + commandPacket.getPort());

						try {

						// Example: "lamp.3;KNOCK;mycube.345678;Lamp" splits into deviceID
						// "lamp.3", command "KNOCK" and params ["mycube.345678","Lamp"];
						// String.split drops trailing empty fields.
						String[] tokens = commandMessage.split(COMMAND_SEPARATOR);
						if (tokens.length < 2) {
							notifyError("Message trop court :\n[" + commandMessage + "]");
						} else {

							String deviceID = tokens[0];
							String command = tokens[1];
							String[] params = new String[tokens.length - 2];
							System.arraycopy(tokens, 2, params, 0, params.length);

							/*
							 * KNOCK;{cube};{deviceName}
							 */
							if (command.equals(MyNetMessages.KNOCK)) {
								/*
								 * cube id sent in knock
								 */
								String cubeDeviceIDInMessage = "?";
								// Default name when the knock carries none: "train.12" becomes
								// "train_12".
								String deviceName = deviceID.replace(".", "_");

								if (params.length >= 1)
									cubeDeviceIDInMessage = params[0];

								if (params.length >= 2)
									deviceName = params[1];

								// Accepted when the knock names this cube or names no cube at all
								// ("?"), so "lamp.3;KNOCK" alone is handled here as well.
								if (cubeDeviceIDInMessage.equals(cubeDeviceID) || cubeDeviceIDInMessage.equals("?")) {

									/*
									 * look for device handler
									 */
									MyNetDeviceHandler handler = deviceMap.get(deviceID);

									if (handler == null) {
										try {
											// Unknown devices get a handler built from their ID
											// and name; if that fails, the device is reported as
											// unsupported and no handler is stored, so a later
											// knock retries.
											handler = new MyNetDeviceHandler(deviceID, deviceName);

											System.out.println("MYNET>>> [" + deviceID + "] " + "is knocking an unknown device : " + handler);
											deviceMap.put(deviceID, handler);
										} catch (Exception e) {
											notifyError("Equipment non supporté :\n[" + deviceID + "]");
											handler = null;
										}
									} else {
										System.out.println("MYNET>>> [" + deviceID + "] " + "is knocking a know device : " + handler);
									}

									if (handler != null) {
										// the handler may chang its own device
										// name
										if (params.length >= 2)
											handler.getModel().setDeviceName(deviceName);
										// Passes the sender's address so the handler knows where
										// to reach the device.
										handler.knocking((InetSocketAddress) commandPacket.getSocketAddress());

									}

								} else {
									// Only reached when params[0] exists and differs from this
									// cube's ID, so tokens[2] is present here.
									System.out.println("MYNET>>> [" + deviceID + "] " + "is knocking another MyCube [" + tokens[2] + "]");

									// Tells the device which cube it reached, e.g.
									// "lamp.3;ACCEPTABLE;mycube.345678" sent back over the unicast
									// socket to the datagram's source.
									sendMessage(monocastSocket, commandPacket.getSocketAddress(), deviceID,
											MyNetMessages.ACCEPTABLE, cubeDeviceID);
								}

							} else {
								notifyError("Message inconnu :\n[" + commandMessage + "]");

							}
						}

						} catch (Exception e) {
							e.printStackTrace();
							// Failures are reported per message and the loop keeps running.
							notifyError("Message incorrect :\n" + "[" + commandMessage + "]", e );
						}
					}

					/*
					 * Retry to register in any available network interface
					 */
					scanNetworkInterfacesForMulticastGroup();

				}

				System.out.println("*************************************************************");
				System.out.println("*                                                           *");
				System.out.println("*                   MYNET NETWORK STOPPED                   *");
				System.out.println("*                                                           *");
				System.out.println("*************************************************************");

			} catch (Throwable threadException) {

				System.out.flush();
				System.err.flush();
				System.err.println("*************************************************************");
				System.err.println("*                                                           *");
				System.err.println("*           MYNET NETWORK PROCESSING FAILURE                *");
				System.err.println("*                                                           *");
				System.err.println("*************************************************************");
				threadException.printStackTrace();
				System.err.flush();
				System.out.flush();

				// Reached only when something escapes the per-message handling; the loop ends and
				// the alarm uses a freshly created item as its source.
				AlarmManager2
				.getInstance()
				.activateAlarm(
						outOfOrderAlarm,
						MyTrainFactory.eINSTANCE
						.createIdentifiableItem(), threadException)
						.alarmNotify();

			}

		}
	};

	private long lastNetworkInterfaceScanTimestamp = 0;

	/**
	 * List all available network interfaces, and join multicast group on
	 * them
	 */
	private void scanNetworkInterfacesForMulticastGroup() {

		// Throttles rescans: with a 60000 ms period and a last scan at t=1000, calls return at
		// once until t reaches 61000; the initial timestamp of 0 lets the first call run.
		if (lastNetworkInterfaceScanTimestamp + PreferenceConstants.getNetworkScanPeriodeMS() > System
				.currentTimeMillis())
			return;

		System.out.println("*************************************************************");
		System.out.println("*             MYNET NETWORK INTERFACE SCAN                  *");
		System.out.println("*************************************************************");


		try {
			/*
			 * loop on all NIC
			 */
			List<NetworkInterface> previouslyAttachedNetworkInterfaceList = new ArrayList<NetworkInterface>(
					attachedNetworkInterfaceList);

			Enumeration<NetworkInterface> enumeration = NetworkInterface.getNetworkInterfaces();
			NetworkInterface itf = null;

			while (enumeration.hasMoreElements()) {
				itf = (NetworkInterface) enumeration.nextElement();
				// Down interfaces are skipped without being taken out of the previous-attachment
				// copy, so an unplugged cable makes the interface be detached below.
				if (!itf.isUp())
					continue;

				if (!itf.supportsMulticast()) {
					System.out.println("MYNET>>>    - " + itf + " : [REJECTED] interface does not support multicast");
					continue;
				}

				if (attachedNetworkInterfaceList.contains(itf)) {
					System.out.println("MYNET>>>    - " + itf + " : [ALREADY ATTACHED] "
							+ itf.getInterfaceAddresses());
					// Each interface still usable is removed from the copy; whatever remains
					// afterwards is no longer up or present and gets detached.
					previouslyAttachedNetworkInterfaceList.remove(itf);
					continue;
				}

				/*
				 * Join groups
				 */
				try {
					multicastSocket.joinGroup(multicastSocketAddress, itf);
					attachedNetworkInterfaceList.add(itf);
					System.out.println("MYNET>>>    - " + itf + " : [JOINED GROUP] " + itf.getInterfaceAddresses());
				} catch (Exception e) {
					System.out.println("MYNET>>>    - " + itf + " : [JOIN EXCEPTION] " + e.toString());
					// A failed join is not recorded as attached, so the next scan tries it again.
					continue;
				}
			}

			/*
			 * Now detach from all obsolete network adapter
			 */
			for (NetworkInterface itf1 : previouslyAttachedNetworkInterfaceList) {
				try {
					// Removed from the attached list before leaving, so the interface is forgotten
					// even if leaveGroup throws.
					attachedNetworkInterfaceList.remove(itf1);
					multicastSocket.leaveGroup(multicastSocketAddress, itf1);
					System.out.println("MYNET>>>    - " + itf1 + " : [LEFT GROUP]");
				} catch (Exception e) {
					System.out.println("MYNET>>>    - " + itf1 + " : [LEAVE EXCEPTION] " + e.toString());

				}
			}

		} catch (Exception e) {

			System.out.flush();
			System.err.flush();
			System.err.println("*************************************************************");
			System.err.println("*                                                           *");
			System.err.println("*       MYNET NETWORK INTERFACE SCANNING FAILURE            *");
			System.err.println("*                                                           *");
			System.err.println("*************************************************************");
			e.printStackTrace();
			System.err.flush();
			System.out.flush();

			AlarmManager2
			.getInstance()
			.displayNotification(
					outOfOrderAlarm.getDisplayName(),
					"Erreur lors de la detection des interfaces réseaux",
					outOfOrderAlarm.getType(),
					new Action[] { JobAnyWhere.createActionOpenActionStatus(
							"Detection des interfaces réseau", Activator.logger.createERRORStatus("", e)) });

		} finally {
			// Integer division, so a 90000 ms period prints as 90s.
			System.out.println("Next scan in " + PreferenceConstants.getNetworkScanPeriodeMS()/1000L + "s");

			// Set in finally, so a failed scan also waits a full period before the next attempt.
			lastNetworkInterfaceScanTimestamp = System.currentTimeMillis();

		}

	}

	/**
	 * Returns the single registered factory that supports deviceType, or null when none does; more
	 * than one matching factory raises an Error naming both classes.
	 */
	public IMyNetDeviceFactory getDeviceFactory(String deviceType) {
		List<IMyNetDeviceFactory> list = FactoryManager.getInstance().getFactoriesByFactoryInterface(
				IMyNetDeviceFactory.class);
		IMyNetDeviceFactory matchingFactory = null;
		for (IMyNetDeviceFactory factory : list) {

			if (factory.supports(deviceType)) {
				if (matchingFactory != null)
					throw new Error("Plusieurs 'Factory' permettent de creer un équipment de type " + deviceType
							+ ",  " + factory.getClass().getCanonicalName() + "/"
							+ matchingFactory.getClass().getCanonicalName());
				matchingFactory = factory;
			}

		}
		return matchingFactory;

	}

	static void notifyError(String message) {
		notifyError(message, null);
	}

	/**
	 * Logs the warning immediately but hands the on-screen notification to the
	 * application-window-ready lifecycle hook; with an exception, the notification gets an action
	 * that opens the error status.
	 */
	static void notifyError(final String message, final Exception exception) {
		Activator.logger.warn(message, exception);


		HWPlatformManager.addRunnableOnLifeCycleChange2(EHWPlatformLifeCyleState.APPLICATIONWINDOW_READY, 0,
                new Runnable() {

					public void run() {
						if (exception == null) {
							AlarmManager2.getInstance().displayNotification(DIALOG_TITLE, message, NotificationType.INFO);
						} else {
							AlarmManager2
							.getInstance()
							.displayNotification(DIALOG_TITLE, message,
									NotificationType.INFO,
									new Action[] { JobAnyWhere.createActionOpenActionStatus(DIALOG_TITLE,
											Activator.logger.createERRORStatus(message, exception)) });
						}
					}
				});

	}

	/**
	 * Send a unicast message
	 *
	 * @throws IOException
	 */
	static void sendMessage(DatagramSocket socket, SocketAddress address, String deviceID, String command,
			Object... params) throws IOException {
		byte[] txBuffer;
		// Parameters are joined with ";" via toString, e.g. deviceID "lamp.3", command
		// "ACCEPTABLE" and param "mycube.345678" give "lamp.3;ACCEPTABLE;mycube.345678"; with no
		// params the message is just "deviceID;command".
		if (params.length > 0) {
			StringBuffer sb = new StringBuffer();
			for (int x = 0; x < params.length - 1; x++) {
				sb.append(params[x].toString());
				sb.append(COMMAND_SEPARATOR);
			}
			sb.append(params[params.length - 1]);

			txBuffer = String.format("%s%s%s%s%s", deviceID, COMMAND_SEPARATOR, command, COMMAND_SEPARATOR,
					sb.toString()).getBytes();

		} else
			txBuffer = String.format("%s%s%s", deviceID, COMMAND_SEPARATOR, command).getBytes();

		// Encoded bytes must fit within 254; longer messages are refused with an IOException
		// before anything is sent.
		if (txBuffer.length > MAX_DATAGRAM_SIZE - 1)
			throw new IOException("Oversized message");

		DatagramPacket answerPacket = new DatagramPacket(txBuffer, txBuffer.length, address);

		System.out.println("MYNET>>> send [" + new String(txBuffer) + "]" + " to " + address.toString());

		socket.send(answerPacket);

	}

	public MyNetDeviceHandler getHandler(MyNetDevice model) {
		return deviceMap.get(model.getDeviceID());
	}

	/**
	 * Null or empty IDs return null without touching the map.
	 */
	public MyNetDeviceHandler getHandler(String id) {
		if (id != null && id.length() != 0)
			return deviceMap.get(id);
		return null;
	}

	/** model view */
	private ObjectReferenceList modelList = MyTrainFactory.eINSTANCE.createObjectReferenceList();

	/**
	 * Replaces oldModel with newModel in modelList; when newModel is null it is a removal, which
	 * needs a non-null oldModel whose device ID is then dropped from deviceMap.
	 */
	void updateModelList(MyNetDevice oldModel, MyNetDevice newModel) {

		if (oldModel != null)
			modelList.getObjects().remove(oldModel);

		if (newModel != null)
			modelList.getObjects().add(newModel);
		else
			deviceMap.remove(oldModel.getDeviceID());
	}

	public ObjectReferenceList getModelList() {
		return modelList;
	}

	/**
	 * Filters modelList rather than deviceMap; with no status argument the list is empty and every
	 * device is returned.
	 */
	public List<MyNetDevice> getDeviceByStatus(MyNetDeviceStatus... status) {

		List<MyNetDevice> result = new ArrayList<MyNetDevice>();

		List<MyNetDeviceStatus> statusList = Arrays.asList(status);

		for (EObject object : modelList.getObjects()) {
			MyNetDevice device = (MyNetDevice) object;
			if (statusList.size() == 0 || statusList.contains(device.getDeviceStatus())) {
				result.add(device);
			}
		}

		return result;
	}








}
