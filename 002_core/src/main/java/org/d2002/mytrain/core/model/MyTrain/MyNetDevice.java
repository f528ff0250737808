/*
 * Identifiable device record with a settable device ID, a name, a MyNetDeviceStatus, an update
 * Report and four URL strings; its own feature ids run from 1 to 8, after the inherited id.
 */
package org.d2002.mytrain.core.model.MyTrain;

public interface MyNetDevice extends IdentifiableItem {
	String getDeviceID();

	void setDeviceID(String value);

	String getDeviceName();

	void setDeviceName(String value);

	MyNetDeviceStatus getDeviceStatus();

	void setDeviceStatus(MyNetDeviceStatus value);

	Report getUpdateReport();

	void setUpdateReport(Report value);

	String getUrl1();

	void setUrl1(String value);

	String getUrl2();

	void setUrl2(String value);

	String getUrl3();

	void setUrl3(String value);

	String getUrl4();

	void setUrl4(String value);
}
