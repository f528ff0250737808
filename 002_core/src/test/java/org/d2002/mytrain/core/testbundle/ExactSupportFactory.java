package org.d2002.mytrain.core.testbundle;

import org.d2002.mytrain.core.manager.factory.IFactoryClassSupportNotForExtendedClass;

/**
 * Factory of the test bundles serving MyNetDevice only, not its subclasses.
 */
public class ExactSupportFactory extends SupportFactory implements IFactoryClassSupportNotForExtendedClass {
}
