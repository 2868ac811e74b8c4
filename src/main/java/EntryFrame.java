/*
 * Opens a window to add a new address book entry or edit one selected in the applet, with the
 * fields in an EntryPanel and Ok and Cancel buttons below. A null entry means insert mode, and the
 * mode sets both the title and whether commitChanges inserts or updates. Ok validates and saves
 * through the shared connection, asks the applet to reload its list and closes the window; Cancel
 * and the close box only dispose it. Failures show in a message box and leave the window open.
 */
import java.sql.Connection;

/*
Window for inserting a new entry or editing an existing one.
The entry fields are shown in an EntryPanel, with Ok and Cancel
buttons below it. */
class EntryFrame extends java.awt.Frame implements java.awt.event.ActionListener, java.awt.event.WindowListener {
  private java.awt.Panel ivjBottomPanel = null;
  private java.awt.Panel ivjButtonPanel = null;
  private java.awt.GridLayout ivjButtonPanelGridLayout = null;
  private java.awt.Button ivjCancelButton = null;
  private java.awt.Panel ivjContentsPane = null;
  private java.awt.Button ivjOkButton = null;
  private EntryPanel ivjEntryPanel = null;
  /**
   * The applet whose list is reloaded after a successful save.
   */
  private AddrBookApplet app;
  /**
   * The entry being edited, or null when inserting; it is passed to EntryPanel for display and
   * tested for null to choose between insert and update.
   */
  private Entry entry;
  private Connection con;

/**
 * Leaves app, entry and con null, so the window opens in insert mode.
 */
public EntryFrame() {
  super();
  initialize();
}

/**
 * Fields are set before initialize, because initialize reads entry to choose the title and fill
 * the panel.
 */
public EntryFrame(AddrBookApplet app, Entry entry, Connection con) {
  super();
  this.app=app;
  this.entry=entry;
  this.con=con;
  initialize();
}

  public void actionPerformed(java.awt.event.ActionEvent e) {
    if (e.getSource() == getCancelButton())
      connEtoM1(e);
	  if (e.getSource() == getOkButton())
      connEtoM2(e);
  }

  /*
  Validates the entry shown in the entry fields, inserts it as a new
  entry or updates the edited one, and refreshes the applet's list.
  Throws an exception if validation or the database update fails. */
public void commitChanges() throws Exception {
  // The saved values come from the panel, not from the entry passed in, so an update relies on the
  // id held by the Entry the panel returns.
  Entry newEntry=getEntryPanel().getEntry();
  // validate throws when the last name or e-mail is empty, which stops here before any database
  // write.
  newEntry.validate();
  if (entry==null)
    newEntry.insert(con);
  else
    newEntry.update(con);
  // The refresh makes the new or changed row visible in the applet's list.
  app.refreshEntriesList();

}

	private void connEtoC1(java.awt.event.WindowEvent event) {
	try {
	 dispose();
	}
	 catch(Throwable ivjExc) { handleException(ivjExc); }
}

	private void connEtoM1(java.awt.event.ActionEvent event) {
	try {
	 dispose();
	}
	 catch(Throwable ivjExc) { handleException(ivjExc); }
}

	/**
	 * dispose runs only after commitChanges returns, so a failed validation or write keeps the
	 * window open with the typed values while the error is shown.
	 */
	private void connEtoM2(java.awt.event.ActionEvent event) {
	try {
	 commitChanges();
	 connEtoM3();
	}
	 catch(Throwable ivjExc) { handleException(ivjExc); }
}

	private void connEtoM3() {
	try {
	 dispose();
	}
	 catch(Throwable ivjExc) { handleException(ivjExc); }
}

