/*
 * Base adapter factory of the camera model. createAdapter sends the target through a CameraSwitch
 * whose case methods each call a createXXXAdapter hook, and every hook returns null here. A
 * subclass overrides only the hooks it serves, as CameraItemProviderAdapterFactory does with
 * createIPCameraAdapter. isFactoryForType limits the factory to the camera package itself and to
 * objects whose class belongs to it.
 */
package org.d2002.mytrain.cube.camera.model.Camera.util;

import org.d2002.mytrain.core.model.MyTrain.ContributorItem;
import org.d2002.mytrain.core.model.MyTrain.IdentifiableItem;
import org.d2002.mytrain.cube.camera.model.Camera.Camera;
import org.d2002.mytrain.cube.camera.model.Camera.CameraContributor;
import org.d2002.mytrain.cube.camera.model.Camera.CameraPackage;
import org.d2002.mytrain.cube.camera.model.Camera.DecoderCameraContributor;
import org.d2002.mytrain.cube.camera.model.Camera.IPCamera;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model: one createXXXAdapter method per class, each returning
 * null here, so that a subclass only overrides those it serves.
 */
public class CameraAdapterFactory extends AdapterFactoryImpl {
	/**
	 * Shared by all instances and set by the first constructor that runs. isFactoryForType
	 * compares against it by identity.
	 */
	protected static CameraPackage modelPackage;

	public CameraAdapterFactory() {
		// Only the first construction reads the package instance, and later ones reuse the static
		// value.
		if (modelPackage == null) {
			modelPackage = CameraPackage.eINSTANCE;
		}
	}

	/**
	 * True for the model's package and for the objects of the model.
	 */
	@Override
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			// An object matches only when its own class is in this package, so an object of a
			// MyTrain class is refused. The IdentifiableItem and ContributorItem cases below can
			// therefore be reached only by camera objects whose classes have those supertypes.
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the createXXX methods.
	 */
	protected CameraSwitch<Adapter> modelSwitch =
		new CameraSwitch<Adapter>() {
			// The cases for the MyTrain types exist because Camera extends IdentifiableItem and
			// DecoderCameraContributor extends ContributorItem.
			@Override
			public Adapter caseCamera(Camera object) {
				return createCameraAdapter();
			}
			@Override
			public Adapter caseIPCamera(IPCamera object) {
				return createIPCameraAdapter();
			}
			@Override
			public Adapter caseCameraContributor(CameraContributor object) {
				return createCameraContributorAdapter();
			}
			@Override
			public Adapter caseDecoderCameraContributor(DecoderCameraContributor object) {
				return createDecoderCameraContributorAdapter();
			}
			@Override
			public Adapter caseIdentifiableItem(IdentifiableItem object) {
				return createIdentifiableItemAdapter();
			}
			@Override
			public Adapter caseContributorItem(ContributorItem object) {
				return createContributorItemAdapter();
			}
			// Used when no other case returns an adapter, and it also yields null here.
			@Override
			public Adapter defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	@Override
	public Adapter createAdapter(Notifier target) {
		// The target must be an EObject, and any other notifier fails this cast with a
		// ClassCastException.
		return modelSwitch.doSwitch((EObject)target);
	}

	/**
	 * Each hook returns null, meaning no adapter. Overriding one hook is enough to serve that
	 * class.
	 */
	public Adapter createCameraAdapter() {
		return null;
	}

	public Adapter createIPCameraAdapter() {
		return null;
	}

	public Adapter createCameraContributorAdapter() {
		return null;
	}

	public Adapter createDecoderCameraContributorAdapter() {
		return null;
	}

	public Adapter createIdentifiableItemAdapter() {
		return null;
	}

	public Adapter createContributorItemAdapter() {
		return null;
	}

	public Adapter createEObjectAdapter() {
		return null;
	}

} //CameraAdapterFactory
