/*
 * Declares the properties of a measured item tied to a decoder: a mode and a fallback mode, main
 * and shunting kph tables held as strings, a kph ceiling, a DMIReporting object, a state and the
 * time tables were last updated. It merges ContributorItem and MesuredItem, whose features come
 * first in SdmuPackage's id numbering.
 */
package org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu;

import java.util.Date;

import org.d2002.mytrain.core.model.MyTrain.ContributorItem;

public interface DecoderMesuredItem extends ContributorItem, MesuredItem {
    KphMode getMode();
    void setMode(KphMode mode);

    KphMode getFallbackMode();
    void setFallbackMode(KphMode fallbackMode);

    String getKphTableMain();
    void setKphTableMain(String kphTableMain);

    String getKphTableShunting();
    void setKphTableShunting(String kphTableShunting);

    double getMaxKph();
    void setMaxKph(double maxKph);

    DMIReporting getReport();
    void setReport(DMIReporting report);

    DMIState getState();
    void setState(DMIState state);

    Date getLastTableUpdate();
    void setLastTableUpdate(Date lastTableUpdate);
}
