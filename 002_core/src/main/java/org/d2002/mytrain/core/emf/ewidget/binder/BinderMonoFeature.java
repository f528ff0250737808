package org.d2002.mytrain.core.emf.ewidget.binder;

import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Binder following a feature path from the value of a parent binder of type M, on the parent's
 * control.
 */
public abstract class BinderMonoFeature<M, T> extends BinderFeaturePath<T>
{
  public BinderMonoFeature(final BinderGUI<?> parentBinder, final EStructuralFeature... features)
  {
    super(parentBinder, parentBinder.getControl());
    setEStructuralFeatures(features);
  }
}
