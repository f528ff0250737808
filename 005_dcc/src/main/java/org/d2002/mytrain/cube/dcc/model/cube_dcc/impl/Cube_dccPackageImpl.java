/*
 * Builds and registers the EMF (Ecore) metadata for the cube_dcc model: six classes
 * (CommandStation, Decoder, Folder, FolderItem, DecoderFunctionDescription, ConfigurationVariable)
 * and seven enumerations, all bound to the namespace URI that init uses. The static init method
 * drives a fixed order: obtain or construct the single instance, load the MyTrain package it
 * depends on, and create the contents of this package and the nested NMRA package. It then
 * initializes both, freezes this package and puts it in the global EPackage registry. Creation
 * only allocates classifiers and features with numeric IDs. Initialization later names and types
 * them, links supertypes and opposite references, and adds enum literals. The many accessor
 * methods read features back by position in each class's feature list, so they depend on the order
 * of the create calls.
 */
package org.d2002.mytrain.cube.dcc.model.cube_dcc.impl;

import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.CommandStation;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.CommandStationStatus;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.ConfigurationVariable;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.ConfigurationVariableStatus;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccFactory;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Cube_dccPackage;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.DccDirection;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.DccFunctionBehavior;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.DccFunctionType;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.DccPointPosition;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.DecoderActionType;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.DecoderFunctionDescription;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Folder;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.FolderItem;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.nmra.NmraPackage;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.nmra.impl.NmraPackageImpl;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Package singleton implementing the generated Cube_dccPackage interface on top of EPackageImpl;
 * clients normally reach it through init, and every accessor assumes createPackageContents has
 * already run.
 */
public class Cube_dccPackageImpl extends EPackageImpl implements Cube_dccPackage {
    /**
     * Each classifier field stays null until createPackageContents assigns it, so the getters for
     * them return null if called before init has finished that step.
     */
    private EClass commandStationEClass = null;
    private EClass decoderEClass = null;
    private EClass folderEClass = null;
    private EClass folderItemEClass = null;
    private EClass decoderFunctionDescriptionEClass = null;
    private EClass configurationVariableEClass = null;

    /**
     * Enum classifiers get IDs 6 to 12 in createPackageContents, continuing the numbering after
     * the six classes; they only receive their literals in initializePackageContents.
     */
    private EEnum commandStationStatusEEnum = null;
    private EEnum dccPointPositionEEnum = null;
    private EEnum dccDirectionEEnum = null;
    private EEnum dccFunctionBehaviorEEnum = null;
    private EEnum dccFunctionTypeEEnum = null;
    private EEnum configurationVariableStatusEEnum = null;
    private EEnum decoderActionTypeEEnum = null;

    /**
     * Private, so instances come only from init; the URI given to the superclass is the key later
     * used for the registry lookups and the final put, and the factory becomes the package's
     * EFactory instance.
     */
    private Cube_dccPackageImpl() {
        super("http://www.d2002.org/MYTRAIN/CUBE/DCC", Cube_dccFactory.eINSTANCE);
    }

    /**
     * Static, so it is shared by the whole class; once true, later init calls skip construction
     * and just return whatever the registry holds under the namespace URI.
     */
    private static boolean isInited = false;

