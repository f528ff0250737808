/*
 * An SWT ToolBar that also owns the view sites created through addView. Disposing the toolbar
 * first disposes each site and clears the list, then disposes the toolbar itself.
 */
package org.d2002.mytrain.core.rwt;

import java.util.ArrayList;
import java.util.List;

import org.d2002.mytrain.core.rwt.internal.MyTrainEntryPointViewSite;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;

public class MyTrainToolBar extends ToolBar {
	private List<MyTrainEntryPointViewSite> viewSiteList = new ArrayList<MyTrainEntryPointViewSite>();
	
	
	
	public MyTrainToolBar(final Composite parent, final int style) {
		super(parent, style);
	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}
	
	@Override
	public void dispose() {
		for (MyTrainEntryPointViewSite viewSite:viewSiteList)
			viewSite.dispose();
		viewSiteList.clear();
		super.dispose();
	}
	

	/**
	 * Each call creates and keeps a new site, even when the same ID is passed again.
	 */
	public void addView(final String ID) {
		final MyTrainEntryPointViewSite viewSite = new MyTrainEntryPointViewSite(this, ID);
		viewSiteList.add(viewSite);
	}
	
	/**
	 * Returns a copy, so callers cannot change the internal list.
	 */
	public List<MyTrainEntryPointViewSite> getViewSites() {
		return new ArrayList<MyTrainEntryPointViewSite>(this.viewSiteList);
	}
}
