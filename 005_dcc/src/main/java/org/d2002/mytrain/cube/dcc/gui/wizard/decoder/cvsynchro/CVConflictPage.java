/*
 * Builds a wizard page that lists the address, the user ID and each CV in CONFLICT status when the
 * MyCube and decoder values disagree, one row per item. Each row lets the user choose to read the
 * decoder value or write the MyCube one. skip decides whether the page is shown at all. When
 * reached going forward, showPage clears the group's conflict read and write lists and rebuilds
 * the rows. Each row's toggle calls planAction, which puts the CVs behind that row into one of
 * those two lists and shows the value that will be kept; the controller field must be set, by skip
 * or showPage, before planAction or isUserIDConflict runs.
 */
package org.d2002.mytrain.cube.dcc.gui.wizard.decoder.cvsynchro;

import java.util.ArrayList;
import java.util.List;

import org.d2002.mytrain.core.emf.ewidget.ewizard.EWizardPage3;
import org.d2002.mytrain.core.manager.factory.FactoryManager;
import org.d2002.mytrain.cube.dcc.controller.decoder.DecoderController;
import org.d2002.mytrain.cube.dcc.controller.util.DccHelper;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.ConfigurationVariable;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.ConfigurationVariableStatus;
import org.d2002.mytrain.cube.dcc.model.cube_dcc.Decoder;
import org.d2002.swt.util.SWTHelper;
import org.d2002.swt.widget.onoff.OnOffButton;
import org.d2002.util.misc.FontHelper;
import org.d2002.util.misc.Misc;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wb.swt.SWTResourceManager;

public class CVConflictPage extends EWizardPage3<Decoder, CVSynchroGroup> {

  /**
   * Indexes of the special rows; being negative, they let planAction's switch tell them apart from
   * rows indexed by a CV number, which fall to its default branch.
   */
  public final static int HEADERINDEX = -1;
  public final static int USERIDINDEX = -2;
  public final static int ADDRINDEX = -3;

  public final static String ID = CVConflictPage.class.getCanonicalName();

  private Label lblMessage;
  private Label lblAdresse;
  private Label lblValeurMycube;
  private Label lblAction;
  private Label lblValeurDecodeur;
  private Label lblUnused1;
  private Label lblUnused2;
  private Label lblUnused3;
  private OnOffButton onOffButton;
  private Label lblUnused4;
  private Label lblUnused5;
  private ScrolledComposite scrolledComposite;
  private Composite tableComposite;
  private Composite cmpRow1;
  private Composite cmpUnused;
  private Label lblUnused6;
  private Label lblUnused7;

  public CVConflictPage() {
    super(ID);
    setTitle("Synchronisation du décodeur");
    setDescription("Certains conflits dans l'adresse, l'indentification ou les CV du décodeur ont été détectés.");
  }

