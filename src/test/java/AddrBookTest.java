/*
 * Drives the address book as AddrBookApplet.main joins it, against a database of its own in a
 * temporary folder, loaded from the shipped schema through the stand-in's monitor. Components are
 * found by the names the code gives them, and events go to the listeners the code registered.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs end-to-end tests of the address book against a fresh database in each test. loadSchema
 * points the driver at the test's temporary folder, connects, and feeds the schema file to the
 * driver's monitor through System.in. Each test then seeds rows with row, calls start to open the
 * application, and keeps its first panel in app. The helpers find components in app or in a dialog
 * frame and dispatch synthetic events to them, so they need start to have run first. Assertions
 * read back through the shared connection con, and closeWindows disposes every frame so later
 * tests cannot see windows left over from earlier ones.
 */
public class AddrBookTest {
  /**
   * JUnit creates the folder before loadSchema and deletes it after each test, so no test sees
   * another test's database files.
   */
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();
  private Connection con;
  private Container app;

  @Before
  public void loadSchema() throws Exception {
    // This must be set before connecting, because the driver builds the database file path from
    // msql.home when it connects.
    System.setProperty("msql.home", folder.getRoot().getPath());
    // Loading the class runs its static initializer, which registers it with DriverManager;
    // without this, getConnection finds no driver for the URL.
    Class.forName("com.imaginary.sql.msql.MsqlDriver");
    con = DriverManager.getConnection("jdbc:msql://localhost:1114/pim", "nobody", "");
    // The monitor reads statements only from System.in, so stdin is swapped for the schema file
    // and restored in finally, even if a statement fails.
    InputStream stdin = System.in;
    try (InputStream schema = new FileInputStream("src/main/sql/addr_book.sql")) {
      System.setIn(schema);
      com.imaginary.sql.msql.MsqlDriver.main(new String[] { "pim" });
    } finally {
      System.setIn(stdin);
    }
  }

  @After
  public void closeWindows() throws Exception {
    // window looks only at visible frames, so disposing them all stops a later test from picking
    // up this test's windows.
    for (Frame frame : Frame.getFrames())
      frame.dispose();
    con.close();
  }

  /**
   * Inserts with an explicit id and does not touch the table's sequence.
   */
  private void row(int id, String first, String last, String title, String company, String email) throws Exception {
    PreparedStatement stmt = con.prepareStatement("INSERT INTO addr_book (id, first_name, last_name, title, company, e_mail) VALUES (?, ?, ?, ?, ?, ?)");
    stmt.setInt(1, id);
    stmt.setString(2, first);
    stmt.setString(3, last);
    stmt.setString(4, title);
    stmt.setString(5, company);
    stmt.setString(6, email);
    stmt.executeUpdate();
    stmt.close();
  }

  /**
   * Tests use the row count to prove that an action wrote nothing or removed exactly one row.
   */
  private int count() throws Exception {
    ResultSet res = con.createStatement().executeQuery("SELECT COUNT(*) FROM addr_book");
    res.next();
    return res.getInt(1);
  }

  private void start() {
    AddrBookApplet.main(new String[0]);
    // This relies on main having shown a visible frame whose first child is the application panel.
    app = (Container) window(null).getComponent(0);
  }

