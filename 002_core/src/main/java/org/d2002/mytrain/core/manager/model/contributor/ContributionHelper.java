/*
 * Static helpers move between an EMF ContributedItem and the ContributorItem objects it contains.
 * They find a contributor whose contribution ID equals a class's simple name, return a
 * contributor's direct container, or climb containers past nested contributors to the first
 * ancestor that is not a contributor.
 */
package org.d2002.mytrain.core.manager.model.contributor;

import org.d2002.mytrain.core.model.MyTrain.ContributedItem;
import org.d2002.mytrain.core.model.MyTrain.ContributorItem;
import org.eclipse.emf.ecore.EObject;

public class ContributionHelper {

	@SuppressWarnings("unchecked")
	public static <T extends ContributorItem> T getContributorByClass(ContributedItem cItem,Class<T> clazz ){
		for (ContributorItem contributorItem : cItem.getContributor() ) {
			// Only the simple name is compared, so the first matching contributor in list order is
			// returned, and null if none match.
			if( contributorItem.getContributionID().equals(clazz.getSimpleName())){
				return (T) contributorItem;
			}
		}
		return null;
	}
	
	public static EObject getTopLevelContributedItem(EObject contributorItem){
		EObject contributedItem = contributorItem;
		// A non-contributor argument is returned unchanged; if a contributor has no container, the
		// loop ends on null and returns it.
		while( (contributedItem instanceof ContributorItem)  ) {
			contributedItem =contributedItem.eContainer();
		}
		return contributedItem;
	}
	
	public static ContributedItem getContributedItem(ContributorItem cItem ){
		return (ContributedItem) cItem.eContainer();
	}
	
}
