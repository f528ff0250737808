/*
 * Keeps one shared manager that tracks which command station is active, stores that choice in
 * preferences, and hands out controllers and decoder lookups built from the model's object
 * containers. The active station is resolved lazily: first the held controller, then the preferred
 * model, then the first listed station, with a default NMRA station created when none exist. An
 * EMF adapter kept on the active station model turns status changes into
 * "notifyCommandStationChange" events for listeners. Lifecycle hooks attach that adapter and run
 * autostart once the application window is ready, and power off then deactivate the station on
 * shutdown.
 */
package org.d2002.mytrain.cube.dcc.controller.commandstation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.d2002.mytrain.core.manager.factory.FactoryManager;
import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.core.manager.model.objectcontainer2.IObjectContainerController;
import org.d2002.mytrain.core.manager.model.objectcontainer2.IObjectContainerVisitor;
import org.d2002.mytrain.core.manager.platform.EHWPlatformLifeCyleState;
import org.d2002.mytrain.core.manager.platform.HWPlatformManager;
import org.d2002.mytrain.core.model.MyTrain.IdentifiableItem;
import org.d2002.mytrain.cube.dcc.controller.decoder.DecoderController;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.CommandStation;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.CommandStationStatus;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccPackage;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.nmra.CommandStationNMRA;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.nmra.NmraFactory;
import org.d2002.mytrain.cube.dcc.preferences.PreferenceConstants;
import org.d2002.swt.job.IJobRunnableWithException;
import org.d2002.swt.job.JobAnyWhere;
import org.d2002.swt.util.ComposedStatus;
import org.d2002.util.misc.PersistentEventNotifier;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;

public class CommandStationManager extends PersistentEventNotifier<ICommandStationListener> {

    /**
     * Decoders flagged transient, held here as well as in the transient object container so
     * getDecoderList(true) can append them; addDecoderToDatabase adds each at most once.
     */
    private List<Decoder> transientDecoderList = new ArrayList<Decoder>();

    private static CommandStationManager instance;

    /**
     * Creates the instance lazily; the constructor also assigns it, so the lifecycle runnables
     * that call getInstance reach this same object.
     */
    public static CommandStationManager getInstance() {
        if (instance == null) {
            instance = new CommandStationManager();

        }
        return instance;
    }

    /**
     * Reacts only to changes of the station status feature and reports the active station, not
     * necessarily the notifying object; setActiveCommandStation moves this adapter onto each new
     * active model.
     */
    private AdapterImpl adapter = new AdapterImpl() {
        @Override
        public synchronized void notifyChanged(Notification notification) {
            if (notification.getFeature() != null
                    && notification.getFeature().equals(Cube_dccPackage.Literals.COMMAND_STATION__STATUS)) {
                notifyEvent("notifyCommandStationChange", CommandStationManager.this.getActiveCommandStation());
            }
        }
    };

    private AbstractCommandStationController<?> activeCommandStationController;

    private CommandStationManager() {
        instance = this;
        // Deferred until the window is ready: attaches the status adapter to the active station,
        // tells listeners which station is active, then lets autostart decide whether to bring it
        // up.
        HWPlatformManager.addRunnableOnLifeCycleChange2(EHWPlatformLifeCyleState.APPLICATIONWINDOW_READY,
                new Runnable() {
                    public void run() {
                        getActiveCommandStation().eAdapters().add(adapter);
                        notifyEvent("notifyCommandStationChange",
                                CommandStationManager.this.getActiveCommandStation());
                        getInstance().autoStart();
                    }
                });

        // A station that is not already deactivated is first switched off if it is in POWER_ON or
        // SERVICE status, then deactivated, using throwaway progress monitors.
        HWPlatformManager.addRunnableOnLifeCycleChange2(EHWPlatformLifeCyleState.SHUTINGDOWN, 0, new Runnable() {
            public void run() {
                System.out.println("Shuting down command station");
                AbstractCommandStationController<?> cs = getInstance().getActiveCommandStationController();

                if (cs != null && !cs.getModel().getStatus().equals(CommandStationStatus.DEACTIVATED)) {

                    if (cs.getModel().getStatus().equals(CommandStationStatus.POWER_ON)) {
                        System.out.println("Turn power on to off");
                        cs.powerSwitch(new NullProgressMonitor(), false);
                    }

                    if (cs.getModel().getStatus().equals(CommandStationStatus.SERVICE)) {
                        System.out.println("Turn power service to off");
                        cs.powerSwitch(new NullProgressMonitor(), false);
                    }
                    System.out.println("Deactivate command station");
                    cs.deactivate(new NullProgressMonitor());
                }

            }
        });

    }