  private java.awt.Panel getBottomPanel() {
    if (ivjBottomPanel == null) {
      try {
        ivjBottomPanel = new java.awt.Panel();
        ivjBottomPanel.setName("BottomPanel");
        ivjBottomPanel.setLayout(new java.awt.FlowLayout());
        // The FlowLayout keeps the Ok and Cancel grid at its preferred size, centered under the
        // fields.
        getBottomPanel().add(getButtonPanel(), getButtonPanel().getName());
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjBottomPanel;
  }

  /**
   * Return the ButtonPanel property value.
   * @return java.awt.Panel
   */
  private java.awt.Panel getButtonPanel() {
    if (ivjButtonPanel == null) {
      try {
        ivjButtonPanel = new java.awt.Panel();
        ivjButtonPanel.setName("ButtonPanel");
        ivjButtonPanel.setLayout(getButtonPanelGridLayout());
        getButtonPanel().add(getOkButton(), getOkButton().getName());
        getButtonPanel().add(getCancelButton(), getCancelButton().getName());
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjButtonPanel;
  }

  /**
   * Return the ButtonPanelGridLayout property value.
   * @return java.awt.GridLayout
   */
  private java.awt.GridLayout getButtonPanelGridLayout() {
    // The local variable hides the field, so the field stays null and a fresh layout is built on
    // each call.
    java.awt.GridLayout ivjButtonPanelGridLayout = null;
    try {
      ivjButtonPanelGridLayout = new java.awt.GridLayout();
      // Two columns place Ok and Cancel side by side.
      ivjButtonPanelGridLayout.setColumns(2);
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
    return ivjButtonPanelGridLayout;
  }

  /**
   * Return the CancelButton property value.
   * @return java.awt.Button
   */
  private java.awt.Button getCancelButton() {
    if (ivjCancelButton == null) {
      try {
        ivjCancelButton = new java.awt.Button();
        ivjCancelButton.setName("CancelButton");
        ivjCancelButton.setLabel("Cancel");
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjCancelButton;
  }

  /**
   * Return the ContentsPane property value.
   * @return java.awt.Panel
   */
  private java.awt.Panel getContentsPane() {
    if (ivjContentsPane == null) {
      try {
        ivjContentsPane = new java.awt.Panel();
        ivjContentsPane.setName("ContentsPane");
        ivjContentsPane.setLayout(new java.awt.BorderLayout());
        ivjContentsPane.setBackground(java.awt.Color.lightGray);
        // BorderLayout puts the buttons in a strip at the bottom and gives the remaining space to
        // the entry fields.
        getContentsPane().add(getBottomPanel(), "South");
        getContentsPane().add(getEntryPanel(), "Center");
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjContentsPane;
  }

  /**
   * Return the EntryPanel property value.
   * @return EntryPanel
   */
  private EntryPanel getEntryPanel() {
    if (ivjEntryPanel == null) {
      try {
        ivjEntryPanel = new EntryPanel();
        ivjEntryPanel.setName("EntryPanel");
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjEntryPanel;
  }

  /**
   * Return the OkButton property value.
   * @return java.awt.Button
   */
  private java.awt.Button getOkButton() {
    if (ivjOkButton == null) {
      try {
        ivjOkButton = new java.awt.Button();
        ivjOkButton.setName("OkButton");
        ivjOkButton.setLabel("Ok");
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjOkButton;
  }

  /**
   * Called whenever the part throws an exception.
   * @param exception java.lang.Throwable
   */
  private void handleException(Throwable exception) {

    // This window has no status line, so the message appears in a pop-up; the trace still goes to
    // standard output.
    MessageBox.popUp("Java Address Book", exception.getMessage());
    System.out.println("--------- UNCAUGHT EXCEPTION ---------");
    exception.printStackTrace(System.out);
  }

  /**
   * Initializes connections
   */
  private void initConnections()  {
    this.addWindowListener(this);
    getCancelButton().addActionListener(this);
    getOkButton().addActionListener(this);
  }

private void initialize() {
  setName("EntryFrame");
  setLayout(new java.awt.BorderLayout());
  setSize(379, 194);
  add(getContentsPane(), "Center");
  initConnections();
  if (entry==null)
    setTitle("Inserting new Entry");
  else
    setTitle("Editing Entry");
  // The panel receives the same reference, which is null in insert mode.
  getEntryPanel().setEntry(entry);
}

  public void windowActivated(java.awt.event.WindowEvent e) {
  }

  public void windowClosed(java.awt.event.WindowEvent e) {
  }

  /**
   * Closing the window discards changes the same way Cancel does; nothing is written.
   */
  public void windowClosing(java.awt.event.WindowEvent e) {
	  if (e.getSource() == this)
      connEtoC1(e);
  }

  public void windowDeactivated(java.awt.event.WindowEvent e) {
  }

  public void windowDeiconified(java.awt.event.WindowEvent e) {
  }

  public void windowIconified(java.awt.event.WindowEvent e) {
  }

  public void windowOpened(java.awt.event.WindowEvent e) {
  }
}
