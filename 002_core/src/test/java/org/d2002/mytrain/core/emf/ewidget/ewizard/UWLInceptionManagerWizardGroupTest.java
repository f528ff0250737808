/*
 * Checks that an error reported to a wizard group becomes a page that a real wizard dialog can
 * build. An empty group takes the error through UWLInceptionManagerWizardGroup. Its first child is
 * then added to a plain wizard.
 */
package org.d2002.mytrain.core.emf.ewidget.ewizard;

import static org.junit.Assert.assertNotNull;

import org.d2002.swt.widget.wizard3.AbstractWizardGroup3;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.rap.rwt.internal.lifecycle.PhaseId;
import org.eclipse.rap.rwt.testfixture.TestContext;
import org.eclipse.rap.rwt.testfixture.internal.Fixture;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Rule;
import org.junit.Test;

/**
 * A contribution to a wizard group that fails, as FactoryManager reports it to the group.
 */
public class UWLInceptionManagerWizardGroupTest {

	@Rule
	public TestContext context = new TestContext();

	@Test
	public void failedContributionIsShownAsAPageOfTheWizard() {
		Display display = new Display();
		Fixture.fakePhase(PhaseId.PROCESS_ACTION);
		// The empty braces make an anonymous subclass, which is the only way the group is created
		// here.
		AbstractWizardGroup3<?> group = new AbstractWizardGroup3<AbstractWizardGroup3<?>>("group") {
		};
		new UWLInceptionManagerWizardGroup(group).addErrorMessage("java.lang.Exception: contribution", new Exception("contribution"));
		Wizard wizard = new Wizard() {
			@Override
			public boolean performFinish() {
				return true;
			}
		};
		// The cast assumes that the error became the group's first child and that it is a wizard
		// page.
		IWizardPage page = (IWizardPage) group.getChildren()[0];
		wizard.addPage(page);

		WizardDialog dialog = new WizardDialog(new Shell(display), wizard);
		dialog.create();
		// dialog.create() builds the pages' controls, so a control here shows that the error page
		// rendered.
		assertNotNull(page.getControl());
	}
}
