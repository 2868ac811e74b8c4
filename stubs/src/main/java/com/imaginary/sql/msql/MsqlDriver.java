/*
 * Stand-in, not the real mSQL JDBC driver: it plays the mSQL driver and the mSQL server together.
 * Each database is an embedded H2 database kept in files named after it, in the folder named by
 * the system property msql.home (the working directory when unset); AUTO_SERVER lets a second
 * program open it while the first has it open. Statements go to H2 unchanged, but for the two mSQL
 * forms that H2 lacks: CREATE SEQUENCE ON <table> and SELECT _seq FROM <table>. main stands in for
 * mSQL's terminal monitor.
 */
package com.imaginary.sql.msql;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.Scanner;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MsqlDriver implements Driver {
  private static final Pattern URL = Pattern.compile("jdbc:msql://[^/]*/(\\w+)");
  private static final Pattern CREATE_SEQUENCE = Pattern.compile("\\s*CREATE\\s+SEQUENCE\\s+ON\\s+(\\w+)\\s*", Pattern.CASE_INSENSITIVE);
  private static final Pattern SELECT_SEQUENCE = Pattern.compile("\\s*SELECT\\s+_seq\\s+FROM\\s+(\\w+)\\s*", Pattern.CASE_INSENSITIVE);

  static {
    try {
      DriverManager.registerDriver(new MsqlDriver());
    } catch (SQLException e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  public Connection connect(String url, Properties info) throws SQLException {
    Matcher m = URL.matcher(url);
    if (!m.matches())
      return null;
    File file = new File(System.getProperty("msql.home", "."), m.group(1));
    return wrap(new org.h2.Driver().connect("jdbc:h2:" + file.getAbsolutePath() + ";AUTO_SERVER=TRUE", new Properties()), Connection.class);
  }

  /**
   * Wraps a connection or a statement so that the SQL handed to it is translated first, and the
   * statements a connection creates are wrapped in turn.
   */
  private static <T> T wrap(T target, Class<T> type) {
    return type.cast(Proxy.newProxyInstance(MsqlDriver.class.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
      if (args != null && args.length > 0 && args[0] instanceof String)
        args[0] = translate((String) args[0]);
      try {
        Object result = method.invoke(target, args);
        return method.getReturnType() == Statement.class ? wrap((Statement) result, Statement.class) : result;
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
    }));
  }

  /**
   * A table's sequence is the H2 sequence <table>_seq; reading it returns its next value in a
   * column named _seq.
   */
  private static String translate(String sql) {
    Matcher m = CREATE_SEQUENCE.matcher(sql);
    if (m.matches())
      return "CREATE SEQUENCE " + m.group(1) + "_seq";
    m = SELECT_SEQUENCE.matcher(sql);
    if (m.matches())
      return "SELECT NEXT VALUE FOR " + m.group(1) + "_seq AS \"_seq\"";
    return sql;
  }

  public boolean acceptsURL(String url) {
    return URL.matcher(url).matches();
  }

  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
    return new DriverPropertyInfo[0];
  }

  public int getMajorVersion() {
    return 1;
  }

  public int getMinorVersion() {
    return 0;
  }

  public boolean jdbcCompliant() {
    return false;
  }

  public Logger getParentLogger() throws SQLFeatureNotSupportedException {
    throw new SQLFeatureNotSupportedException();
  }

  /**
   * The terminal monitor: runs the statements read from standard input, each ended by \g, on the
   * database named by args[0].
   */
  public static void main(String[] args) throws SQLException {
    try (Connection con = new MsqlDriver().connect("jdbc:msql://localhost/" + args[0], null);
         Statement stmt = con.createStatement()) {
      Scanner in = new Scanner(System.in).useDelimiter("\\\\g");
      while (in.hasNext()) {
        String sql = in.next().trim();
        if (sql.length() > 0)
          stmt.execute(sql);
      }
    }
  }
}