    /**
     * Collects each Decoder item visited in the "Decoder" container, then optionally appends the
     * transient decoders after them; a new list is built on every call.
     */
    public List<Decoder> getDecoderList(boolean includeTranscient) {
        final List<Decoder> decoderList = new ArrayList<Decoder>();
        ModelManager.getInstance().getResourceManager().getObjectContainerManager2()
                .visit("Decoder", new IObjectContainerVisitor() {

                    public void visit(IObjectContainerController container, IdentifiableItem item) {
                        if (item instanceof Decoder) {
                            decoderList.add((Decoder) item);
                        }
                    }

                });
        if (includeTranscient) {
            decoderList.addAll(transientDecoderList);
        }

        return decoderList;
    }

    /**
     * Returns a copy, so callers cannot alter the internal transient list.
     */
    public List<Decoder> getTransientDecoders() {
        return new ArrayList<Decoder>(transientDecoderList);
    }

    /**
     * Searches persisted then transient decoders and returns the first whose ID equals the
     * argument, or null when none matches.
     */
    public Decoder getDecoderID(String ID) {
        List<Decoder> decoderList = new ArrayList<Decoder>();

        for (Decoder decoder : getDecoderList(true)) {
            if (decoder.getId().equals(ID)) {
                return decoder;
            }
        }
        return null;
    }

    /**
     * Transient decoders are included; equals is called on the argument, so a decoder with a null
     * address never matches and the argument must be non-null.
     */
    public List<Decoder> getDecoderByAddress(String address) {
        List<Decoder> list = new ArrayList<Decoder>();
        for (Decoder decoder : getDecoderList(true)) {
            if (address.equals(decoder.getAddress())) {
                list.add(decoder);
            }
        }
        return list;
    }

    /**
     * Only persisted decoders are searched, so a transient decoder's user ID is not found here.
     */
    public List<Decoder> getDecoderByUserID(int userID) {
        List<Decoder> list = new ArrayList<Decoder>();
        for (Decoder decoder : getDecoderList(false)) {
            if (decoder.getUserID() == userID) {
                list.add(decoder);
            }
        }
        return list;
    }

    /**
     * Picks a random user ID not used by a persisted decoder. Because 0 counts as taken, the loop
     * draws at least once, each draw lying in 0..64999. Example: with used IDs 3 and 7, a draw of
     * 7 repeats the loop and a draw of 5 is returned.
     */
    public int getNewUserID() {
        int newUserID = 0;
        List<Decoder> sortedList = new ArrayList<Decoder>(getDecoderList(false));
        Collections.sort(sortedList, new Comparator<Decoder>() {

            @Override
            public int compare(Decoder arg0, Decoder arg1) {
                return arg0.getUserID() - arg1.getUserID();
            }
        });

        while (isUserIDExist(newUserID, sortedList)) {
            newUserID = (int) (Math.random() * 65000);

        }
        System.out.println("uid=" + newUserID);

        return newUserID;
    }

    /**
     * The list must be sorted by user ID; 0 is never a free ID.
     */
    private boolean isUserIDExist(int userID, List<Decoder> sortedList) {
        if (userID == 0) {
            return true;
        }

        // The ascending order allows an early stop: for IDs [3, 7, 12] and candidate 5, 3 is
        // passed, 7 exceeds 5, so false is returned without reading 12.
        for (Decoder decoder : sortedList) {
            if (decoder.getUserID() == userID) {
                return true;
            }
            if (decoder.getUserID() > userID) {
                return false;
            }
        }
        return false;
    }

