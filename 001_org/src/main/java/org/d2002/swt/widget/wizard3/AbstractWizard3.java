package org.d2002.swt.widget.wizard3;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.d2002.util.Activator;
import org.d2002.util.misc.IPropertyProvider;
import org.d2002.util.misc.Properties;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.dialogs.IPageChangedListener;
import org.eclipse.jface.dialogs.IPageChangingListener;
import org.eclipse.jface.dialogs.PageChangedEvent;
import org.eclipse.jface.dialogs.PageChangingEvent;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;

public class AbstractWizard3 extends Wizard implements IPropertyProvider {



    protected static boolean open(final AbstractWizard3 wiz) {
        wiz.setWizardDialog(new WizardDialog(Display.getCurrent().getActiveShell(), wiz) {

            @Override
            protected void nextPressed() {
                wiz.hideCurrentPage(true);
                AbstractWizardPage3.activateSkippedPageTracking();
                super.nextPressed();
            }

            @Override
            protected void backPressed() {
                wiz.hideCurrentPage(false);
                super.backPressed();
            }

            @Override
            protected void finishPressed() {
                wiz.hideCurrentPage(true);
                super.finishPressed();
            }

            @Override
            public void showPage(IWizardPage page) {

                super.showPage(page);
            }

            @Override
            protected void update() {
                AbstractWizardPage3.deactivateSkippedPageTracking();
                super.update();
            }


        });
        wiz.getWizardDialog().create();

        if (wiz.getWizardDialog().open() != WizardDialog.CANCEL)
            return true;
        else
            return false;
    }

    private void hideCurrentPage(final boolean goNext) {
        if (currentPage != null) {
            try {
                currentPage.hidePage(goNext);
            } catch (final Throwable e) {
                Activator.logger.openErrorBox("hide(" + currentPage.getName() + ")", e);
            }
        }

    }

    private AbstractWizardPage3 currentPage = null;
    private IPageChangedListener listener = new IPageChangedListener() {

        public void pageChanged(final PageChangedEvent event) {
            try {
                if (!(event.getSelectedPage() instanceof AbstractWizardPage3)) {
                    return;
                }

                AbstractWizardPage3 page = (AbstractWizardPage3) event.getSelectedPage();
                List<AbstractWizardPage3> list = AbstractWizardPage3.getAndResetSkippedPageList();
                boolean goNext = list == null ? false : true;

                if (list != null)
                    for (AbstractWizardPage3 spage : list) {
                        spage.skipPage(goNext);
                    }
                currentPage = page;
                if (currentPage != null) {
                    try {
                        currentPage.showPage(goNext);
                    } catch (final Throwable e) {
                        Activator.logger.openErrorBox("show(" + currentPage.getName() + ")", e);
                    }
                }


            } catch (final Throwable e) {
                Activator.logger.openErrorBox("pageChange(" + currentPage.getName() + ")", e);
            }
        }
    };

    private WeakReference<WizardDialog> dialogWR;

    private void setWizardDialog(WizardDialog wd) {
        dialogWR = new WeakReference<WizardDialog>(wd);
        wd.addPageChangedListener(listener);
        wd.addPageChangingListener(new IPageChangingListener() {

            public void handlePageChanging(PageChangingEvent event) {

            }

        });
    }

    public WizardDialog getWizardDialog() {
        return dialogWR.get();
    }

    public IWizardPage getCurrentPage() {
        return getWizardDialog().getCurrentPage();
    }

    @Override
    public boolean performFinish() {
        return true;
    }

    private boolean pagesLoaded = false;
    private List<Object> childList = new ArrayList<Object>();

    protected List<Object> getChildren() {
        return childList;
    }

    /**
     * Adds a page to this wizard. The page is only handed to the underlying wizard when the pages are loaded
     */
    @Override
    public void addPage(IWizardPage page) {
        Assert.isTrue(!pagesLoaded, "Page cannot be added once the wizard is open");
        Assert.isTrue(page instanceof AbstractWizardPage3, "Invalid wizard page type " + page);
        childList.add(page);
    }

