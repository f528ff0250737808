package org.d2002.mytrain.core.manager.model.contributor;

import org.d2002.mytrain.core.emf.ewidget.binder.BindingAbstract;
import org.d2002.mytrain.core.model.MyTrain.ContributedItem;
import org.d2002.mytrain.core.model.MyTrain.ContributorItem;
import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.d2002.util.misc.Classes;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;

/**
 * Binding step whose value is the contributor of class C of its model, a contributed item M. C is
 * read from the type arguments, so instances are anonymous subclasses:
 * <code>new BindingContributor&lt;Decoder, DecoderMesuredItem&gt;() {}</code>.
 */
public abstract class BindingContributor<M extends ContributedItem, C extends ContributorItem> extends BindingAbstract {

	@SuppressWarnings("unchecked")
	private final Class<C> contributorClass = (Class<C>) Classes.getParameterType(this, BindingContributor.class, "C");

	private final Adapter adapter = new AdapterImpl() {
		@Override
		public void notifyChanged(Notification notification) {
			if (notification.getFeature() == MyTrainPackage.Literals.CONTRIBUTED_ITEM__CONTRIBUTOR && !notification.isTouch()) {
				refresh();
			}
		}
	};

	@Override
	protected Object computeValue(Object model) {
		if (model instanceof ContributedItem) {
			return ContributionHelper.getContributorByClass((ContributedItem) model, contributorClass);
		}
		return null;
	}

	@Override
	protected void hook(Object model) {
		if (model instanceof ContributedItem) {
			((ContributedItem) model).eAdapters().add(adapter);
		}
	}

	@Override
	protected void unhook(Object model) {
		if (model instanceof ContributedItem) {
			((ContributedItem) model).eAdapters().remove(adapter);
		}
	}
}