    /**
     * Lists each CommandStation in the "CommandStation" container. When none is found, a default
     * NMRA station with a delay of 2000 is created, added to that container and returned, so the
     * list is never empty and callers read element 0 without checking size.
     */
    public List<CommandStation> getCommandStationList() {
        final List<CommandStation> list = new ArrayList<CommandStation>();

        ModelManager.getInstance().getResourceManager().getObjectContainerManager2()
                .visit("CommandStation", new IObjectContainerVisitor() {

                    public void visit(IObjectContainerController container, IdentifiableItem item) {
                        if (item instanceof CommandStation) {
                            list.add((CommandStation) item);
                        }
                    }
                });

        if (list.size() == 0) {
            CommandStationNMRA first = NmraFactory.eINSTANCE.createCommandStationNMRA();
            first.setDelay(2000);
            first.setName("Démonstrateur");
            IObjectContainerController oc = ModelManager.getInstance().getResourceManager()
                    .getObjectContainerManager2().getObjectContainerByName("CommandStation");
            oc.getModel().getItems().add(first);
            list.add(first);
        }

        return list;
    }

    /**
     * Gets or creates the model's controller through FactoryManager and delegates; the resulting
     * status is dropped here.
     */
    public void activateCommandStation(IProgressMonitor monitor, CommandStation commandStation) {
        activateCommandStation(monitor, (AbstractCommandStationController<?>) FactoryManager.getInstance()
                .getController(commandStation, true));
    }

    /**
     * Deactivates the previous controller unless already deactivated, makes the given controller's
     * model active, then activates it and returns that status. Passing the current active
     * controller deactivates and reactivates it, since setActiveCommandStation then changes
     * nothing.
     */
    public IStatus activateCommandStation(IProgressMonitor monitor,
            AbstractCommandStationController<?> commandStationController) {

        if (activeCommandStationController != null) {
            if (!((CommandStation) activeCommandStationController.getModel()).getStatus()
                    .equals(CommandStationStatus.DEACTIVATED)) {
                activeCommandStationController.deactivate(monitor);
            }
        }

        // Runs before activate so the status adapter and preference already follow the new station
        // when activation changes its status.
        setActiveCommandStation(commandStationController.getModel());

        return getActiveCommandStationController().activate(monitor);

    }

    /**
     * Builds the controller for the station stored in preferences; with no preference it stays
     * null and later calls try again.
     */
    public AbstractCommandStationController<?> getActiveCommandStationController() {
        if (activeCommandStationController == null) {
            CommandStation model = PreferenceConstants.getActiveCommandStation();
            if (model != null) {
                activeCommandStationController = (AbstractCommandStationController<?>) FactoryManager.getInstance()
                        .getController(model, true);
            }
        }
        return activeCommandStationController;
    }

    /**
     * Without a controller, falls back to the first listed station and stores it as the preferred
     * one, but leaves the controller field unset.
     */
    public CommandStation getActiveCommandStation() {
        if (getActiveCommandStationController() != null) {
            return getActiveCommandStationController().getModel();
        }
        PreferenceConstants.setActiveCommandStation(getCommandStationList().get(0));

        return getCommandStationList().get(0);
    }

    /**
     * Ignores null and the station already active. The adapter is removed before the controller is
     * replaced because getActiveCommandStation still resolves the old model at that point; it is
     * then added to the new model and listeners are told.
     */
    public void setActiveCommandStation(CommandStation commandStation) {
        if (commandStation != null && !commandStation.equals(this.getActiveCommandStation())) {

            getActiveCommandStation().eAdapters().remove(adapter);
            activeCommandStationController = (AbstractCommandStationController<?>) FactoryManager.getInstance()
                    .getController(commandStation, true);
            PreferenceConstants.setActiveCommandStation(commandStation);

            getActiveCommandStation().eAdapters().add(adapter);
            notifyEvent("notifyCommandStationChange", getActiveCommandStation());

        }

    }

