package com.zenlafen.StaffSign;

import com.zenlafen.StaffSign.Listeners.SSListener;

import java.io.IOException;
import java.sql.SQLException;
import java.util.logging.Logger;

import lib.PatPeter.SQLibrary.SQLite;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.mcstats.Metrics;

public class StaffSign extends JavaPlugin{
	//define dependecies
	public SQLite sql;
	//define table
	public String sqlTable;
	//define logger
	public Logger log;
	//debug boolean
	public boolean debug;
	
	
	/**
	 * saveDefaultConfig runs here so the config file exists before onEnable reads ss.debug and the
	 * listener reads the signManipulate keys.
	 */
	@Override
	public void onLoad() {
		//Generate a default config file
		saveDefaultConfig();
	}
	
	/**
	 * Order matters: sqlTable, log and debug are set before the connection and the table check use
	 * them, and before SSListener copies them in its constructor.
	 */
	@Override
	public void onEnable() {
		//table name
		sqlTable = "SignTable";
		//log it..
		log = getLogger();
		//get config stuff
		debug = getConfig().getBoolean("ss.debug");
		//new connection to sqlite
		sqlConnection();
		//check or create sign table
		sqlTableCheck();
		//Register events
		Bukkit.getPluginManager().registerEvents(new SSListener(this), this);
		
		try {
		    Metrics m = new Metrics(this);
		    m.start();
		} catch (IOException e) {
		    // Failed to start the stats :-(
			log.info("Metrics failed to start.");
			e.printStackTrace();
		}
		
	}
	
	@Override
	public void onDisable() {
		//close out of the database
		sql.close();
	}
	
	/**
	 * Start up the SQLite connection.
	 */
	private void sqlConnection() {
		try {
			// The database file is named signs and lives in the plugin's data folder.
			sql = new SQLite(log, getName(), getDataFolder().getAbsolutePath(), "signs");
			sql.open();
		} catch (Exception e) {
			//sql connection failed
			log.info("GET DATA FOLDER MANG: " + this.getDataFolder().getAbsolutePath());
			this.getPluginLoader().disablePlugin(this);
		}					
	}
	
	/**
	 * Check for existing table. 
	 */
	private void sqlTableCheck() {
		// The table is created only when absent. Its column order is placer, xCoord, zCoord,
		// yCoord, which the listener's INSERT follows.
		if(sql.isTable(sqlTable)) {
			if(debug) log.info("Table exists.");
		}
		else {
			try {
				sql.query("CREATE TABLE "+ sqlTable +" (signId INTEGER PRIMARY KEY AUTOINCREMENT, placer VARCHAR(50), xCoord INT, zCoord INT, yCoord INT)");
			} catch (SQLException e) {
				// I can't create a table, boo
				log.info(e.getMessage());
				//Disable plugin.
				this.getPluginLoader().disablePlugin(this);
			}
		}
	}
}
