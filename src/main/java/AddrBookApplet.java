/*
 * Shows the address book table in an applet: a letter Choice, a list of matching entries, New,
 * Edit and Delete buttons and a status line. init builds the components through lazy getters,
 * registers the applet as listener for all of them, fills the Choice with A to Z and opens the
 * JDBC connection kept in con. Each event goes through actionPerformed or itemStateChanged to a
 * connEtoM method whose catch sends failures to handleException, so errors reach the status line
 * instead of escaping the event thread. refreshEntriesList is the one place that reloads the list,
 * and EntryFrame calls it back after a save.
 */
import java.awt.Frame;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Acts as its own ActionListener and ItemListener, so both handlers tell events apart by comparing
 * the source with the components returned by the lazy getters.
 */
public class AddrBookApplet extends java.applet.Applet implements java.awt.event.ActionListener, java.awt.event.ItemListener {
  private java.awt.Button ivjNewButton = null;

  private java.awt.Panel ivjButtonsGrid = null;
  private java.awt.GridLayout ivjButtonsGridGridLayout = null;
  private java.awt.Panel ivjRightPanel = null;
  private java.awt.Label ivjStatusLine = null;
  private java.awt.Label ivjTitleLabel = null;
  private java.awt.Button ivjDeleteButton = null;
  private java.awt.Button ivjEditButton = null;
  private java.awt.Choice ivjLetterChoice = null;
  private java.awt.Label ivjSeparator = null;
  /**
   * Its enabled state records whether the last refresh found any rows, and the Edit and Delete
   * buttons copy that state on list events.
   */
  private EntryList ivjEntryList = null;
  /**
   * Opened once in init and shared with Entry, EntryCollection and every EntryFrame; it is
   * assigned only when loading the driver and connecting both succeed.
   */
  private Connection con;

  public AddrBookApplet() {
    super();
  }
  /**
   * The checks are separate ifs, but each button is a distinct object, so at most one branch runs
   * per event.
   */
  public void actionPerformed(java.awt.event.ActionEvent e) {
    if (e.getSource() == getEditButton())
      connEtoM4(e);
	  if (e.getSource() == getNewButton())
      connEtoM5(e);
      if (e.getSource() == getDeleteButton())
      connEtoM6(e);
  }

 /**
  * Reloads the list whenever a different letter is picked in the Choice.
  */
 private void connEtoM1(java.awt.event.ItemEvent event) {
	try {
	 refreshEntriesList();
	}
	 catch(Throwable ivjExc) { handleException(ivjExc); }
}

	/**
	 * Edit is enabled exactly when the list is enabled, that is when the last refresh found at
	 * least one entry; this runs on every item event from the list, such as a selection.
	 */
	private void connEtoM2(java.awt.event.ItemEvent event) {
	try {
	 getEditButton().setEnabled(getEntryList().isEnabled());

	}
	 catch(Throwable ivjExc) { handleException(ivjExc); }
}

	/**
	 * Applies the same rule as connEtoM2 to the Delete button; both run for every list item event.
	 */
	private void connEtoM3(java.awt.event.ItemEvent event) {
	try {
	 getDeleteButton().setEnabled(getEntryList().isEnabled());

	}
	 catch(Throwable ivjExc) { handleException(ivjExc); }
}

  private void connEtoM4(java.awt.event.ActionEvent event) {
	try {
	 editEntry();
	}
	 catch(Throwable ivjExc) { handleException(ivjExc); }
}

  private void connEtoM5(java.awt.event.ActionEvent event) {
	try {
	 newEntry();
	}
	 catch(Throwable ivjExc) { handleException(ivjExc); }
}

  private void connEtoM6(java.awt.event.ActionEvent event) {
	try {
	 deleteEntry();

	}
	 catch(Throwable ivjExc) { handleException(ivjExc); }
}
/**
 * Deletes the row of the selected entry by its id, then reloads the list, which also disables Edit
 * and Delete until the next list selection.
 */
public void deleteEntry() throws SQLException {
  Entry entry=getEntryList().getSelectedEntry();
  Entry.delete(con, entry.id);
  refreshEntriesList();
}

