/*
 * Describes the Sdmu EMF model at run time for five classes, Sdmu, MesuredItem,
 * DecoderMesuredItem, DMIReporting and Sdmu2, and two enums, KphMode and DMIState. The int
 * constants number the classifiers and, separately within each class, their features, and each
 * class has a feature count. The accessors and the nested Literals return the EClass, EAttribute,
 * EReference and EEnum objects themselves. All of these objects are reached through the single
 * eINSTANCE built by SdmuPackageImpl.init(), and Literals reads each of its fields from it.
 */
package org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu;

import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.impl.SdmuPackageImpl;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface SdmuPackage extends EPackage {
    String eNAME = "Sdmu";
    /**
     * EMF uses the namespace URI as the key to find this package when loading serialized models,
     * so changing it detaches previously saved documents from this package.
     */
    String eNS_URI = "http://www.d2002.org/MYTRAIN/CUBE/SDMU";
    String eNS_PREFIX = "sdmu";
    /**
     * Shared package object, created by SdmuPackageImpl.init() the first time this interface is
     * initialized; every Literals field is read from it.
     */
    SdmuPackage eINSTANCE = SdmuPackageImpl.init();
    /**
     * Classifier ids run from 0 to 6 in the order Sdmu, MesuredItem, DecoderMesuredItem,
     * DMIReporting, Sdmu2, KphMode, DMIState, matching each classifier's index in the package's
     * classifier list.
     */
    int SDMU = 0;
    /**
     * Feature ids are numbered per class, starting at 0 in each; Sdmu's run from id 0 to sample
     * count 16.
     */
    int SDMU__ID = 0;
    int SDMU__NAME = 1;
    int SDMU__RECONNECT = 2;
    int SDMU__ADDRESS = 3;
    int SDMU__WHEEL_DIAMETER = 4;
    int SDMU__SCALE = 5;
    int SDMU__FIRMWARE = 6;
    int SDMU__MILEAGE = 7;
    int SDMU__SPEED = 8;
    int SDMU__ACCELERATION = 9;
    int SDMU__CONNECTED = 10;
    int SDMU__DEMO_SPEED = 11;
    int SDMU__DEMO_ACCELERATION = 12;
    int SDMU__DEMO_CONNECTION_LOST = 13;
    int SDMU__ERROR_CODE = 14;
    /**
     * The only reference among Sdmu's features, which is why getSdmu_MesuredItem returns an
     * EReference while the other Sdmu accessors return EAttribute.
     */
    int SDMU__MESURED_ITEM = 15;
    int SDMU__SAMPLE_COUNT = 16;
    /**
     * Last id plus one (16 + 1 = 17); Sdmu2 repeats ids 0 to 16 and numbers its further features
     * from here.
     */
    int SDMU_FEATURE_COUNT = 17;
    /**
     * MesuredItem has a single feature, the sdmu reference, at id 0.
     */
    int MESURED_ITEM = 1;
    int MESURED_ITEM__SDMU = 0;
    int MESURED_ITEM_FEATURE_COUNT = 1;
    int DECODER_MESURED_ITEM = 2;
    /**
     * DecoderMesuredItem extends ContributorItem and then MesuredItem, so ids 0 and 1 go to
     * ContributorItem's features, and the sdmu reference, id 0 in MesuredItem, becomes id 2 here;
     * a feature id is only meaningful with the constant of the object's own class.
     */
    int DECODER_MESURED_ITEM__ID = 0;
    int DECODER_MESURED_ITEM__CONTRIBUTION_ID = 1;
    int DECODER_MESURED_ITEM__SDMU = 2;
    int DECODER_MESURED_ITEM__MODE = 3;
    int DECODER_MESURED_ITEM__FALLBACK_MODE = 4;
    int DECODER_MESURED_ITEM__KPH_TABLE_MAIN = 5;
    int DECODER_MESURED_ITEM__KPH_TABLE_SHUNTING = 6;
    /**
     * Ids do not follow the getter order: report is 7 and maxKph 8, although DecoderMesuredItem
     * declares maxKph first, so always use the named constants rather than position.
     */
    int DECODER_MESURED_ITEM__REPORT = 7;
    int DECODER_MESURED_ITEM__MAX_KPH = 8;
    int DECODER_MESURED_ITEM__STATE = 9;
    int DECODER_MESURED_ITEM__LAST_TABLE_UPDATE = 10;
    /**
     * Eight own features (ids 3 to 10) after three inherited ones give a count of 11.
     */
    int DECODER_MESURED_ITEM_FEATURE_COUNT = 11;
    int DMI_REPORTING = 3;
    /**
     * DMIReporting numbers its 13 features from 0, with no inherited ones before them.
     */
    int DMI_REPORTING__SDMU_ATTACHED = 0;
    int DMI_REPORTING__SDMU_CONNECTED = 1;
    int DMI_REPORTING__ENGINE_ABORMAL_STOP = 2;
    int DMI_REPORTING__SDMU_SPEED = 3;
    int DMI_REPORTING__SPEED_STEP = 4;
    int DMI_REPORTING__REPORT = 5;
    int DMI_REPORTING__SCENARIO_IN_PROGRESS = 6;
    int DMI_REPORTING__ACTIONS = 7;
    int DMI_REPORTING__PROGRESS = 8;
    int DMI_REPORTING__EXCEPTION = 9;
    int DMI_REPORTING__SAMPLE_DATA = 10;
    int DMI_REPORTING__SAMPLING_IN_PROGRESS = 11;
    int DMI_REPORTING__LOGS = 12;
    int DMI_REPORTING_FEATURE_COUNT = 13;
    /**
     * Sdmu2 keeps Sdmu's numbering for ids 0 to 16, so each of those ids names the same feature on
     * an Sdmu2 as on an Sdmu.
     */
    int SDMU2 = 4;
    int SDMU2__ID = 0;
    int SDMU2__NAME = 1;
    int SDMU2__RECONNECT = 2;
    int SDMU2__ADDRESS = 3;
    int SDMU2__WHEEL_DIAMETER = 4;
    int SDMU2__SCALE = 5;
    int SDMU2__FIRMWARE = 6;
    int SDMU2__MILEAGE = 7;
    int SDMU2__SPEED = 8;
    int SDMU2__ACCELERATION = 9;
    int SDMU2__CONNECTED = 10;
    int SDMU2__DEMO_SPEED = 11;
    int SDMU2__DEMO_ACCELERATION = 12;
    int SDMU2__DEMO_CONNECTION_LOST = 13;
    int SDMU2__ERROR_CODE = 14;
    int SDMU2__MESURED_ITEM = 15;
    int SDMU2__SAMPLE_COUNT = 16;
    /**
     * Ids 17 to 24 are not Sdmu features, and battery voltage is the only feature Sdmu2 declares
     * itself, so these belong to its other supertype, MyNetDevice.
     */
    int SDMU2__DEVICE_ID = 17;
    int SDMU2__DEVICE_NAME = 18;
    int SDMU2__DEVICE_STATUS = 19;
    int SDMU2__UPDATE_REPORT = 20;
    int SDMU2__URL1 = 21;
    int SDMU2__URL2 = 22;
    int SDMU2__URL3 = 23;
    int SDMU2__URL4 = 24;
    /**
     * Battery voltage comes last at id 25, giving a count of 17 + 8 + 1 = 26.
     */
    int SDMU2__BATTERY_VOLTAGE = 25;
    int SDMU2_FEATURE_COUNT = 26;
    /**
     * Enums get classifier ids but no feature constants.
     */
    int KPH_MODE = 5;
    int DMI_STATE = 6;

    /**
     * Each accessor returns the metadata object for one classifier or feature; no accessor is
     * declared for Sdmu's id feature, so the Sdmu accessors begin with name.
     */
    EClass getSdmu();

    EAttribute getSdmu_Name();

    EAttribute getSdmu_Reconnect();

    EAttribute getSdmu_Address();

    EAttribute getSdmu_WheelDiameter();

    EAttribute getSdmu_Scale();

    EAttribute getSdmu_Firmware();

    EAttribute getSdmu_Mileage();

    EAttribute getSdmu_Speed();

    EAttribute getSdmu_Acceleration();

    EAttribute getSdmu_Connected();

    EAttribute getSdmu_DemoSpeed();

    EAttribute getSdmu_DemoAcceleration();

    EAttribute getSdmu_DemoConnectionLost();

    EAttribute getSdmu_ErrorCode();

    EReference getSdmu_MesuredItem();

    EAttribute getSdmu_SampleCount();

    EClass getMesuredItem();

    EReference getMesuredItem_Sdmu();

    EClass getDecoderMesuredItem();

    EAttribute getDecoderMesuredItem_Mode();

    EAttribute getDecoderMesuredItem_FallbackMode();

    EAttribute getDecoderMesuredItem_KphTableMain();

    EAttribute getDecoderMesuredItem_KphTableShunting();

    EAttribute getDecoderMesuredItem_MaxKph();

    /**
     * An EReference, unlike the other DecoderMesuredItem accessors, because report holds a
     * DMIReporting object rather than a plain value.
     */
    EReference getDecoderMesuredItem_Report();

    EAttribute getDecoderMesuredItem_State();

    EAttribute getDecoderMesuredItem_LastTableUpdate();

    EClass getDMIReporting();

    EAttribute getDMIReporting_SdmuAttached();

    EAttribute getDMIReporting_SdmuConnected();

    EAttribute getDMIReporting_EngineAbormalStop();

    EAttribute getDMIReporting_SdmuSpeed();

    EAttribute getDMIReporting_SpeedStep();

    EAttribute getDMIReporting_Report();

    EAttribute getDMIReporting_ScenarioInProgress();

    EAttribute getDMIReporting_Actions();

    EAttribute getDMIReporting_Progress();

    EAttribute getDMIReporting_Exception();

    EAttribute getDMIReporting_SampleData();

    EAttribute getDMIReporting_SamplingInProgress();

    EAttribute getDMIReporting_Logs();

    /**
     * Battery voltage is the only Sdmu2 feature with its own accessor; the Sdmu accessors above
     * describe its first 17 features.
     */
    EClass getSdmu2();

    EAttribute getSdmu2_BatteryVoltage();

    /**
     * Enum metadata for the types of DecoderMesuredItem's mode, fallback mode and state.
     */
    EEnum getKphMode();

    EEnum getDMIState();

    /**
     * Returns the factory that creates instances of the classes described here.
     */
    SdmuFactory getSdmuFactory();

    /**
     * Holds the same metadata objects as the accessors, each read once from eINSTANCE when
     * Literals is first used, so touching any field initializes the package. Unlike the int
     * constants, it has no entries for inherited features such as Sdmu2's copies of Sdmu features.
     */
    interface Literals {
        EClass SDMU = SdmuPackage.eINSTANCE.getSdmu();
        EAttribute SDMU__NAME = SdmuPackage.eINSTANCE.getSdmu_Name();
        EAttribute SDMU__RECONNECT = SdmuPackage.eINSTANCE.getSdmu_Reconnect();
        EAttribute SDMU__ADDRESS = SdmuPackage.eINSTANCE.getSdmu_Address();
        EAttribute SDMU__WHEEL_DIAMETER = SdmuPackage.eINSTANCE.getSdmu_WheelDiameter();
        EAttribute SDMU__SCALE = SdmuPackage.eINSTANCE.getSdmu_Scale();
        EAttribute SDMU__FIRMWARE = SdmuPackage.eINSTANCE.getSdmu_Firmware();
        EAttribute SDMU__MILEAGE = SdmuPackage.eINSTANCE.getSdmu_Mileage();
        EAttribute SDMU__SPEED = SdmuPackage.eINSTANCE.getSdmu_Speed();
        EAttribute SDMU__ACCELERATION = SdmuPackage.eINSTANCE.getSdmu_Acceleration();
        EAttribute SDMU__CONNECTED = SdmuPackage.eINSTANCE.getSdmu_Connected();
        EAttribute SDMU__DEMO_SPEED = SdmuPackage.eINSTANCE.getSdmu_DemoSpeed();
        EAttribute SDMU__DEMO_ACCELERATION = SdmuPackage.eINSTANCE.getSdmu_DemoAcceleration();
        EAttribute SDMU__DEMO_CONNECTION_LOST = SdmuPackage.eINSTANCE.getSdmu_DemoConnectionLost();
        EAttribute SDMU__ERROR_CODE = SdmuPackage.eINSTANCE.getSdmu_ErrorCode();
        EReference SDMU__MESURED_ITEM = SdmuPackage.eINSTANCE.getSdmu_MesuredItem();
        EAttribute SDMU__SAMPLE_COUNT = SdmuPackage.eINSTANCE.getSdmu_SampleCount();
        EClass MESURED_ITEM = SdmuPackage.eINSTANCE.getMesuredItem();
        EReference MESURED_ITEM__SDMU = SdmuPackage.eINSTANCE.getMesuredItem_Sdmu();
        EClass DECODER_MESURED_ITEM = SdmuPackage.eINSTANCE.getDecoderMesuredItem();
        EAttribute DECODER_MESURED_ITEM__MODE = SdmuPackage.eINSTANCE.getDecoderMesuredItem_Mode();
        EAttribute DECODER_MESURED_ITEM__FALLBACK_MODE = SdmuPackage.eINSTANCE.getDecoderMesuredItem_FallbackMode();
        EAttribute DECODER_MESURED_ITEM__KPH_TABLE_MAIN = SdmuPackage.eINSTANCE.getDecoderMesuredItem_KphTableMain();
        EAttribute DECODER_MESURED_ITEM__KPH_TABLE_SHUNTING = SdmuPackage.eINSTANCE.getDecoderMesuredItem_KphTableShunting();
        /**
         * Listed with maxKph before report, the reverse of their ids 8 and 7.
         */
        EAttribute DECODER_MESURED_ITEM__MAX_KPH = SdmuPackage.eINSTANCE.getDecoderMesuredItem_MaxKph();
        EReference DECODER_MESURED_ITEM__REPORT = SdmuPackage.eINSTANCE.getDecoderMesuredItem_Report();
        EAttribute DECODER_MESURED_ITEM__STATE = SdmuPackage.eINSTANCE.getDecoderMesuredItem_State();
        EAttribute DECODER_MESURED_ITEM__LAST_TABLE_UPDATE = SdmuPackage.eINSTANCE.getDecoderMesuredItem_LastTableUpdate();
        EClass DMI_REPORTING = SdmuPackage.eINSTANCE.getDMIReporting();
        EAttribute DMI_REPORTING__SDMU_ATTACHED = SdmuPackage.eINSTANCE.getDMIReporting_SdmuAttached();
        EAttribute DMI_REPORTING__SDMU_CONNECTED = SdmuPackage.eINSTANCE.getDMIReporting_SdmuConnected();
        EAttribute DMI_REPORTING__ENGINE_ABORMAL_STOP = SdmuPackage.eINSTANCE.getDMIReporting_EngineAbormalStop();
        EAttribute DMI_REPORTING__SDMU_SPEED = SdmuPackage.eINSTANCE.getDMIReporting_SdmuSpeed();
        EAttribute DMI_REPORTING__SPEED_STEP = SdmuPackage.eINSTANCE.getDMIReporting_SpeedStep();
        EAttribute DMI_REPORTING__REPORT = SdmuPackage.eINSTANCE.getDMIReporting_Report();
        EAttribute DMI_REPORTING__SCENARIO_IN_PROGRESS = SdmuPackage.eINSTANCE.getDMIReporting_ScenarioInProgress();
        EAttribute DMI_REPORTING__ACTIONS = SdmuPackage.eINSTANCE.getDMIReporting_Actions();
        EAttribute DMI_REPORTING__PROGRESS = SdmuPackage.eINSTANCE.getDMIReporting_Progress();
        EAttribute DMI_REPORTING__EXCEPTION = SdmuPackage.eINSTANCE.getDMIReporting_Exception();
        EAttribute DMI_REPORTING__SAMPLE_DATA = SdmuPackage.eINSTANCE.getDMIReporting_SampleData();
        EAttribute DMI_REPORTING__SAMPLING_IN_PROGRESS = SdmuPackage.eINSTANCE.getDMIReporting_SamplingInProgress();
        EAttribute DMI_REPORTING__LOGS = SdmuPackage.eINSTANCE.getDMIReporting_Logs();
        EClass SDMU2 = SdmuPackage.eINSTANCE.getSdmu2();
        EAttribute SDMU2__BATTERY_VOLTAGE = SdmuPackage.eINSTANCE.getSdmu2_BatteryVoltage();
        EEnum KPH_MODE = SdmuPackage.eINSTANCE.getKphMode();
        EEnum DMI_STATE = SdmuPackage.eINSTANCE.getDMIState();
    }
}
