package org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu;

import org.d2002.mytrain.core.model.MyTrain.IdentifiableItem;
import org.d2002.mytrain.core.model.MyTrain.Scale;
import org.eclipse.emf.common.util.EList;

/**
 * A speed measuring unit. The id (feature 0) comes from IdentifiableItem; the features below
 * take ids 1 to 16 in the order of SdmuPackage.
 */
public interface Sdmu extends IdentifiableItem {
    String getName();
    void setName(String name);

    boolean isReconnect();
    void setReconnect(boolean reconnect);

    /**
     * The connector URI, for example demo://localhost, btspp://000195000001:1 or
     * som://127.0.0.2:2005.
     */
    String getAddress();
    void setAddress(String address);

    /**
     * In millimetres.
     */
    double getWheelDiameter();
    void setWheelDiameter(double wheelDiameter);

    Scale getScale();
    void setScale(Scale scale);

    String getFirmware();
    void setFirmware(String firmware);

    /**
     * In metres.
     */
    double getMileage();
    void setMileage(double mileage);

    /**
     * In km/h.
     */
    double getSpeed();
    void setSpeed(double speed);

    /**
     * In m/s².
     */
    double getAcceleration();
    void setAcceleration(double acceleration);

    boolean isConnected();
    void setConnected(boolean connected);

    /**
     * In km/h.
     */
    double getDemoSpeed();
    void setDemoSpeed(double demoSpeed);

    /**
     * In km/h per second.
     */
    double getDemoAcceleration();
    void setDemoAcceleration(double demoAcceleration);

    boolean isDemoConnectionLost();
    void setDemoConnectionLost(boolean demoConnectionLost);

    int getErrorCode();
    void setErrorCode(int errorCode);

    /**
     * The items this unit measures. Opposite of MesuredItem.sdmu; not saved, it is rebuilt as
     * items are attached.
     */
    EList<MesuredItem> getMesuredItem();

    int getSampleCount();
    void setSampleCount(int sampleCount);
}
