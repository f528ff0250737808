package org.d2002.swt.widget.wizard3;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.d2002.swt.util.SWTHelper;
import org.d2002.util.Activator;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.WizardPage;

/**
 * This class is the base class for a wizard page.<br>
 * <b>It cannot be used directly by the user. <br>
 * It must be extended
 */
public abstract class AbstractWizardPage3<G extends AbstractWizardGroup3<?>> extends WizardPage {

    public static final String UNDEFINED = "AbstractWizardPage3.undefined";
    public static final String FINISHPAGE = "AbstractWizardPage3.finishpage";
    public static final String GROUPEND = "AbstractWizardPage3.groupened";

    private WeakReference<G> groupWR;
    

    public AbstractWizardPage3(String ID) {
        super(ID);
    }

    /**
     * Should be overriden to skip the page. <br>
     * The "skipPage" method will be called to for extra action to be performed when skipping a page (for example, asssignment a proper value that would have been set by user activity)
     */
    public boolean skip(boolean goNext) {
        return false;
    }

    // Let user override to do something
    /**
     * This is the method called just before a page is shown by Wizard. This provides an easy way to add information to a page without having to override the "setVisible" method.
     */
    protected void showPage(boolean goNext) {}

    /**
     * This is the method called just before a page is hidden. This provides an easy way to add information to a page without having to override the "setVisible" method.
     */
    protected void hidePage(boolean goNext) {}

    /**
     * This is the method used to perform actions when a page is skipped.
     */
    protected void skipPage(boolean goNext) {}

    @Override
    public String getName() {
        return super.getName();
    }

    @Override
    public AbstractWizard3 getWizard() {
        return (AbstractWizard3) super.getWizard();
    }

    /**
     * Must not be called directly by the user
     * 
     * @param group
     */
    void setGroup(G group) {
        this.groupWR = new WeakReference<G>(group);
    }

    @SuppressWarnings("unchecked")
    public G getGroup() {
        if (groupWR == null) {
            return null;
        } else {
            return groupWR.get();
        }
    }


    // The page destination
    private String nextPageID = UNDEFINED;


    public AbstractWizardPage3<G> setNextPageID(String nextPageID) {
        this.nextPageID = nextPageID;
        return this;
    }

    private static List<AbstractWizardPage3> skippedPageList = null;
    private static boolean skippedPageTrackingActivated = false;

    /**
     * This will activate the tracking for skipped pages It is not intended to be used by the user
     */
    static void activateSkippedPageTracking() {
        skippedPageList = new ArrayList<AbstractWizardPage3>();
        skippedPageTrackingActivated = true;
    }

    static void deactivateSkippedPageTracking() {
        skippedPageTrackingActivated = false;
    }

    static List<AbstractWizardPage3> getAndResetSkippedPageList() {
        List<AbstractWizardPage3> res = skippedPageList;
        skippedPageList = null;
        return res;
    }

    /**
     * This is the main Method which controls the next page (user = override the method, without your own super call)
     */
    @Override
    public AbstractWizardPage3 getNextPage() {
        AbstractWizardPage3 page = getNextPageImpl();

        while (page != null && page.skip(true)) {

            if (skippedPageTrackingActivated)
                skippedPageList.add(page);
            page = (AbstractWizardPage3) page.getNextPage();
        }
        return page;
    }

    /**
     * This is the main Method which controls the previous page (user = override the method, without your own super call)
     */
    @Override
    public AbstractWizardPage3 getPreviousPage() {
        AbstractWizardPage3 page = (AbstractWizardPage3) super.getPreviousPage();
        while (page != null && page.skip(false)) {
            page = (AbstractWizardPage3) page.getPreviousPage();
        }
        return page;
    }

    private AbstractWizardPage3 getNextPageImpl() {
        String correctedNextPageID = nextPageID;
        if (correctedNextPageID == null || correctedNextPageID.equals(UNDEFINED))
            return superGetNextPage();
        if (correctedNextPageID.equals(FINISHPAGE))
            return null;

        if (correctedNextPageID.equals(GROUPEND))

            return getGroup().getLastPage();

        return (AbstractWizardPage3) getWizard().getPage(correctedNextPageID);
    }

    public AbstractWizardPage3 superGetNextPage() {
        return (AbstractWizardPage3) super.getNextPage();
    }


    public boolean isVisible() {
        return getControl().isVisible();
    }

    protected void moveNext() {
        SWTHelper.runInsideGUI(500, getControl(), new Runnable() {
            public void run() {
                getWizard().moveNext();
            }
        });
    }

    protected void movePrevious() {
        SWTHelper.runInsideGUI(1, getControl(), new Runnable() {
            public void run() {
                getWizard().movePrevious();
            }
        });
    }

    public void runLongTask(IRunnableWithProgress runnable, boolean moveNextOnCompletion) {
        try {
            getWizard().getWizardDialog().run(true, false, runnable);
            if (moveNextOnCompletion)
                moveNext();
        } catch (Exception e) {
            Activator.logger.openErrorBox(e);
        }
    }
}
