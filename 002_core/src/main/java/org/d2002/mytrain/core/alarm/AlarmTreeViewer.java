/*
 * Tree viewer for alarm models whose context menu lists the actions of the selected alarm
 * occurrence. One constructor binds to the whole AlarmManager2 model, and only under RAP. The
 * other constructor always binds to one category's model.
 */
package org.d2002.mytrain.core.alarm;

import org.d2002.crossplatform.CrossPlatformHelper;
import org.d2002.mytrain.core.emf.actionbarcontributor.MyTrainTreeViewer;
import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.core.model.MyTrain.AlarmOccurence;
import org.d2002.swt.widget.ExtendedActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;

/**
 * Arbre d'affichage de l'alarmManager2.
 */
public class AlarmTreeViewer extends MyTrainTreeViewer {

	public AlarmTreeViewer(Composite parent, int style) {
		super(parent, style);
		
		setIconSize(32);
		getTree().setLinesVisible(true);
		setAutoExpandLevel(2);
		
		if (CrossPlatformHelper.isRAP()) {
			// Outside RAP this constructor neither initializes the viewer nor gives it input.
			initializeTreeViewer(null, ModelManager.getInstance().getEditingDomain(), false, listener);
			setInput(AlarmManager2.getInstance().getModel());
		}
	}
	
	public AlarmTreeViewer(Composite parent, int style, AlarmCategoryDefinition category) {
		super(parent, style);
		
		setIconSize(32);
		getTree().setLinesVisible(true);
		setAutoExpandLevel(2);
		
		// The listener field is already set here, because field initializers run after super
		// returns and before the rest of the constructor body.
		initializeTreeViewer(null, ModelManager.getInstance().getEditingDomain(), false, listener);
		setInput(category.getModel());
	}

	private IMenuListener listener = new IMenuListener() {
		public void menuAboutToShow(IMenuManager manager) {
			// Only the first selected element counts. A selection that is not an AlarmOccurence
			// adds no items, and entries that are not IAction are skipped.
			if (getSelection().isEmpty()) return;
			Object selection = ((StructuredSelection)getSelection()).getFirstElement();
			if (selection instanceof AlarmOccurence) {
				for (Object action : ((AlarmOccurence) selection).getActions()) {
					if (action instanceof IAction)
						manager.add(new ExtendedActionContributionItem((IAction)action));
				}
			}

		}
	};
	

}
