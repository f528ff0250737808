/*
 * Keeps a registry of JFace actions keyed by id, filled by the subclass's makeActions while the
 * constructor runs. Callers look actions up, run them, wrap one in a button, or insert all of them
 * into a menu.
 */
package org.d2002.swt.action;

import java.util.HashMap;
import java.util.Map;

import org.d2002.swt.widget.ExtendedActionContributionItem;
import org.d2002.util.Activator;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public abstract class ActionProvider implements IActionProvider
{
	private Map<String,Action> actionMap;

	/**
	 * Joins the class's canonical name and the name with a dot, so class a.b.C and "open" give
	 * "a.b.C.open".
	 */
	public static String createId(Class clazz, String name)
	{
		return clazz.getCanonicalName() + "." + name;
	}

	public ActionProvider()
	{
		actionMap = new HashMap<>();
		// Runs before any subclass field initializers, so makeActions cannot rely on subclass
		// fields.
		makeActions();
	}

	public Action getAction(String id)
	{
		return actionMap.get(id);
	}

	public void runAction(String id)
	{
		// An unknown id runs nothing and is only logged as an error.
		Action action = actionMap.get(id);
		if (action != null)
			action.run();
		else
			Activator.logger.error("%s cannot provide action %s", this, id);
	}
	
	public Button getButtonForAction(String id, Composite parent)
	{
		ExtendedActionContributionItem eaci = new ExtendedActionContributionItem(getAction(id));
		eaci.fill(parent);
		return (Button) eaci.getWidget();
	}

	public void addAction(Action action, String id)
	{
		Assert.isNotNull(action);
		Assert.isNotNull(id);
		action.setId(id);
		addAction(action);
	}

	public void addAction(Action action)
	{
		Assert.isNotNull(action);
		Assert.isNotNull(action.getId());
		// A second action with an id already present fails this assertion instead of replacing the
		// first.
		Assert.isTrue(
				!actionMap.containsKey(action.getId()),
				String.format("ID already registered %s", action.getId()));
		actionMap.put(action.getId(), action);
	}

	public void contributeToMenu(IMenuManager manager, String location)
	{
		// HashMap order is unspecified, so the menu order need not match registration order.
		for (Action action : actionMap.values())
			manager.insertBefore(location, action);
	}

	@Override
	public Action[] getActions()
	{
		return actionMap.values().toArray(new Action[0]);
	}

	protected abstract void makeActions();
}