    /**
     * Entry point that returns the fully built package; repeated calls are cheap because of the
     * isInited guard, and create/initialize are themselves guarded so running them on an
     * already-built instance does nothing.
     */
    public static Cube_dccPackage init() {
        // getEPackage resolves a registry descriptor into the actual package, unlike the plain get
        // used below, which returns the raw entry.
        if (isInited) return (Cube_dccPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.d2002.org/MYTRAIN/CUBE/DCC");

        // Reuses an instance already registered under this URI only when it is this implementation
        // class; any other entry, or none, leads to a fresh instance that the put at the end then
        // places in the registry, replacing the old entry.
        Cube_dccPackageImpl theCube_dccPackage = (Cube_dccPackageImpl)(EPackage.Registry.INSTANCE.get("http://www.d2002.org/MYTRAIN/CUBE/DCC") instanceof Cube_dccPackageImpl ? EPackage.Registry.INSTANCE.get("http://www.d2002.org/MYTRAIN/CUBE/DCC") : new Cube_dccPackageImpl());

        // The flag is set before other packages are touched, so if loading a dependent package
        // calls init again, that nested call takes the early return instead of constructing a
        // second instance.
        isInited = true;

        // Calling eClass on the MyTrain singleton forces that package to load, because
        // initializePackageContents later fetches it from the registry to use its
        // IdentifiableItem, ContributedItem and ExternalResourceDescriptor classes as supertypes
        // and reference types.
        MyTrainPackage.eINSTANCE.eClass();
        // The NMRA subpackage is taken from the registry when an NmraPackageImpl is there,
        // otherwise from its eINSTANCE; the cast assumes that instance is an NmraPackageImpl so
        // its create and initialize methods can be called directly.
        NmraPackageImpl theNmraPackage = (NmraPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.d2002.org/MYTRAIN/CUBE/DCC/NMRA") instanceof NmraPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.d2002.org/MYTRAIN/CUBE/DCC/NMRA") : NmraPackage.eINSTANCE);

        // Both packages are fully created before either is initialized, because initialization
        // resolves features and classifiers across the two packages through accessors that index
        // into lists filled only by the create step.
        theCube_dccPackage.createPackageContents();
        theNmraPackage.createPackageContents();

        // Initialization runs in the same order as creation; this package adds the NMRA package as
        // a subpackage here, so the NMRA package must already have its classifiers allocated.
        theCube_dccPackage.initializePackageContents();
        theNmraPackage.initializePackageContents();

        // Only this package is frozen here, after its contents are complete; EMF treats a frozen
        // package's metadata as fixed from then on.
        theCube_dccPackage.freeze();

        // Registration happens last, after the package is complete; the early-return path at the
        // top relies on this entry to find the instance again.
        EPackage.Registry.INSTANCE.put("http://www.d2002.org/MYTRAIN/CUBE/DCC", theCube_dccPackage);
        return theCube_dccPackage;
    }

    /**
     * Returns the classifier allocated with ID 0; its features are reached through the positional
     * accessors that follow.
     */
    public EClass getCommandStation() {
        return commandStationEClass;
    }

    /**
     * Accessors use the position in the class's own feature list, not the feature ID given to
     * createEAttribute. CommandStation's features were created with IDs 1, 2 and 3, so status is
     * at index 0, name at 1, and the programming-track reference at 2.
     */
    public EAttribute getCommandStation_Status() { return (EAttribute)commandStationEClass.getEStructuralFeatures().get(0); }

    public EAttribute getCommandStation_Name() { return (EAttribute)commandStationEClass.getEStructuralFeatures().get(1); }

    /**
     * The cast to EReference holds only because position 2 was created with createEReference; if
     * the create calls are reordered, these casts fail or return the wrong feature.
     */
    public EReference getCommandStation_DecoderOnProgrammingTrack() { return (EReference)commandStationEClass.getEStructuralFeatures().get(2); }

    public EClass getDecoder() { return decoderEClass; }

    /**
     * Decoder's own features start at ID 4, so index 0 here is the attribute created with ID 4,
     * and in general the index equals the ID minus 4.
     */
    public EAttribute getDecoder_Address() { return (EAttribute)decoderEClass.getEStructuralFeatures().get(0); }

    public EAttribute getDecoder_Speed() { return (EAttribute)decoderEClass.getEStructuralFeatures().get(1); }

    public EAttribute getDecoder_Direction() { return (EAttribute)decoderEClass.getEStructuralFeatures().get(2); }

    public EAttribute getDecoder_FunctionState() { return (EAttribute)decoderEClass.getEStructuralFeatures().get(3); }

    /**
     * Indices 4 to 7 (IDs 8 to 11) are the four references of Decoder, matching the four
     * createEReference calls placed between its attributes.
     */
    public EReference getDecoder_FunctionDescription() { return (EReference)decoderEClass.getEStructuralFeatures().get(4); }

    public EReference getDecoder_Image() { return (EReference)decoderEClass.getEStructuralFeatures().get(5); }

    public EReference getDecoder_ProgrammingCommandStation() { return (EReference)decoderEClass.getEStructuralFeatures().get(6); }

    public EReference getDecoder_CV() { return (EReference)decoderEClass.getEStructuralFeatures().get(7); }

    /**
     * Index 8 is the first attribute after the reference block, created with ID 12.
     */
    public EAttribute getDecoder_UserID() { return (EAttribute)decoderEClass.getEStructuralFeatures().get(8); }

    public EAttribute getDecoder_ProgrammedAddress() { return (EAttribute)decoderEClass.getEStructuralFeatures().get(9); }

    public EAttribute getDecoder_Acceleration() { return (EAttribute)decoderEClass.getEStructuralFeatures().get(10); }

    public EAttribute getDecoder_Deceleration() { return (EAttribute)decoderEClass.getEStructuralFeatures().get(11); }