  /**
   * The header row goes straight into parent, outside the scrolled area, so it stays visible while
   * the data rows scroll beneath it.
   */
  public void createPageContent(Composite parent) {
    GridLayout gl_composite = new GridLayout(1, false);
    gl_composite.horizontalSpacing = 0;
    gl_composite.marginHeight = 0;
    gl_composite.verticalSpacing = 0;
    gl_composite.marginWidth = 0;
    parent.setLayout(gl_composite);

    createRow(parent, HEADERINDEX, "Information", "MyCube", "Decodeur", false);

    scrolledComposite = new ScrolledComposite(parent, SWT.BORDER | SWT.V_SCROLL);
    GridData gd_scrolledComposite = new GridData(SWT.FILL, SWT.FILL, false, false, 1, 1);
    gd_scrolledComposite.heightHint = 300;
    scrolledComposite.setLayoutData(gd_scrolledComposite);
    scrolledComposite.setExpandHorizontal(true);
    scrolledComposite.setExpandVertical(true);
    scrolledComposite.setAlwaysShowScrollBars(true);

    tableComposite = new Composite(scrolledComposite, SWT.NONE);
    GridLayout gl_tableComposite = new GridLayout(1, false);
    gl_tableComposite.horizontalSpacing = 0;
    gl_tableComposite.marginHeight = 0;
    gl_tableComposite.verticalSpacing = 0;
    gl_tableComposite.marginWidth = 0;
    tableComposite.setLayout(gl_tableComposite);
    // Placeholder row with empty texts, so the table has content before any data; showPage
    // disposes it when it rebuilds the rows.
    createRow(tableComposite, HEADERINDEX, "", "", "", false);


    scrolledComposite.setContent(tableComposite);
    // The minimum size is what makes the vertical scroll bar appear once the rows grow taller than
    // the 300 pixel height hint.
    scrolledComposite.setMinSize(tableComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT));

  }

  /**
   * Stripe counter for data rows, reset to 0 by showPage before each rebuild.
   */
  private int order = 0;
  /**
   * Null until skip or showPage fetches it; planAction and isUserIDConflict dereference it.
   */
  private DecoderController controller;

  /**
   * Builds one row of fixed 500x24 size. For any index other than HEADERINDEX it adds a read/write
   * toggle whose state is recorded through planAction.
   */
  private void createRow(Composite parent, final int index, String label, String rawValue, String rawDecoderValue,
      boolean read) {

    String decoderValue = Misc.Nz(rawDecoderValue, "non lu");
    String value = Misc.Nz(rawValue, "<erreur>");

    Composite composite = new Composite(parent, index == HEADERINDEX ? SWT.BORDER : SWT.NONE);
    GridData gd_composite = new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1);
    gd_composite.heightHint = 24;
    gd_composite.widthHint = 500;
    composite.setLayoutData(gd_composite);

    // Data rows alternate light blue and white; since order starts at 0 and is post-incremented,
    // the first data row is blue and the second white.
    if (index == HEADERINDEX) {
      composite.setBackground(SWTResourceManager.getColor(SWT.COLOR_TITLE_BACKGROUND));
      composite.setForeground(SWTResourceManager.getColor(SWT.COLOR_WHITE));

    } else if (Math.abs(order++) % 2 == 0) {
      composite.setBackground(SWTResourceManager.getColor(185, 223, 255));
    } else {
      composite.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
    }

    // The row composite has no layout, so children are placed with setBounds: columns at x 4, 104,
    // 304 and 404, each 92 wide, with the toggle at x 200 between the MyCube and decoder values.
    Label lblDataName = new Label(composite, SWT.NONE);
    lblDataName.setBounds(4, 4, 92, 16);
    FontHelper.modifyFont(lblDataName, SWT.BOLD, null, null, null);
    lblDataName.setText(label);
    lblDataName.setBackground(composite.getBackground());
    lblDataName.setForeground(composite.getForeground());
    lblDataName.setAlignment(SWT.CENTER);

    Label lblValue = new Label(composite, SWT.NONE);
    lblValue.setBounds(104, 4, 92, 16);
    lblValue.setText(value);
    lblValue.setBackground(composite.getBackground());
    lblValue.setForeground(composite.getForeground());
    lblValue.setAlignment(SWT.CENTER);

    if (index == HEADERINDEX) {
      FontHelper.modifyFont(lblValue, SWT.BOLD, null, null, null);
    }

    Label lblDecoderValue = new Label(composite, SWT.NONE);
    lblDecoderValue.setBounds(304, 4, 92, 16);
    lblDecoderValue.setText(decoderValue);
    lblDecoderValue.setBackground(composite.getBackground());
    lblDecoderValue.setForeground(composite.getForeground());
    lblDecoderValue.setAlignment(SWT.CENTER);
    if (index == HEADERINDEX) {
      FontHelper.modifyFont(lblDecoderValue, SWT.BOLD, null, null, null);
    }

    // "Finale" is the header's column title; on data rows planAction overwrites it at once with
    // the chosen value.
    final Label lblFinalValue = new Label(composite, SWT.NONE);
    lblFinalValue.setBounds(404, 4, 92, 16);
    lblFinalValue.setText("Finale");
    lblFinalValue.setBackground(composite.getBackground());
    lblFinalValue.setForeground(composite.getForeground());
    lblFinalValue.setAlignment(SWT.CENTER);
    if (index == HEADERINDEX) {
      FontHelper.modifyFont(lblFinalValue, SWT.BOLD, null, null, null);
    }

    // Header rows get no toggle, so planAction never runs with HEADERINDEX.
    if (index != HEADERINDEX) {
      final OnOffButton onOffButton = new OnOffButton(composite, SWT.NONE);
      onOffButton.setBounds(200, 2, 96, 20);
      onOffButton.setCheckedLabel("Lire");
      onOffButton.setUncheckedLabel("Ecrire");
      // The unchecked colours are copied from the checked ones, so "Lire" and "Ecrire" are told
      // apart by label only.
      onOffButton.setUncheckedColor(onOffButton.getCheckedColor());
      onOffButton.setUncheckedLabelColor(onOffButton.getCheckedLabelColor());
      onOffButton.setBackground(composite.getBackground());

      onOffButton.addSelectionListener(new SelectionListener() {
        @Override
        public void widgetSelected(SelectionEvent e) {
          planAction(onOffButton.getSelection(), index, lblFinalValue, value, decoderValue);
        }

        @Override
        public void widgetDefaultSelected(SelectionEvent e) {
        }
      });
      // planAction is called directly rather than relying on the listener, so the initial choice
      // is recorded in the group lists and shown in the final label.
      onOffButton.setSelection(read);
      planAction(read, index, lblFinalValue, value, decoderValue);
    }

  }

  /**
   * Resolves the row index to its CVs: all address-related CVs, all user-ID-related CVs, or the
   * single CV with that number. Files them under read or write, then shows the decoder value for
   * read or the MyCube value for write.
   */
  private void planAction(boolean read, int index, Label lblFinalValue, String value, String decoderValue) {
    List<ConfigurationVariable> cvList = new ArrayList<>();
    switch (index) {
      case ADDRINDEX:
        cvList.addAll(controller.getCVs(DccHelper.addressRelatedCVList));
        break;
      case USERIDINDEX:
        cvList.addAll(controller.getCVs(DccHelper.userIDRelatedCVList));
        break;
      default:
        cvList.add(controller.getCV(index));
    }

    if (cvList.size() > 0) {
      // remove all related CV
      getGroup().getConflictReadCVList().removeAll(cvList);
      getGroup().getConflictWriteCVList().removeAll(cvList);
      // add to designated list
      if (read) {
        getGroup().getConflictReadCVList().addAll(cvList);
      } else {
        getGroup().getConflictWriteCVList().addAll(cvList);
      }
    }
    // set label UI
    lblFinalValue.setText(read ? decoderValue : value);
  }

  /**
   * Returns true to skip the page when the decoder is not on the programming track or nothing
   * conflicts. The address is checked first, needing no controller; the controller is fetched
   * before the user ID check, which uses it.
   */
  public boolean skip(boolean goNext) {

    if (!getGroup().isDecoderOnProgrammingTrack()) {
      return true;
    }

    if (isAddressConflict()) {
      return false;
    }

    controller = (DecoderController) FactoryManager.getInstance().getController(getModel(), true);
    if (isUserIDConflict()) {
      return false;
    }

    // With address and user ID in agreement, the page is skipped only if no CV is in CONFLICT
    // status.
    if (controller.getCVByStatus(ConfigurationVariableStatus.CONFLICT).size() == 0) {
      return true;
    }

    return false;
  }

  @Override
  protected void showPage(boolean goNext) {
    // Rows are rebuilt only when arriving forward; coming back keeps the existing rows and the
    // choices already recorded.
    if (goNext) {
      // init
      getGroup().getConflictReadCVList().clear();
      getGroup().getConflictWriteCVList().clear();

      controller = (DecoderController) FactoryManager.getInstance().getController(getModel(), true);

      // empty all tableComposite children
      SWTHelper.disposeAllChildren(tableComposite);

      order = 0;
      if (isAddressConflict()) {
        createRow(tableComposite, ADDRINDEX, "Adresse", getModel().getAddress(), getModel().getProgrammedAddress(),
            false);
      }

      if (isUserIDConflict()) {
        // The decoder's user ID is rebuilt from two CVs, the first as the high byte: decoder
        // values 3 and 232 give 3 << 8 + 232 = 1000. If either is -1, the row shows "non lu".
        createRow(tableComposite, USERIDINDEX, "Identifiant", Integer.toString(getModel().getUserID()),
            controller.getCV(DccHelper.userIDRelatedCVList[0]).getDecoderValue() == -1
                || controller.getCV(DccHelper.userIDRelatedCVList[1]).getDecoderValue() == -1 ? "non lu" : Integer
            .toString((controller.getCV(DccHelper.userIDRelatedCVList[0]).getDecoderValue() << 8)
                + controller.getCV(DccHelper.userIDRelatedCVList[1]).getDecoderValue()),
            false);
      }

      // Rows for plain CVs use the CV number as index, which planAction passes to
      // controller.getCV.
      for (ConfigurationVariable cv : controller.getCVByStatus(ConfigurationVariableStatus.CONFLICT)) {
        createRow(tableComposite, cv.getNumber(), "CV " + cv.getNumber(), Integer.toString(cv.getValue()),
            cv.getDecoderValue() == -1 ? "non lu" : Integer.toString(cv.getDecoderValue()), false);
      }

      tableComposite.layout();
      tableComposite.update();
      tableComposite.pack();

      // The minimum size is recomputed from the new rows so the scrolled area matches the rebuilt
      // table.
      scrolledComposite.setMinSize(tableComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
      scrolledComposite.layout();
      scrolledComposite.update();
      scrolledComposite.pack();

    }
  }

  private boolean isAddressConflict() {
    // Compares the model's address with the programmed address using equals, so any difference
    // makes an address row.
    return !getModel().getAddress().equals(getModel().getProgrammedAddress());
  }

  private boolean isUserIDConflict() {
    // The user ID is in conflict unless both of its CVs are SYNCHRONIZED; a CV in any other status
    // counts as a conflict.
    if (controller.isCVStatus(DccHelper.userIDRelatedCVList[0], ConfigurationVariableStatus.SYNCHRONIZED)
        && controller.isCVStatus(DccHelper.userIDRelatedCVList[1], ConfigurationVariableStatus.SYNCHRONIZED)) {
      return false;
    } else {
      return true;
    }
  }
}