  /**
   * Called when the applet is unloaded; closes the connection that init opened.
   */
  public void destroy() {
    try {
      if (con != null)
        con.close();
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
    super.destroy();
  }

  /**
   * Opens a separate window bound to the selected entry and the shared connection; the list is
   * reloaded later by that window's commit, not here.
   */
  public void editEntry() throws SQLException {
  Entry entry=getEntryList().getSelectedEntry();
  Frame frame = new EntryFrame(this, entry, con);
  frame.pack();
  frame.show();
}

  /**
   * Returns information about this applet.
   * @return java.lang.String
   */
  public String getAppletInfo() {
    return "AddrBookApplet created using VisualAge for Java.";
  }

  /**
   * Return the ButtonsGrid property value.
   * @return java.awt.Panel
   */
  private java.awt.Panel getButtonsGrid() {
    // The panel is created on the first call; the nested getButtonsGrid calls below run after the
    // field is assigned, so they return the new panel instead of recursing.
    if (ivjButtonsGrid == null) {
      try {
        ivjButtonsGrid = new java.awt.Panel();
        ivjButtonsGrid.setName("ButtonsGrid");
        ivjButtonsGrid.setLayout(getButtonsGridGridLayout());
        // Components stack in the order added: letter Choice, an empty spacer label, then New,
        // Edit and Delete, filling the five rows.
        getButtonsGrid().add(getLetterChoice(), getLetterChoice().getName());
        getButtonsGrid().add(getSeparator(), getSeparator().getName());
        getButtonsGrid().add(getNewButton(), getNewButton().getName());
        getButtonsGrid().add(getEditButton(), getEditButton().getName());
        getButtonsGrid().add(getDeleteButton(), getDeleteButton().getName());
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjButtonsGrid;
  }

  /**
   * Return the ButtonsGridGridLayout property value.
   * @return java.awt.GridLayout
   */
  private java.awt.GridLayout getButtonsGridGridLayout() {
    // The local variable hides the field of the same name, so the field stays null and each call
    // builds a fresh layout; it is called only from getButtonsGrid.
    java.awt.GridLayout ivjButtonsGridGridLayout = null;
    try {
      ivjButtonsGridGridLayout = new java.awt.GridLayout();
      // Five rows with the default zero columns give a single column of five cells, one per
      // component added to the grid.
      ivjButtonsGridGridLayout.setRows(5);
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
    return ivjButtonsGridGridLayout;
  }

  /**
   * Return the DeleteButton property value.
   * @return java.awt.Button
   */
  private java.awt.Button getDeleteButton() {
    if (ivjDeleteButton == null) {
      try {
        ivjDeleteButton = new java.awt.Button();
        ivjDeleteButton.setName("DeleteButton");
        // Starts enabled, but the refreshEntriesList call at the end of init disables it until the
        // list reports a selection.
        ivjDeleteButton.setEnabled(true);
        ivjDeleteButton.setLabel("Delete");
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjDeleteButton;
  }

  /**
   * Return the EditButton property value.
   * @return java.awt.Button
   */
  private java.awt.Button getEditButton() {
    if (ivjEditButton == null) {
      try {
        ivjEditButton = new java.awt.Button();
        ivjEditButton.setName("EditButton");
        ivjEditButton.setEnabled(true);
        ivjEditButton.setLabel("Edit...");
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjEditButton;
  }

  /**
   * Return the EntryList property value.
   * @return EntryList
   */
  private EntryList getEntryList() {
    if (ivjEntryList == null) {
      try {
        ivjEntryList = new EntryList();
        ivjEntryList.setName("EntryList");
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjEntryList;
  }

  /**
   * Return the LetterChoice property value.
   * @return java.awt.Choice
   */
  private java.awt.Choice getLetterChoice() {
    if (ivjLetterChoice == null) {
      try {
        ivjLetterChoice = new java.awt.Choice();
        ivjLetterChoice.setName("LetterChoice");
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjLetterChoice;
  }

  /**
   * Return the NewButton property value.
   * @return java.awt.Button
   */
  private java.awt.Button getNewButton() {
    if (ivjNewButton == null) {
      try {
        ivjNewButton = new java.awt.Button();
        ivjNewButton.setName("NewButton");
        ivjNewButton.setLabel("New...");
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjNewButton;
  }

  /**
   * Return the RightPanel property value.
   * @return java.awt.Panel
   */
  private java.awt.Panel getRightPanel() {
    if (ivjRightPanel == null) {
      try {
        ivjRightPanel = new java.awt.Panel();
        ivjRightPanel.setName("RightPanel");
        // The FlowLayout keeps the button grid at its preferred size in the East region instead of
        // stretching it to the applet's height.
        ivjRightPanel.setLayout(new java.awt.FlowLayout());
        ivjRightPanel.add(getButtonsGrid());
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjRightPanel;
  }

  /**
   * Return the Separator property value.
   * @return java.awt.Label
   */
  private java.awt.Label getSeparator() {
    if (ivjSeparator == null) {
      try {
        ivjSeparator = new java.awt.Label();
        ivjSeparator.setName("Separator");
        ivjSeparator.setText("");
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjSeparator;
  }

  /**
   * Return the StatusLine property value.
   * @return java.awt.Label
   */
  private java.awt.Label getStatusLine() {
    if (ivjStatusLine == null) {
      try {
        ivjStatusLine = new java.awt.Label();
        ivjStatusLine.setName("StatusLine");
        // Ready stays until the first refresh shows the entry count or an error replaces it.
        ivjStatusLine.setText("Ready");
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjStatusLine;
  }

  /**
   * Return the TitleLabel property value.
   * @return java.awt.Label
   */
  private java.awt.Label getTitleLabel() {
    if (ivjTitleLabel == null) {
      try {
        ivjTitleLabel = new java.awt.Label();
        ivjTitleLabel.setName("TitleLabel");
        ivjTitleLabel.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
        ivjTitleLabel.setText("Current entries on the Address Book table");
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjTitleLabel;
  }

  /**
   * Called whenever the part throws an exception.
   * @param exception java.lang.Throwable
   */
  private void handleException(Throwable exception) {

    // The message goes to the status line for the user, and the full trace goes to standard
    // output.
    getStatusLine().setText(exception.getMessage());
    System.out.println("--------- UNCAUGHT EXCEPTION ---------");
    exception.printStackTrace(System.out);
  }

  /**
   * Called before Applet is started.
   */
  public void init() {
    super.init();
    try {
      setName("AddrBookApplet");
      setLayout(new java.awt.BorderLayout());
      setBackground(java.awt.Color.lightGray);
      setSize(426, 240);
      add(getRightPanel(), "East");
      add(getTitleLabel(), "North");
      add(getStatusLine(), "South");
      add(getEntryList(), "Center");
      // Listeners are registered before the Choice is filled; programmatic addItem calls do not
      // fire item events in AWT, so no refresh runs while the letters are added.
      initConnections();
      //Load the initial choices
      for( char l='A'; l<='Z'; l++ ) {
        // The first item added becomes the selection, so the first list shows entries whose last
        // names start with A.
        getLetterChoice().addItem(String.valueOf(l));
      }
      //Connect to the database and populate the List.
      Class.forName("com.imaginary.sql.msql.MsqlDriver");
      String url = "jdbc:msql://localhost:1114/pim";
      con= DriverManager.getConnection(url, "nobody", "");
      refreshEntriesList();
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  /**
   * Initializes connections
   */
  private void initConnections() {
    getLetterChoice().addItemListener(this);
    getEntryList().addItemListener(this);
    getEditButton().addActionListener(this);
    getNewButton().addActionListener(this);
    getDeleteButton().addActionListener(this);
  }

  /**
   * A list event goes to both connEtoM2 and connEtoM3, so Edit and Delete are updated together.
   */
  public void itemStateChanged(java.awt.event.ItemEvent e) {
    if (e.getSource() == getLetterChoice())
      connEtoM1(e);
	  if (e.getSource() == getEntryList())
      connEtoM2(e);
      if (e.getSource() == getEntryList())
      connEtoM3(e);
  }

  /**
   * Starts the application.
   * @param args an array of command-line arguments
   */
  public static void main(java.lang.String[] args) {
    // Runs the applet as a standalone program; the frame comes from a test frame class loaded by
    // name, or is a plain Frame when that class cannot be loaded or created.
    try {
      java.awt.Frame frame;
      try {
      	Class aFrameClass = Class.forName("com.ibm.uvm.abt.edit.TestFrame");
      	frame = (java.awt.Frame) aFrameClass.newInstance();
      } catch (java.lang.Throwable ivjExc) {
      	frame = new java.awt.Frame();
      }
      Class iiCls = Class.forName("AddrBookApplet");
      ClassLoader iiClsLoader = iiCls.getClassLoader();
      // The applet is created through Beans.instantiate with its own class loader, then placed in
      // the frame's center with the frame sized to match.
      AddrBookApplet aAddrBookApplet = (AddrBookApplet)java.beans.Beans.instantiate(iiClsLoader, "AddrBookApplet");
      frame.add("Center", aAddrBookApplet);
      frame.setSize(aAddrBookApplet.getSize());
      frame.setVisible(true);
    } catch (Throwable exception) {
      System.err.println("Exception occurred in main() of java.applet.Applet");
      exception.printStackTrace(System.out);
    }
  }
/**
 * A null entry puts EntryFrame in insert mode, so its commitChanges calls insert instead of
 * update.
 */
public void newEntry() throws SQLException {
  Frame frame = new EntryFrame(this, null, con);
  frame.pack();
  frame.show();

}

  public void refreshEntriesList() throws SQLException {
  // A new query runs on every refresh, using the Choice's current letter; for B the list holds
  // entries whose last name starts with B, ordered by last and then first name.
  getEntryList().fill(new EntryCollection(con, getLetterChoice().getSelectedItem()));
  // Refilling drops the selection, so Edit and Delete are disabled until the list reports a new
  // item event.
  getEditButton().setEnabled(false);
  getDeleteButton().setEnabled(false);
  // With three matching rows this shows Total entries: 3; an empty result shows 0.
  getStatusLine().setText("Total entries: " + getEntryList().getItemCount());
}
}