    public EAttribute getDecoder_Vstart() { return (EAttribute)decoderEClass.getEStructuralFeatures().get(12); }

    public EAttribute getDecoder_Vmid() { return (EAttribute)decoderEClass.getEStructuralFeatures().get(13); }

    public EAttribute getDecoder_Vhigh() { return (EAttribute)decoderEClass.getEStructuralFeatures().get(14); }

    public EAttribute getDecoder_ManufacturerVersion() { return (EAttribute)decoderEClass.getEStructuralFeatures().get(15); }

    public EAttribute getDecoder_ManufacturerID() { return (EAttribute)decoderEClass.getEStructuralFeatures().get(16); }

    public EAttribute getDecoder_DcEnabled() { return (EAttribute)decoderEClass.getEStructuralFeatures().get(17); }

    public EAttribute getDecoder_InvertedDirection() { return (EAttribute)decoderEClass.getEStructuralFeatures().get(18); }

    public EAttribute getDecoder_BidirEnabled() { return (EAttribute)decoderEClass.getEStructuralFeatures().get(19); }

    public EAttribute getDecoder_SpeedTableEnabled() { return (EAttribute)decoderEClass.getEStructuralFeatures().get(20); }

    public EAttribute getDecoder_Kph() { return (EAttribute)decoderEClass.getEStructuralFeatures().get(21); }

    public EAttribute getDecoder_LastModifiedCV() { return (EAttribute)decoderEClass.getEStructuralFeatures().get(22); }

    /**
     * The last Decoder feature, index 23, corresponds to ID 27, so Decoder declares 24 features of
     * its own.
     */
    public EAttribute getDecoder_Transcient() { return (EAttribute)decoderEClass.getEStructuralFeatures().get(23); }

    public EClass getFolder() {
        return folderEClass;
    }

    /**
     * Folder's own IDs start at 3, right after FolderItem's IDs 1 and 2, so items is index 0 with
     * ID 3, description index 1 with ID 4, and image index 2 with ID 5.
     */
    public EReference getFolder_Items() { return (EReference)folderEClass.getEStructuralFeatures().get(0); }

    public EAttribute getFolder_Description() { return (EAttribute)folderEClass.getEStructuralFeatures().get(1); }

    public EReference getFolder_Image() { return (EReference)folderEClass.getEStructuralFeatures().get(2); }

    public EClass getFolderItem() {
        return folderItemEClass;
    }

    /**
     * FolderItem's own features carry IDs 1 and 2, so name is index 0 and parent index 1.
     */
    public EAttribute getFolderItem_Name() { return (EAttribute)folderItemEClass.getEStructuralFeatures().get(0); }

    public EReference getFolderItem_Parent() { return (EReference)folderItemEClass.getEStructuralFeatures().get(1); }

    public EClass getDecoderFunctionDescription() { return decoderFunctionDescriptionEClass; }

    /**
     * This class has no supertypes set in initializePackageContents and its IDs start at 0, so
     * index and feature ID are the same number here.
     */
    public EAttribute getDecoderFunctionDescription_Number() { return (EAttribute) decoderFunctionDescriptionEClass.getEStructuralFeatures().get(0); }

    public EAttribute getDecoderFunctionDescription_Behavior() { return (EAttribute) decoderFunctionDescriptionEClass.getEStructuralFeatures().get(1); }

    public EAttribute getDecoderFunctionDescription_Name() { return (EAttribute) decoderFunctionDescriptionEClass.getEStructuralFeatures().get(2); }

    public EAttribute getDecoderFunctionDescription_Type() { return (EAttribute) decoderFunctionDescriptionEClass.getEStructuralFeatures().get(3); }

    public EAttribute getDecoderFunctionDescription_Activated() { return (EAttribute) decoderFunctionDescriptionEClass.getEStructuralFeatures().get(4); }

    public EAttribute getDecoderFunctionDescription_Action() { return (EAttribute) decoderFunctionDescriptionEClass.getEStructuralFeatures().get(5); }

    public EClass getConfigurationVariable() { return configurationVariableEClass; }

    /**
     * As with DecoderFunctionDescription, IDs 0 to 5 equal the list indices because no supertype
     * adds features before them.
     */
    public EAttribute getConfigurationVariable_Number() { return (EAttribute) configurationVariableEClass.getEStructuralFeatures().get(0); }

    public EAttribute getConfigurationVariable_Value() { return (EAttribute) configurationVariableEClass.getEStructuralFeatures().get(1); }

    public EAttribute getConfigurationVariable_DecoderValue() { return (EAttribute) configurationVariableEClass.getEStructuralFeatures().get(2); }