  /** The visible frame with this title, or the first visible one for null. */
  private static Frame window(String title) {
    // getFrames order decides the result when several frames match. When none matches it returns
    // null, and the caller then fails with a NullPointerException.
    for (Frame frame : Frame.getFrames())
      if (frame.isVisible() && (title == null || title.equals(frame.getTitle())))
        return frame;
    return null;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Component> T find(Container container, String name) {
    for (Component c : container.getComponents()) {
      if (name.equals(c.getName()))
        return (T) c;
      if (c instanceof Container) {
        T found = find((Container) c, name);
        if (found != null)
          return found;
      }
    }
    return null;
  }

  private static void click(Container container, String name) {
    Component button = find(container, name);
    // dispatchEvent runs the registered listeners on the calling thread, so their effects are
    // visible as soon as this returns.
    button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, ""));
  }

  private void chooseLetter(String letter) {
    Choice choice = find(app, "LetterChoice");
    // A programmatic select fires no ItemEvent, so the event the listener expects is dispatched by
    // hand.
    choice.select(letter);
    choice.dispatchEvent(new ItemEvent(choice, ItemEvent.ITEM_STATE_CHANGED, letter, ItemEvent.SELECTED));
  }

  private void pick(int index) {
    List list = find(app, "EntryList");
    // As in chooseLetter, select alone notifies no listener; here the event's item is the index.
    list.select(index);
    list.dispatchEvent(new ItemEvent(list, ItemEvent.ITEM_STATE_CHANGED, index, ItemEvent.SELECTED));
  }

  private static void type(Container container, String name, String text) {
    ((TextField) find(container, name)).setText(text);
  }

  private String status() {
    return ((Label) find(app, "StatusLine")).getText();
  }

  private java.util.List<String> lines() {
    return Arrays.asList(((List) find(app, "EntryList")).getItems());
  }

  @Test
  public void startListsEntriesByLetter() throws Exception {
    row(1, "John", "Adams", "", "Acme", "j@acme.org");
    row(2, "Zed", "Abbot", "", "X", "z@x.org");
    row(3, "Bob", "Brown", "", "Co", "b@co.org");
    row(4, "Ann", "Brown", "", "Co", "a@co.org");
    start();
    // Only Adams and Abbot start with A, so the count is 2. The lines read "last, first
    // (company)", sorted by last name and then, as the two Browns show, by first name.
    assertEquals("Total entries: 2", status());
    assertEquals(Arrays.asList("Abbot, Zed (X)", "Adams, John (Acme)"), lines());
    chooseLetter("B");
    assertEquals(Arrays.asList("Brown, Ann (Co)", "Brown, Bob (Co)"), lines());
    assertEquals("Total entries: 2", status());
    chooseLetter("Z");
    assertEquals("Total entries: 0", status());
    // Z matches no row, so the count is 0 and the list is disabled.
    assertFalse(find(app, "EntryList").isEnabled());
  }

  @Test
  public void selectionEnablesEditAndDeleteUntilReload() throws Exception {
    row(1, "John", "Adams", "", "Acme", "j@acme.org");
    start();
    assertFalse(find(app, "EditButton").isEnabled());
    pick(0);
    assertTrue(find(app, "EditButton").isEnabled());
    assertTrue(find(app, "DeleteButton").isEnabled());
    // Reloading the list, even for the same letter, drops the selection and disables both buttons
    // again.
    chooseLetter("A");
    assertFalse(find(app, "EditButton").isEnabled());
    assertFalse(find(app, "DeleteButton").isEnabled());
  }

  @Test
  public void newEntryIsStoredUnderNextSequenceId() throws Exception {
    // Reading _seq takes the sequence's next value, so this read itself uses one value. The test
    // expects the new entry to get the one after it: if this read returns 1, the entry is looked
    // up as "2".
    ResultSet seq = con.createStatement().executeQuery("SELECT _seq FROM addr_book");
    seq.next();
    String nextId = String.valueOf(seq.getInt("_seq") + 1);
    start();
    click(app, "NewButton");
    Frame frame = window("Inserting new Entry");
    type(frame, "LastNameField", "Adams");
    type(frame, "EmailField", "adams@example.org");
    click(frame, "OkButton");
    assertFalse(frame.isVisible());
    assertEquals("Total entries: 1", status());
    // The empty first name and company still appear in the line format, leaving two spaces and
    // empty parentheses.
    assertEquals(Arrays.asList("Adams,  ()"), lines());
    Entry stored = new Entry(con, nextId);
    assertEquals("Adams", stored.last_name);
    assertEquals("adams@example.org", stored.e_mail);
    assertEquals("", stored.first_name);
    assertEquals("", stored.title);
    assertEquals("", stored.company);
  }

  @Test
  public void editEntryUpdatesThatRow() throws Exception {
    row(7, "John", "Adams", "Dr", "Acme", "j@acme.org");
    row(8, "Ann", "Able", "Ms", "Other", "a@other.org");
    start();
    // Able sorts before Adams, so index 1 is the Adams row with id 7.
    pick(1);
    click(app, "EditButton");
    Frame frame = window("Editing Entry");
    assertEquals("7", ((TextField) find(frame, "IdField")).getText());
    assertEquals("Adams", ((TextField) find(frame, "LastNameField")).getText());
    assertEquals("John", ((TextField) find(frame, "FirstNameField")).getText());
    assertEquals("Dr", ((TextField) find(frame, "TitleField")).getText());
    assertEquals("Acme", ((TextField) find(frame, "CompanyField")).getText());
    assertEquals("j@acme.org", ((TextField) find(frame, "EmailField")).getText());
    type(frame, "CompanyField", "Initech");
    click(frame, "OkButton");
    assertFalse(frame.isVisible());
    assertEquals("Adams, John (Initech)", lines().get(1));
    Entry stored = new Entry(con, "7");
    assertEquals(Arrays.asList("John", "Adams", "Dr", "Initech", "j@acme.org"),
        Arrays.asList(stored.first_name, stored.last_name, stored.title, stored.company, stored.e_mail));
    // The other row stays unchanged and no row is added.
    assertEquals("Other", new Entry(con, "8").company);
    assertEquals(2, count());
  }

  @Test
  public void deleteRemovesSelectedRow() throws Exception {
    row(1, "John", "Adams", "", "Acme", "j@acme.org");
    row(2, "Zed", "Abbot", "", "X", "z@x.org");
    start();
    pick(0);
    click(app, "DeleteButton");
    assertEquals("Total entries: 1", status());
    assertEquals(Arrays.asList("Adams, John (Acme)"), lines());
    // Entry for an id with no row gives empty fields, as entryLoadsRowById shows for "99".
    assertEquals("", new Entry(con, "2").last_name);
    assertEquals(1, count());
  }

  @Test
  public void okWithoutLastNameOrEmailShowsPopUpAndWritesNothing() throws Exception {
    start();
    click(app, "NewButton");
    Frame frame = window("Inserting new Entry");
    // Each case leaves exactly one of the two required fields empty.
    String[][] cases = { { "", "adams@example.org" }, { "Adams", "" } };
    for (String[] fields : cases) {
      type(frame, "LastNameField", fields[0]);
      type(frame, "EmailField", fields[1]);
      click(frame, "OkButton");
      Frame popUp = window("Java Address Book");
      assertNotNull(popUp);
      assertEquals("You should provide at least a last name and an e-mail", ((Label) find(popUp, "MessageLabel")).getText());
      // Disposing the pop-up hides it, so the next pass finds the new pop-up and not this one.
      popUp.dispose();
      assertTrue(frame.isVisible());
      assertEquals(0, count());
    }
  }

  @Test
  public void cancelAndCloseBoxWriteNothing() throws Exception {
    row(1, "John", "Adams", "", "Acme", "j@acme.org");
    start();
    click(app, "NewButton");
    Frame frame = window("Inserting new Entry");
    type(frame, "LastNameField", "Abbot");
    type(frame, "EmailField", "abbot@example.org");
    click(frame, "CancelButton");
    assertFalse(frame.isVisible());
    pick(0);
    click(app, "EditButton");
    frame = window("Editing Entry");
    type(frame, "CompanyField", "Initech");
    // Sends the event the window's close box would send.
    frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
    assertFalse(frame.isVisible());
    assertEquals(1, count());
    assertEquals("Acme", new Entry(con, "1").company);
  }

  @Test
  public void databaseFailureReachesStatusLine() throws Exception {
    // Dropping the table makes the application's load query fail. H2 reports unquoted names in
    // upper case, hence the ADDR_BOOK check.
    con.createStatement().executeUpdate("DROP TABLE addr_book");
    start();
    // Passing the status as the message shows its actual text if the check fails.
    assertTrue(status(), status().contains("ADDR_BOOK"));
  }

  @Test
  public void entryLoadsRowById() throws Exception {
    row(5, "John", "Adams", "Dr", "Acme", "j@acme.org");
    Entry entry = new Entry(con, "5");
    assertEquals(Arrays.asList("5", "John", "Adams", "Dr", "Acme", "j@acme.org"),
        Arrays.asList(entry.id, entry.first_name, entry.last_name, entry.title, entry.company, entry.e_mail));
    // An empty id and an id with no row both leave last_name and e_mail empty, and id keeps the
    // value passed in.
    entry = new Entry(con, "");
    assertEquals(Arrays.asList("", "", ""), Arrays.asList(entry.id, entry.last_name, entry.e_mail));
    entry = new Entry(con, "99");
    assertEquals(Arrays.asList("99", "", ""), Arrays.asList(entry.id, entry.last_name, entry.e_mail));
  }

  @Test
  public void mainsOpenTheirWindows() {
    MessageBox.main(new String[0]);
    EntryPanel.main(new String[0]);
    boolean messageBox = false, entryPanel = false;
    for (Frame frame : Frame.getFrames()) {
      messageBox |= frame.isVisible() && frame instanceof MessageBox;
      // The component count check keeps getComponent(0) from throwing on frames that have no
      // children.
      entryPanel |= frame.isVisible() && frame.getComponentCount() > 0 && frame.getComponent(0) instanceof EntryPanel;
    }
    assertTrue(messageBox && entryPanel);
  }
}
