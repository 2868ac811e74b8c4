/*
 * Runs one query for the addr_book rows whose last name starts with a given letter, ordered by
 * last and then first name, and hands them out one Entry at a time. next returns null once the
 * rows run out, and EntryList.fill uses that as its stop signal.
 */
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/*
This class is a simple encapsulation of a 'SELECT' statement to retrieve a collection of
'Entries' whose last name starts with a given letter. The information is downloaded from
Mini_SQL into a ResultSet, from which the Entries are built. It provides basic methods for
advancing through the results and closing them. */
public class EntryCollection {
  private Statement stmt;
  private ResultSet res;

  public EntryCollection(Connection con, String firstLetter) throws SQLException {
    stmt=con.createStatement();
    // For the letter C the condition becomes last_name LIKE 'C%'.
    res=stmt.executeQuery("SELECT id, company, first_name, last_name, title, e_mail FROM addr_book WHERE last_name LIKE '" + firstLetter + "%' ORDER BY last_name, first_name");
  }

  public void close() throws SQLException {
    res.close();
    stmt.close();
  }

  /**
   * Each call moves the cursor forward one row, so entries come back in the query's order.
   */
  public Entry next() throws SQLException {
	  if (res.next())
      return new Entry(res);
    return null;
  }
}