    void superAddPage(IWizardPage page) {
        super.addPage(page);
    }



    public void addGroup(AbstractWizardGroup3 group) {
        Assert.isTrue(!pagesLoaded, "Page cannot be added once the wizard is open");
        childList.add(group);
    }


    @SuppressWarnings("unchecked")
    @Override
    public final void addPages() {
        this.loadPages();
    }

    protected boolean isPageLoaded() {
        return pagesLoaded;
    }

    protected void loadPages() {
        for (Object child : getChildren()) {


            if (child instanceof AbstractWizardPage3) {
                superAddPage((AbstractWizardPage3) child);
                continue;
            }
            if (child instanceof AbstractWizardGroup3) {
                ((AbstractWizardGroup3) child).setWizard(this);
                continue;
            }
            throw new RuntimeException("Invalid page/group type " + child);
        }
        pagesLoaded = true;
    }

    /**
     * Return true only if finish is legal now
     */
    @Override
    public boolean canFinish() {
        IWizardPage page = getCurrentPage();
        if (page.isPageComplete() && page.getNextPage() == null)
            return true;
        else
            return false;
    }

    public void moveNext() {
        hideCurrentPage(true);
        AbstractWizardPage3.activateSkippedPageTracking();
        AbstractWizardPage3 page = (AbstractWizardPage3) getCurrentPage().getNextPage();
        if (page == null) {
            AbstractWizardPage3.deactivateSkippedPageTracking();
            AbstractWizardPage3.getAndResetSkippedPageList();
            return;
        }
        getWizardDialog().showPage(page);
    }

    public void movePrevious() {
        hideCurrentPage(false);
        AbstractWizardPage3 page = (AbstractWizardPage3) getCurrentPage().getPreviousPage();
        if (page == null)
            return;
        getWizardDialog().showPage(page);
    }


    @Override
    public IWizardPage getStartingPage() {
        AbstractWizardPage3 page = (AbstractWizardPage3) super.getStartingPage();
        AbstractWizardPage3.activateSkippedPageTracking();

        while (page != null && page.skip(true)) {
            page.skipPage(true);
            page = page.getNextPage();
        }
        AbstractWizardPage3.deactivateSkippedPageTracking();
        return page;
    }


    //
    // Suite avec propriétés
    //
    private IPropertyProvider properties = new Properties();

    public Object getProperty(String key) {
        return properties.getProperty(key);
    }

    public Object getProperty(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }

    public Object setProperty(String key, String value) {
        return properties.setProperty(key, value);
    }

    public <T> Object getPropertyObject(String key, Class<T> clazz) {
        return properties.getPropertyObject(key);
    }

    public Object getPropertyObject(String key) {
        return properties.getPropertyObject(key);
    }

    public void setPropertyObject(String key, Object value) {
        properties.setPropertyObject(key, value);
    }

    public boolean getPropertyBoolean(String key, boolean defaultValue) {
        return properties.getPropertyBoolean(key, defaultValue);
    }

    public void setPropertyBoolean(String key, boolean value) {
        properties.setPropertyBoolean(key, value);

    }

    public byte getPropertyByte(String key, byte defaultValue) {
        return properties.getPropertyByte(key, defaultValue);
    }

    public void setPropertyByte(String key, byte value) {
        properties.setPropertyByte(key, value);
    }

    public int getPropertyInteger(String key, int defaultValue) {
        return properties.getPropertyInteger(key, defaultValue);
    }

    public void setPropertyInteger(String key, int value) {
        properties.setPropertyInteger(key, value);
    }

    public long getPropertyLong(String key, long defaultValue) {
        return properties.getPropertyLong(key, defaultValue);
    }

    public void setPropertyLong(String key, long value) {
        properties.setPropertyLong(key, value);
    }

    public boolean hasProperty(String id) {
        return properties.hasProperty(id);
    }


}
