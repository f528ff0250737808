package org.d2002.swt.widget.wizard3;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;

/**
 * The Group basic class.<br>
 * It add 2 NutShellPages : first page and last page. The first page is the <b>new destination</b> of the previous group (or first wizard page also). The last page is the <b>new provenance</b> of the next group
 * (or wizard ending also). <br>
 * By extending the enterGroup or exitGroup methods, you can execute an action when entering/or existing a group
 */
public abstract class AbstractWizardGroup3<G extends AbstractWizardGroup3<?>> {
    public static final String UNDEFINED = "AbstractWizardPage3.undefined";
    public static final String FINISHPAGE = "AbstractWizardPage3.finishpage";
    public static final String GROUPEND = "AbstractWizardPage3.groupened";

    private WeakReference<AbstractWizard3> wizardWR;
    private List<Object> childList = new ArrayList<Object>();
    private String name;

    private NutShellPage firstPage;


    private NutShellPage lastPage;

    private WeakReference<G> groupWR;

    public AbstractWizardGroup3(String ID) {
        name = ID;
        firstPage = new NutShellPage(ID + ".FIRST") {
            @Override
            protected void skipPage(boolean goNext) {
                enterGroup();
            }
        };

        lastPage = new NutShellPage(ID + ".LAST") {

            @Override
            protected void skipPage(boolean goNext) {
                exitGroup();
            }
        };
    }

    public String getName() {
        return name;
    }

    public Object[] getChildren() {
        return childList.toArray();
    }

    protected Object getFirstChild() {
        return childList.get(0);
    }

    protected Object getLastChild() {
        return childList.get(childList.size() - 1);
    }

    public void addPage(AbstractWizardPage3 page) {
        Assert.isTrue(getWizard() == null, "Page cannot be added once the wizard is open");
        childList.add(page);
    }

    public void addGroup(AbstractWizardGroup3 group) {
        Assert.isTrue(getWizard() == null, "Group cannot be added once the wizard is open");
        childList.add(group);
    }

    public void setGroup(G group) {
        groupWR = new WeakReference<G>(group);
    }

    @SuppressWarnings("unchecked")
    public G getGroup() {
        if (groupWR == null) {
            return null;
        } else {
            return groupWR.get();
        }
    }

    public void setNextPageID(String id) {
        lastPage.setNextPageID(id);
    }

    public AbstractWizard3 getWizard() {
        if (wizardWR == null) {
            return null;
        } else {
            return wizardWR.get();
        }
    }

    /**
     * First adds the first page of the group to the wizard. Then sets the group as parent for each direct page / group and adds it. This will recursively call the setWizard for a group if a group is a
     * child of this group. Finally adds the last page of the group.
     * 
     * @param wizard
     */
    @SuppressWarnings("unchecked")
    public void setWizard(AbstractWizard3 wizard) {
        this.wizardWR = new WeakReference<AbstractWizard3>(wizard);

        getWizard().superAddPage(firstPage);

        for (Object child : childList) {
            if (child instanceof AbstractWizardPage3) {
                ((AbstractWizardPage3) child).setGroup(this);
                this.getWizard().superAddPage((AbstractWizardPage3) child);
                continue;
            }
            if (child instanceof AbstractWizardGroup3) {
                ((AbstractWizardGroup3) child).setGroup(this);
                ((AbstractWizardGroup3) child).setWizard(getWizard());
                continue;
            }
            throw new RuntimeException("Invalid page/group type " + child);
        }


        getWizard().superAddPage(lastPage);

    }


    NutShellPage getLastPage() {
        return lastPage;
    }

    protected void enterGroup() {}

    protected void exitGroup() {}

}
