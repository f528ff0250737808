/*
 * Adds a battery voltage reading to an Sdmu that is also a MyNetDevice.
 */
package org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu;

import org.d2002.mytrain.core.model.MyTrain.MyNetDevice;

public interface Sdmu2 extends Sdmu, MyNetDevice {
    double getBatteryVoltage();
    void setBatteryVoltage(double batteryVoltage);
}