    public EAttribute getConfigurationVariable_Read() { return (EAttribute) configurationVariableEClass.getEStructuralFeatures().get(3); }

    public EAttribute getConfigurationVariable_Status() { return (EAttribute) configurationVariableEClass.getEStructuralFeatures().get(4); }

    public EAttribute getConfigurationVariable_RWException() { return (EAttribute) configurationVariableEClass.getEStructuralFeatures().get(5); }

    /**
     * Enum getters return the classifiers allocated with IDs 6 to 12; their literals exist only
     * after initializePackageContents.
     */
    public EEnum getCommandStationStatus() {
        return commandStationStatusEEnum;
    }

    public EEnum getDccPointPosition() {
        return dccPointPositionEEnum;
    }

    public EEnum getDccDirection() {
        return dccDirectionEEnum;
    }

    public EEnum getDccFunctionBehavior() {
        return dccFunctionBehaviorEEnum;
    }

    public EEnum getDccFunctionType() { return dccFunctionTypeEEnum; }

    public EEnum getConfigurationVariableStatus() {
        return configurationVariableStatusEEnum;
    }

    public EEnum getDecoderActionType() {
        return decoderActionTypeEEnum;
    }

    /**
     * The EFactory instance is the one given to the constructor, so this cast to Cube_dccFactory
     * succeeds.
     */
    public Cube_dccFactory getCube_dccFactory() {
        return (Cube_dccFactory)getEFactoryInstance();
    }

    /**
     * Per-instance guard making createPackageContents run its body at most once, so init can call
     * it on an instance that may already be built.
     */
    private boolean isCreated = false;

    /**
     * Only allocates the metamodel objects and assigns classifier and feature IDs; names, types,
     * multiplicities and supertypes are all filled in later by initializePackageContents.
     */
    public void createPackageContents() {
        if (isCreated) return;
        isCreated = true;

        // Feature ids include the features inherited from the super types
        commandStationEClass = createEClass(0);
        // CommandStation gets feature IDs 1 to 3 here; the accessors above read these back at
        // indices 0 to 2, so the order of these three calls fixes what each accessor returns.
        createEAttribute(commandStationEClass, 1);
        createEAttribute(commandStationEClass, 2);
        createEReference(commandStationEClass, 3);

        // Decoder features run from ID 4 to 27, mixing attributes and references; an insertion in
        // this block shifts every later index used by the Decoder accessors.
        decoderEClass = createEClass(1);
        createEAttribute(decoderEClass, 4);
        createEAttribute(decoderEClass, 5);
        createEAttribute(decoderEClass, 6);
        createEAttribute(decoderEClass, 7);
        // IDs 8 to 11 are the references read back as EReference at indices 4 to 7.
        createEReference(decoderEClass, 8);
        createEReference(decoderEClass, 9);
        createEReference(decoderEClass, 10);
        createEReference(decoderEClass, 11);
        createEAttribute(decoderEClass, 12);
        createEAttribute(decoderEClass, 13);
        createEAttribute(decoderEClass, 14);
        createEAttribute(decoderEClass, 15);
        createEAttribute(decoderEClass, 16);
        createEAttribute(decoderEClass, 17);
        createEAttribute(decoderEClass, 18);
        createEAttribute(decoderEClass, 19);
        createEAttribute(decoderEClass, 20);
        createEAttribute(decoderEClass, 21);
        createEAttribute(decoderEClass, 22);
        createEAttribute(decoderEClass, 23);
        createEAttribute(decoderEClass, 24);
        createEAttribute(decoderEClass, 25);
        createEAttribute(decoderEClass, 26);
        createEAttribute(decoderEClass, 27);

        // Folder's IDs continue after FolderItem's, mirroring that Folder has FolderItem as its
        // supertype in the initialization step.
        folderEClass = createEClass(2);
        createEReference(folderEClass, 3);
        createEAttribute(folderEClass, 4);
        createEReference(folderEClass, 5);

        // FolderItem starts at ID 1, leaving ID 0 for the feature it inherits from the MyTrain
        // supertype.
        folderItemEClass = createEClass(3);
        createEAttribute(folderItemEClass, 1);
        createEReference(folderItemEClass, 2);

        // Six attributes with IDs 0 to 5, in the same order the accessor indices expect.
        decoderFunctionDescriptionEClass = createEClass(4);
        createEAttribute(decoderFunctionDescriptionEClass, 0);
        createEAttribute(decoderFunctionDescriptionEClass, 1);
        createEAttribute(decoderFunctionDescriptionEClass, 2);
        createEAttribute(decoderFunctionDescriptionEClass, 3);
        createEAttribute(decoderFunctionDescriptionEClass, 4);
        createEAttribute(decoderFunctionDescriptionEClass, 5);

        // ConfigurationVariable also numbers its six attributes from 0, having no supertype.
        configurationVariableEClass = createEClass(5);
        createEAttribute(configurationVariableEClass, 0);
        createEAttribute(configurationVariableEClass, 1);
        createEAttribute(configurationVariableEClass, 2);
        createEAttribute(configurationVariableEClass, 3);
        createEAttribute(configurationVariableEClass, 4);
        createEAttribute(configurationVariableEClass, 5);

        // Enum classifier IDs follow the six class IDs 0 to 5 without gaps, giving 13 classifiers
        // in all.
        commandStationStatusEEnum = createEEnum(6);
        dccPointPositionEEnum = createEEnum(7);
        dccDirectionEEnum = createEEnum(8);
        dccFunctionBehaviorEEnum = createEEnum(9);
        dccFunctionTypeEEnum = createEEnum(10);
        configurationVariableStatusEEnum = createEEnum(11);
        decoderActionTypeEEnum = createEEnum(12);
    }

