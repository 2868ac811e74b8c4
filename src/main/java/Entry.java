/*
 * Holds one address book row as public strings and moves it to and from the addr_book table over a
 * JDBC connection. Rows are read through entryFromRow, which trims the text columns, and written
 * by insert or update after validate has checked and padded the fields.
 */
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/*
This class simply holds the data for an entry, six strings.
In addition to the simple constructor, it contains methods to
create one from a JDBC row, and insert, update and delete the
entry in the Mini_SQL database. It also has a validation method. */
public class Entry {
  public String id;
  public String first_name;
  public String last_name;
  public String title;
  public String company;
  public String e_mail;

  public Entry() {
    emptyEntry();
  }

  /**
   * An empty id skips the query and leaves every field empty; an id with no matching row keeps
   * that id and leaves the other fields empty.
   */
  public Entry(Connection con, String myId) throws SQLException {
    // set the id
    emptyEntry();
    this.id=myId;
    if (myId.length()>0) {
      Statement stmt=con.createStatement();
      ResultSet res=stmt.executeQuery("SELECT id, company, first_name, last_name, title, e_mail FROM addr_book WHERE id = " + myId);
      if (res.next())
        entryFromRow(res);
      stmt.close();
    }
  }

  /**
   * Expects the ResultSet to be positioned on a row already, as EntryCollection.next leaves it.
   */
  public Entry(ResultSet res) throws SQLException {
    entryFromRow(res);
  }

  public static void delete(Connection con, String id) throws SQLException {
    Statement stmt=con.createStatement();
    stmt.executeUpdate("DELETE FROM addr_book WHERE id = " + id);
    stmt.close();
  }

  protected void emptyEntry() {
    id="";
    first_name="";
    last_name="";
    title="";
    company="";
    e_mail="";
  }

  /**
   * The id is kept as returned while the text columns are trimmed, so a single space stored by
   * validate reads back as an empty field.
   */
  private void entryFromRow(ResultSet res) throws SQLException{
    id=res.getString("id");
    last_name=res.getString("last_name").trim();
    first_name=res.getString("first_name").trim();
    company=res.getString("company").trim();
    title=res.getString("title").trim();
    e_mail=res.getString("e_mail").trim();


  }

  public void insert(Connection con) throws SQLException {
    Statement stmt=con.createStatement();
    // The table's _seq value is read first and becomes the id of the new row.
    ResultSet res=stmt.executeQuery("SELECT _seq FROM addr_book");
    res.next();
	id=res.getString("_seq");
    // text fields are bound as parameters so quotes in them are kept as data
    PreparedStatement pstmt=con.prepareStatement("INSERT INTO addr_book (id, first_name, last_name, title, company, e_mail) VALUES (" + id + ", ?, ?, ?, ?, ?)");
    pstmt.setString(1, first_name);
    pstmt.setString(2, last_name);
    pstmt.setString(3, title);
    pstmt.setString(4, company);
    pstmt.setString(5, e_mail);
    pstmt.executeUpdate();
    pstmt.close();
    stmt.close();
  }

  public void update(Connection con) throws SQLException {
    // The WHERE clause uses this object's id, so the entry must carry the id of the row being
    // changed.
    PreparedStatement stmt=con.prepareStatement("UPDATE addr_book SET first_name = ?, last_name = ?, title = ?, company = ?, e_mail = ? WHERE id = " + id);
    stmt.setString(1, first_name);
    stmt.setString(2, last_name);
    stmt.setString(3, title);
    stmt.setString(4, company);
    stmt.setString(5, e_mail);
    stmt.executeUpdate();
    stmt.close();
  }

  /*
  Validate a set of fields: last name and e-mail may not be empty,
  but first name, title and company may, so it fills those blank
  fields with a single space. */
  public void validate() throws Exception{
    // a last name and an e-mail are required
    if ((last_name.length()==0) ||(e_mail.length()==0)) {
      // throw an exception and let the caller handle it
      throw new Exception("You should provide at least a last name and an e-mail");
    }

    else {
      // avoid non-existent name entries...
      if (first_name.length()==0) {
        // Padding runs only after both required checks pass, so a rejected entry is left
        // unchanged; an empty first name becomes one space, which entryFromRow later trims away.
        first_name=" ";
      }
      // same for the title
      if (title.length()==0) {
        title=" ";
      }
      // and the company
      if (company.length()==0) {
        company=" ";
      }
    }
  }
}
