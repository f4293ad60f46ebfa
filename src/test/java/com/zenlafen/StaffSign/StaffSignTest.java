/*
 * Drives the StaffSign plug-in through the stub Console in a fresh temporary plugins folder. Each
 * test types joins, sign placements, clicks and breaks, then checks the printed sign lines and the
 * SignTable rows read over the plug-in's own sql connection. Each test builds its own Console, so
 * config and database start empty unless the test writes them first.
 */
package com.zenlafen.StaffSign;

import static org.junit.Assert.*;

import com.zenlafen.StaffSign.Listeners.SSListener;

import java.io.File;
import java.nio.file.Files;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.block.Sign;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import server.Console;

public class StaffSignTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	//start as the console does, with an op, a sign maker and a guest online
	Console start() throws Exception {
		Console c = new Console(tmp.getRoot());
		c.run("join op1 op");
		c.run("join builder ss.canCreate");
		c.run("join guest");
		return c;
	}

	//SignTable as "signId placer x z y;" a row
	String rows(Console c) throws SQLException {
		// Columns are read by position, so a sign placed at x 10, y 64, z -5 prints as 1 builder
		// 10 -5 64.
		ResultSet r = ((StaffSign) c.plugin).sql.query("SELECT * FROM SignTable");
		String s = "";
		while (r.next())
			s += r.getInt(1) + " " + r.getString(2) + " " + r.getInt(3) + " " + r.getInt(4) + " " + r.getInt(5) + ";";
		return s;
	}

	@Test
	public void startWritesConfigKeepsRowsAndStopCloses() throws Exception {
		Console c = start();
		assertTrue(new File(tmp.getRoot(), "StaffSign/config.yml").exists());
		assertEquals("", rows(c));
		c.run("place builder 1 2 3 Staff:");
		// Disabling closes the plug-in's connection, so the query must fail; a second start over
		// the same folder reopens signs.db and finds the row kept.
		c.plugin.onDisable();
		try {
			rows(c);
			fail();
		} catch (SQLException e) {
		}
		assertEquals("1 builder 1 3 2;", rows(start()));
	}

	@Test
	public void createGildsCountsAndRecordsForMakersOnly() throws Exception {
		Console c = start();
		c.run("join helper ss.admin");
		// Matching ignores case, the typed second line stays, and the count 2 is op1 plus helper.
		assertEquals("10 64 -5: [\u00a76Staff:, Online, 2, ]", c.run("place builder 10 64 -5 staff:|Online"));
		assertEquals("1 2 3: [\u00a76Staff:, , 2, ]", c.run("place op1 1 2 3 Staff:"));
		// guest has neither op nor ss.canCreate, and Staff lacks the colon, so neither sign
		// changes nor gets a row.
		assertEquals("4 5 6: [Staff:, , , ]", c.run("place guest 4 5 6 Staff:"));
		assertEquals("7 8 9: [Staff, , , ]", c.run("place builder 7 8 9 Staff"));
		assertEquals("1 builder 10 -5 64;2 op1 1 3 2;", rows(c));
	}

	@Test
	public void createWithoutColon() throws Exception {
		new File(tmp.getRoot(), "StaffSign").mkdir();
		// Written before start, so saveDefaultConfig keeps it and a first line without a colon
		// matches.
		Files.write(new File(tmp.getRoot(), "StaffSign/config.yml").toPath(), "signManipulate: {defaultLineOne: Staff, lineOneColon: false}".getBytes());
		assertEquals("1 2 3: [\u00a76Staff, , 1, ]", start().run("place op1 1 2 3 staff"));
	}

	@Test
	public void rightClickOnRecordedSignRefreshes() throws Exception {
		Console c = start();
		c.run("place builder 1 2 3 Staff:");
		c.run("place guest 4 5 6 Staff:");
		c.run("join helper ss.admin");
		// A left click keeps the old count 1 though helper has joined; only the right click on a
		// recorded sign rewrites it.
		assertEquals("1 2 3: [\u00a76Staff:, , 1, ]", c.run("left 1 2 3"));
		assertEquals("4 5 6: [Staff:, , , ]", c.run("click 4 5 6"));
		assertEquals("1 2 3: [\u00a76Staff:, , 2, ]", c.run("click 1 2 3"));
		//the click leaves signs.db free for another writer
		DriverManager.getConnection("jdbc:sqlite:" + tmp.getRoot() + "/StaffSign/signs.db").createStatement().execute("DELETE FROM SignTable");
	}

	@Test
	public void breakDeletesRow() throws Exception {
		Console c = start();
		c.run("place builder 1 2 3 Staff:");
		c.run("break 1 2 3");
		assertEquals("", rows(c));
		// The new row gets id 2, so an id is not reused after its row is deleted.
		c.run("place builder 1 2 3 Staff:");
		assertEquals("2 builder 1 3 2;", rows(c));
	}

	@Test
	public void publicCalls() throws Exception {
		Console c = start();
		// Bukkit reaches this Console through the static server its constructor set.
		SSListener l = (SSListener) Bukkit.getPluginManager().listeners.get(0);
		StaffSign p = (StaffSign) c.plugin;
		c.run("place builder 1 2 3 Staff:");
		c.run("place builder 4 5 6 Staff:");
		Sign sign = (Sign) c.blocks.get("1 2 3").getState();
		assertEquals(2, l.getSignId(p.sql, 4, 5, 6));
		// Arguments go x, y, z; swapping y and z finds no row and gives 0.
		assertEquals(0, l.getSignId(p.sql, 4, 6, 5));
		assertEquals(Arrays.asList(1, 2, 3), l.getXYZ(p.sql, sign));
		// Of op1, builder and guest, only op1 is counted.
		assertEquals(1, l.loopPlayers(c.getOnlinePlayers()));
		assertTrue(l.deleteSignAt(p.sql, 1));
		assertEquals(Arrays.asList(), l.getXYZ(p.sql, sign));
		assertEquals("2 builder 4 6 5;", rows(c));
	}
}
