/*
 * Keeps one JDBC connection to directory/filename.db, opened by open(), used by query and isTable,
 * and closed by close().
 */
package lib.PatPeter.SQLibrary;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Logger;

// Small replacement of SQLibrary's SQLite class: the file <directory>/<filename>.db through the sqlite-jdbc driver.
public class SQLite {
	private final Logger log;
	private final String url;
	private Connection connection;

	public SQLite(Logger log, String prefix, String directory, String filename) {
		this.log = log;
		url = "jdbc:sqlite:" + new File(directory, filename + ".db");
	}

	public void open() throws SQLException {
		connection = DriverManager.getConnection(url);
	}

	public void close() {
		try {
			if (connection != null)
				connection.close();
		} catch (SQLException e) {
			log.warning(e.getMessage());
		}
	}

	// runs the SQL; a SELECT gives its rows, anything else null
	public ResultSet query(String sql) throws SQLException {
		Statement s = connection.createStatement();
		if (s.execute(sql))
			return s.getResultSet();
		s.close();
		return null;
	}

	public boolean isTable(String table) {
		try (PreparedStatement s = connection.prepareStatement("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?")) {
			s.setString(1, table);
			return s.executeQuery().next();
		} catch (SQLException e) {
			log.warning(e.getMessage());
			return false;
		}
	}
}
