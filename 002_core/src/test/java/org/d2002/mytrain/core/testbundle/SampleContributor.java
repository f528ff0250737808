/*
 * Bare contributor model of the test bundles: ContributorItemImpl with nothing added.
 */
package org.d2002.mytrain.core.testbundle;

import org.d2002.mytrain.core.model.MyTrain.impl.ContributorItemImpl;

public class SampleContributor extends ContributorItemImpl {
}
