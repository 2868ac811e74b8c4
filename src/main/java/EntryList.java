/*
 * Shows the entries of an EntryCollection as lines of a List and keeps the Entry objects in a
 * parallel Vector, so a selected line can be mapped back to its Entry.
 */
import java.sql.SQLException;

class EntryList extends java.awt.List {
  private java.util.Vector entriesVector;

  public EntryList() {
    super();
  }

  public EntryList(int rows) {
    super(rows);
  }

  public void fill(EntryCollection entries) throws SQLException {
    removeAll();
    entriesVector=new java.util.Vector();
    Entry entry=entries.next();
    if (entry!=null) {
      // Enabled only when at least one row came back; the applet copies this state to its Edit and
      // Delete buttons.
      setEnabled(true);
      while (entry!=null) {
        entriesVector.addElement(entry);
        // Each line reads last name, comma, first name and the company in parentheses, so B, A and
        // C give B, A (C); the Vector gets the same entry at the same index.
        addItem(entry.last_name + ", " + entry.first_name + " (" + entry.company + ")");
        entry=entries.next();
      }
    }
    else {
      setEnabled(false);
    }
  }

  public Entry getSelectedEntry() {
    // A selected index of -1 means no line is selected, and null is returned.
    if (getSelectedIndex()>=0)
      return (Entry)entriesVector.elementAt(getSelectedIndex());
    else
      return null;
  }
}
