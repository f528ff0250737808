/*
 * MyNetDevice subtype with no added features, which the factory can still create as its own class.
 */
package org.d2002.mytrain.core.model.MyTrain;

public interface MyNetBasicDevice extends MyNetDevice {
}