    /**
     * Both getController overloads ask FactoryManager with true and cast the result to the
     * expected controller type.
     */
    public ICommandStationController<?> getController(CommandStation commandStation) {
        ICommandStationController<?> controller = (ICommandStationController<?>) FactoryManager.getInstance()
                .getController(commandStation, true);

        return controller;
    }

    public DecoderController getController(Decoder decoder) {
        DecoderController controller = (DecoderController) FactoryManager.getInstance().getController(decoder, true);
        return controller;
    }

    /**
     * Transient decoders go into the local list once and into the transient object container;
     * others go into the "Decoder" container only when they have no EMF container yet, so a
     * decoder already held somewhere stays where it is.
     */
    public void addDecoderToDatabase(Decoder decoder) {
        if (decoder.isTranscient()) {
            if (!transientDecoderList.contains(decoder)) {
                transientDecoderList.add(decoder);
            }
            ModelManager.getInstance().getResourceManager().getObjectContainerManager2().getTranscientObjectContainer()
                    .getModel().getItems().add(decoder);
        } else {
            IObjectContainerController oc = ModelManager.getInstance().getResourceManager()
                    .getObjectContainerManager2().getObjectContainerByName("Decoder");
            // A missing "Decoder" container fails this assertion instead of a later null
            // dereference.
            Assert.isNotNull(oc);
            if (decoder.eContainer() == null) {
                oc.getModel().getItems().add(decoder);
            }
        }
    }

    /**
     * Compares the active station's status with the preferred autostart status and, only when they
     * differ, runs a background job that asks for confirmation before acting.
     */
    public void autoStart() {
        System.out.println("Command station autostart");
        CommandStationStatus status = getInstance().getActiveCommandStation().getStatus();
        final CommandStationStatus target = PreferenceConstants.getAutoStartCommandStationStatus();

        if (!status.equals(target)) {
            JobAnyWhere.runAsJob("Activation de la centrale", new IJobRunnableWithException() {

                public IStatus run(IProgressMonitor monitor) throws Exception {
                    ComposedStatus res = new ComposedStatus("Activation automatique de la centrale");
                    if (JobAnyWhere.openConfirm(monitor, "Activation de la centrale",
                            "Voulez-vous activer la centrale %s", ModelManager.getInstance().getLabelProvider()
                                    .getText(getInstance().getActiveCommandStation()))) {
                        // Statuses are read again inside the job: a deactivated station is
                        // activated first, and only then, if it is POWER_OFF and the target is
                        // POWER_ON, powered on. The combined result is shown to the user, while
                        // the job itself returns OK.
                        if (getInstance().getActiveCommandStation().getStatus().equals(CommandStationStatus.DEACTIVATED)) {

                            res.add(getInstance().activateCommandStation(monitor,
                                    getInstance().getActiveCommandStationController()));
                        }
                        if (getInstance().getActiveCommandStation().getStatus().equals(CommandStationStatus.POWER_OFF)
                                && target.equals(CommandStationStatus.POWER_ON)) {

                            res.add(getInstance().getActiveCommandStationController().powerSwitch(monitor, true));
                        }
                        JobAnyWhere.openActionStatus(monitor, "Activation Automatique", res, false);
                    }
                    return Status.OK_STATUS;
                }
            });
        }

    }

    /**
     * A null state means any status, so the result is true as soon as an active controller exists;
     * otherwise the active model's status must equal the state.
     */
    public boolean isActiveCommandStation(CommandStationStatus state) {
        AbstractCommandStationController<?> ctrl = getActiveCommandStationController();
        if (ctrl == null) {
            return false;
        }

        if (state == null) {
            return true;
        }

        return ctrl.getModel().getStatus().equals(state);
    }

    public boolean isActiveCommandReadyForMain() {
        return isActiveCommandStation(CommandStationStatus.POWER_ON);
    }

    public boolean isActiveCommandReadyForService() {
        return isActiveCommandStation(CommandStationStatus.SERVICE);
    }

}