    /**
     * Per-instance guard so the initialization body, which appends supertypes and literals to
     * lists, is never applied twice; running it twice would add duplicates.
     */
    private boolean isInitialized = false;

    /**
     * Precondition: createPackageContents has run, since every accessor used here indexes lists it
     * filled.
     */
    public void initializePackageContents() {
        if (isInitialized) return;
        isInitialized = true;

        // Name and prefix identify the package when models are serialized; the URI repeats the one
        // passed to the constructor.
        setName("cube_dcc");
        setNsPrefix("cube_dcc");
        setNsURI("http://www.d2002.org/MYTRAIN/CUBE/DCC");

        // Both dependencies are fetched from the global registry by URI, so they are expected to
        // be registered before this runs, which init arranges by touching them first.
        NmraPackage theNmraPackage = (NmraPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.d2002.org/MYTRAIN/CUBE/DCC/NMRA");

        MyTrainPackage theMyTrainPackage = (MyTrainPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.d2002.org/MYTRAIN");

        // Makes the NMRA package a subpackage of this one, which is why init creates and
        // initializes them together.
        getESubpackages().add(theNmraPackage);

        // Supertypes are attached before the initEClass calls; Decoder lists FolderItem first and
        // ContributedItem second, which is consistent with its own feature IDs starting after
        // FolderItem's.
        commandStationEClass.getESuperTypes().add(theMyTrainPackage.getIdentifiableItem());
        decoderEClass.getESuperTypes().add(this.getFolderItem());
        decoderEClass.getESuperTypes().add(theMyTrainPackage.getContributedItem());
        folderEClass.getESuperTypes().add(this.getFolderItem());
        folderItemEClass.getESuperTypes().add(theMyTrainPackage.getIdentifiableItem());

        // CommandStation and FolderItem are the two classes marked abstract; the factory cannot
        // instantiate them directly.
        initEClass(commandStationEClass, CommandStation.class, "CommandStation", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Status is transient, so it is not saved with the model; name, the next attribute, is not
        // transient and therefore is saved.
        initEAttribute(getCommandStation_Status(), this.getCommandStationStatus(), "status", null, 0, 1, CommandStation.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getCommandStation_Name(), ecorePackage.getEString(), "name", null, 0, 1, CommandStation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // This reference and Decoder's programmingCommandStation name each other as opposites, so
        // setting one side updates the other; both are transient, 0..1 and not containment.
        initEReference(getCommandStation_DecoderOnProgrammingTrack(), this.getDecoder(), this.getDecoder_ProgrammingCommandStation(), "decoderOnProgrammingTrack", null, 0, 1, CommandStation.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(decoderEClass, Decoder.class, "Decoder", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Address is transient and volatile: it is not persisted and has no generated storage
        // field, so its value comes from hand-written code in the Decoder implementation.
        initEAttribute(getDecoder_Address(), ecorePackage.getEString(), "address", null, 0, 1, Decoder.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getDecoder_Speed(), ecorePackage.getEInt(), "speed", null, 0, 1, Decoder.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getDecoder_Direction(), this.getDccDirection(), "direction", null, 0, 1, Decoder.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getDecoder_FunctionState(), ecorePackage.getEInt(), "functionState", null, 0, 1, Decoder.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Lower and upper bound are both 29, so a valid Decoder contains exactly 29 function
        // descriptions; the reference is a containment, and such references do not resolve
        // proxies.
        initEReference(getDecoder_FunctionDescription(), this.getDecoderFunctionDescription(), null, "functionDescription", null, 29, 29, Decoder.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getDecoder_Image(), theMyTrainPackage.getExternalResourceDescriptor(), null, "image", null, 0, 1, Decoder.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getDecoder_ProgrammingCommandStation(), this.getCommandStation(), this.getCommandStation_DecoderOnProgrammingTrack(), "programmingCommandStation", null, 0, 1, Decoder.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // An upper bound of -1 means unbounded, so a Decoder may contain any number of
        // configuration variables, including none.
        initEReference(getDecoder_CV(), this.getConfigurationVariable(), null, "CV", null, 0, -1, Decoder.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // The default is given as the literal string "0", which EMF converts through the
        // attribute's int type when the feature is read unset.
        initEAttribute(getDecoder_UserID(), ecorePackage.getEInt(), "userID", "0", 0, 1, Decoder.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Not changeable, so programmedAddress is read-only through the reflective API, like
        // manufacturerVersion, manufacturerID and lastModifiedCV below.
        initEAttribute(getDecoder_ProgrammedAddress(), ecorePackage.getEString(), "programmedAddress", null, 0, 1, Decoder.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getDecoder_Acceleration(), ecorePackage.getEInt(), "acceleration", "0", 0, 1, Decoder.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getDecoder_Deceleration(), ecorePackage.getEInt(), "deceleration", "0", 0, 1, Decoder.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getDecoder_Vstart(), ecorePackage.getEInt(), "vstart", "0", 0, 1, Decoder.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getDecoder_Vmid(), ecorePackage.getEInt(), "vmid", "0", 0, 1, Decoder.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getDecoder_Vhigh(), ecorePackage.getEInt(), "vhigh", "0", 0, 1, Decoder.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getDecoder_ManufacturerVersion(), ecorePackage.getEInt(), "manufacturerVersion", "0", 0, 1, Decoder.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getDecoder_ManufacturerID(), ecorePackage.getEInt(), "manufacturerID", "0", 0, 1, Decoder.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getDecoder_DcEnabled(), ecorePackage.getEBoolean(), "dcEnabled", null, 0, 1, Decoder.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getDecoder_InvertedDirection(), ecorePackage.getEBoolean(), "invertedDirection", null, 0, 1, Decoder.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getDecoder_BidirEnabled(), ecorePackage.getEBoolean(), "bidirEnabled", null, 0, 1, Decoder.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getDecoder_SpeedTableEnabled(), ecorePackage.getEBoolean(), "speedTableEnabled", null, 0, 1, Decoder.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // The default "- - -" is used as the string value until one is set; kph is transient but
        // not volatile, so it has a stored field that is not saved.
        initEAttribute(getDecoder_Kph(), ecorePackage.getEString(), "kph", "- - -", 0, 1, Decoder.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getDecoder_LastModifiedCV(), ecorePackage.getEInt(), "lastModifiedCV", null, 0, 1, Decoder.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getDecoder_Transcient(), ecorePackage.getEBoolean(), "transcient", null, 0, 1, Decoder.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(folderEClass, Folder.class, "Folder", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Folder.items and FolderItem.parent are opposites with items as the containment side, so
        // adding an item to a folder also sets its parent and moves it out of any previous
        // container.
        initEReference(getFolder_Items(), this.getFolderItem(), this.getFolderItem_Parent(), "items", null, 0, -1, Folder.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getFolder_Description(), ecorePackage.getEString(), "description", null, 0, 1, Folder.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getFolder_Image(), theMyTrainPackage.getExternalResourceDescriptor(), null, "image", null, 0, 1, Folder.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(folderItemEClass, FolderItem.class, "FolderItem", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getFolderItem_Name(), ecorePackage.getEString(), "name", null, 0, 1, FolderItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Parent is the container end of the items relation; it does not resolve proxies, since a
        // container and its children live in the same resource.
        initEReference(getFolderItem_Parent(), this.getFolder(), this.getFolder_Items(), "parent", null, 0, 1, FolderItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(decoderFunctionDescriptionEClass, DecoderFunctionDescription.class, "DecoderFunctionDescription", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getDecoderFunctionDescription_Number(), ecorePackage.getEInt(), "number", null, 0, 1, DecoderFunctionDescription.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getDecoderFunctionDescription_Behavior(), this.getDccFunctionBehavior(), "behavior", null, 0, 1, DecoderFunctionDescription.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getDecoderFunctionDescription_Name(), ecorePackage.getEString(), "name", null, 0, 1, DecoderFunctionDescription.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getDecoderFunctionDescription_Type(), this.getDccFunctionType(), "type", null, 0, 1, DecoderFunctionDescription.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getDecoderFunctionDescription_Activated(), ecorePackage.getEBoolean(), "activated", null, 0, 1, DecoderFunctionDescription.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getDecoderFunctionDescription_Action(), this.getDecoderActionType(), "action", null, 0, 1, DecoderFunctionDescription.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(configurationVariableEClass, ConfigurationVariable.class, "ConfigurationVariable", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getConfigurationVariable_Number(), ecorePackage.getEInt(), "number", null, 0, 1, ConfigurationVariable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getConfigurationVariable_Value(), ecorePackage.getEInt(), "value", null, 0, 1, ConfigurationVariable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // The default "-1" gives decoderValue an initial value distinct from the value attribute's
        // default.
        initEAttribute(getConfigurationVariable_DecoderValue(), ecorePackage.getEInt(), "decoderValue", "-1", 0, 1, ConfigurationVariable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getConfigurationVariable_Read(), ecorePackage.getEBoolean(), "read", "true", 0, 1, ConfigurationVariable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Status is derived at run time: transient, volatile and read-only, with its default given
        // as a literal string that the enum type must parse.
        initEAttribute(getConfigurationVariable_Status(), this.getConfigurationVariableStatus(), "status", "non lue", 0, 1, ConfigurationVariable.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getConfigurationVariable_RWException(), ecorePackage.getEString(), "RWException", null, 0, 1, ConfigurationVariable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // Literals are added in this order, which is the order of the enum's literal list.
        initEEnum(commandStationStatusEEnum, CommandStationStatus.class, "CommandStationStatus");
        addEEnumLiteral(commandStationStatusEEnum, CommandStationStatus.DEACTIVATED);
        addEEnumLiteral(commandStationStatusEEnum, CommandStationStatus.POWER_OFF);
        addEEnumLiteral(commandStationStatusEEnum, CommandStationStatus.POWER_ON);
        addEEnumLiteral(commandStationStatusEEnum, CommandStationStatus.OVERLOAD);
        addEEnumLiteral(commandStationStatusEEnum, CommandStationStatus.SERVICE);
        addEEnumLiteral(commandStationStatusEEnum, CommandStationStatus.ACTIVATING);

        initEEnum(dccPointPositionEEnum, DccPointPosition.class, "DccPointPosition");
        addEEnumLiteral(dccPointPositionEEnum, DccPointPosition.UNKNOWN);
        addEEnumLiteral(dccPointPositionEEnum, DccPointPosition.STRAIT);
        addEEnumLiteral(dccPointPositionEEnum, DccPointPosition.TURNED);
        addEEnumLiteral(dccPointPositionEEnum, DccPointPosition.MOVING);

        initEEnum(dccDirectionEEnum, DccDirection.class, "DccDirection");
        addEEnumLiteral(dccDirectionEEnum, DccDirection.UNDEFINED);
        addEEnumLiteral(dccDirectionEEnum, DccDirection.NORMAL);
        addEEnumLiteral(dccDirectionEEnum, DccDirection.REVERSE);

        initEEnum(dccFunctionBehaviorEEnum, DccFunctionBehavior.class, "DccFunctionBehavior");
        addEEnumLiteral(dccFunctionBehaviorEEnum, DccFunctionBehavior.TOGGLE);
        addEEnumLiteral(dccFunctionBehaviorEEnum, DccFunctionBehavior.PUSH);

        initEEnum(dccFunctionTypeEEnum, DccFunctionType.class, "DccFunctionType");
        addEEnumLiteral(dccFunctionTypeEEnum, DccFunctionType.AUXILLIARY);
        addEEnumLiteral(dccFunctionTypeEEnum, DccFunctionType.SOUND);
        addEEnumLiteral(dccFunctionTypeEEnum, DccFunctionType.SPECIAL);
        addEEnumLiteral(dccFunctionTypeEEnum, DccFunctionType.MISC);

        initEEnum(configurationVariableStatusEEnum, ConfigurationVariableStatus.class, "ConfigurationVariableStatus");
        addEEnumLiteral(configurationVariableStatusEEnum, ConfigurationVariableStatus.NOT_READ);
        addEEnumLiteral(configurationVariableStatusEEnum, ConfigurationVariableStatus.MODIFIED);
        addEEnumLiteral(configurationVariableStatusEEnum, ConfigurationVariableStatus.SYNCHRONIZED);
        addEEnumLiteral(configurationVariableStatusEEnum, ConfigurationVariableStatus.CONFLICT);
        addEEnumLiteral(configurationVariableStatusEEnum, ConfigurationVariableStatus.ERROR);

        // The action enumeration is the largest one; each line adds an existing Java enumerator,
        // so the literal names and values come from the DecoderActionType class itself.
        initEEnum(decoderActionTypeEEnum, DecoderActionType.class, "DecoderActionType");
        addEEnumLiteral(decoderActionTypeEEnum, DecoderActionType.UNKNOWN);
        addEEnumLiteral(decoderActionTypeEEnum, DecoderActionType.LIGHTS_WHITE_RED);
        addEEnumLiteral(decoderActionTypeEEnum, DecoderActionType.LIGHTS_WHITE);
        addEEnumLiteral(decoderActionTypeEEnum, DecoderActionType.LIGHTS_WHITE1);
        addEEnumLiteral(decoderActionTypeEEnum, DecoderActionType.LIGHTS_WHITE2);
        addEEnumLiteral(decoderActionTypeEEnum, DecoderActionType.LIGHTS_RED);
        addEEnumLiteral(decoderActionTypeEEnum, DecoderActionType.LIGHTS_RED1);
        addEEnumLiteral(decoderActionTypeEEnum, DecoderActionType.LIGHTS_RED2);
        addEEnumLiteral(decoderActionTypeEEnum, DecoderActionType.LIGHTS_THIRD_WHITE);
        addEEnumLiteral(decoderActionTypeEEnum, DecoderActionType.LIGHTS_THIRD_WHITE1);
        addEEnumLiteral(decoderActionTypeEEnum, DecoderActionType.LIGHTS_THIRD_WHITE2);
        addEEnumLiteral(decoderActionTypeEEnum, DecoderActionType.LIGHTS_CANCEL_THIRD_WHITE);
        addEEnumLiteral(decoderActionTypeEEnum, DecoderActionType.LIGHTS_CANCEL_THIRD_WHITE1);
        addEEnumLiteral(decoderActionTypeEEnum, DecoderActionType.LIGHTS_CANCEL_THIRD_WHITE2);
        addEEnumLiteral(decoderActionTypeEEnum, DecoderActionType.LIGHTS_WHITE_DIMMING);
        addEEnumLiteral(decoderActionTypeEEnum, DecoderActionType.LIGHTS_CAB);
        addEEnumLiteral(decoderActionTypeEEnum, DecoderActionType.LIGHTS_CAB1);
        addEEnumLiteral(decoderActionTypeEEnum, DecoderActionType.LIGHTS_CAB2);
        addEEnumLiteral(decoderActionTypeEEnum, DecoderActionType.ENGINE);
        addEEnumLiteral(decoderActionTypeEEnum, DecoderActionType.HORN);
        addEEnumLiteral(decoderActionTypeEEnum, DecoderActionType.HORN1);
        addEEnumLiteral(decoderActionTypeEEnum, DecoderActionType.HORN2);
        addEEnumLiteral(decoderActionTypeEEnum, DecoderActionType.BELL);
        addEEnumLiteral(decoderActionTypeEEnum, DecoderActionType.DOORS);
        addEEnumLiteral(decoderActionTypeEEnum, DecoderActionType.COMPRESSOR);
        addEEnumLiteral(decoderActionTypeEEnum, DecoderActionType.FLUSH);
        addEEnumLiteral(decoderActionTypeEEnum, DecoderActionType.SANDING);
        addEEnumLiteral(decoderActionTypeEEnum, DecoderActionType.RAIL_NOISE);
        addEEnumLiteral(decoderActionTypeEEnum, DecoderActionType.VENTILATION);
        addEEnumLiteral(decoderActionTypeEEnum, DecoderActionType.COUPLING);
        addEEnumLiteral(decoderActionTypeEEnum, DecoderActionType.COUPLING1);
        addEEnumLiteral(decoderActionTypeEEnum, DecoderActionType.COUPLING2);
        addEEnumLiteral(decoderActionTypeEEnum, DecoderActionType.SHUNTING);
        addEEnumLiteral(decoderActionTypeEEnum, DecoderActionType.CANCEL_INERTIA);
        addEEnumLiteral(decoderActionTypeEEnum, DecoderActionType.SOS);

        // Creates a resource whose URI is the namespace URI and places the package in it, so
        // references to these classifiers can be saved and resolved with that URI.
        createResource("http://www.d2002.org/MYTRAIN/CUBE/DCC");

    }

}
