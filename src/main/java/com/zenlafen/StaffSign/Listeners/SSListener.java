package com.zenlafen.StaffSign.Listeners;

import com.zenlafen.StaffSign.StaffSign;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import lib.PatPeter.SQLibrary.SQLite;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Records signs whose first line matches the configured text, keyed by block coordinates in
 * SQLite. Line index 2, the third line, shows how many online players hold ss.admin or are op.
 */
public class SSListener implements Listener {
	//define this plugin
	private StaffSign plugin;
	//define logger
	private Logger log;
	//sql dependency
	private SQLite sql;
	//for getting all the players
	private Player[] onlinePlayers;
	//define sql table
	private String sqlTable;
	//debug check
	private boolean debug;
	//line one text
	private String firstLineText;
	//player counter
	private int counter;
	//Sign id
	private int signId;
	
	//constructor it
	public SSListener(StaffSign plugin) {
		//pass in the plugin from the main
		this.plugin = plugin;
		//get logger
		this.log = this.plugin.getLogger();
		//get debug from main class
		this.debug = this.plugin.debug;
		//get the SQLite object from the main class
		this.sql = this.plugin.sql;
		//get sql table from main class
		this.sqlTable = this.plugin.sqlTable;
		//get the text users are supposed to put on the first line of the sign and
		//do some basic manipulation with it
		this.firstLineText = this.plugin.getConfig().getString("signManipulate.defaultLineOne");
		//check for an after colon in the string
		if(this.plugin.getConfig().getBoolean("signManipulate.lineOneColon"))
			this.firstLineText += ":";
		//get the online players and store them for one round
		onlinePlayers = this.plugin.getServer().getOnlinePlayers();
	}
	
	/**
	 * Doesn't matter if were actually supposed to overwrite it or not, this will always call when
	 * a player clicks a block. It will check if the block is a sign and then ensure it's a
	 * sign registered in the DB. If it is, then it will run through the Players and count the
	 * admin/op staff and then update the sign.
	 * 
	 * @param e
	 */
	
	@EventHandler(priority = EventPriority.LOW)
	public void onPlayerSignClick(PlayerInteractEvent e) {
		//get block that was right clicked and check for instanceof sign
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			Block block = e.getClickedBlock();
			if(block.getState() instanceof Sign) {
				Sign sign = (Sign) block.getState();
				//Check to see if the sign is one the handler knows about
				int x = sign.getX();
				int y = sign.getY();
				int z = sign.getZ();
				// Signs are found by block coordinates. AUTOINCREMENT ids start at 1, so 0 means
				// the sign has no record and is left untouched.
				signId = getSignId(sql, x, y, z);
				// The count is recomputed on every right click, so a registered sign refreshes
				// when clicked.
				if(signId > 0) {
					if(debug) log.info("Id of sign is: " + Integer.toString(signId));
					//grab a list of all of the players
					onlinePlayers = plugin.getServer().getOnlinePlayers();
					//for the players online count those that are admins or ops
					counter = loopPlayers(onlinePlayers);
					//change line 2 of the sign to reflect the new value
					sign.setLine(2, Integer.toString(counter));
					//update the sign
					sign.update();
					if(debug) log.info("Sign at x: " + sign.getX() + " z: " + sign.getZ() + " y: " + sign.getY() + " was updated.");
				}
			}
		}
	}
	
	/**
	 * Will be called on every sign creation, looks for the correct text on specific lines and
	 * checks for player permission
	 * 
	 * @param e
	 */
	@EventHandler(priority = EventPriority.LOW)
	public void onSignPlace(SignChangeEvent e) {
		//preset event data
		Player eventThrower = e.getPlayer();
		Location signLocation = e.getBlock().getLocation();
		
		//are we meant to be dealing with this at all, check line one
		if(e.getLine(0).equalsIgnoreCase(firstLineText)) {
			//so permitted?
			if(eventThrower.hasPermission("ss.canCreate") || eventThrower.isOp()) {
				// Players without ss.canCreate or op get a plain sign that is neither coloured nor
				// recorded.
				if(debug) log.info("Sign placed at " + signLocation);
				//everything good to go, lets make this sign happen
				e.setLine(0, ChatColor.GOLD + firstLineText);
				//grab a list of all of the players
				onlinePlayers = plugin.getServer().getOnlinePlayers();
				//for the players online count those that are admins or ops
				counter = loopPlayers(onlinePlayers);
				//set line 2 of the sign with the staff count
				e.setLine(2, Integer.toString(counter));
				//attempt to create record
				try {
					// Values follow the table's x, z, y column order. A failed insert is only
					// logged, so the sign still shows a count but won't refresh on click.
					sql.query("INSERT INTO " + sqlTable + " (placer, xCoord, zCoord, yCoord) VALUES ('" + eventThrower.getName() + "', '" + signLocation.getBlockX() + "', '" + signLocation.getBlockZ() + "', '" + signLocation.getBlockY() + "')");
				} catch (SQLException e1) {
					// insertion of sign into DB failed
					log.info(e1.getMessage());
				}
				if(debug) log.info("Sign was created and inserted to database.");
			}
			
			
		}
	
	}
	
	/**
	 * The record is removed when its sign breaks, so a new sign at the same spot gets a fresh
	 * record.
	 */
	@EventHandler(priority = EventPriority.LOW)
	public void onBlockBreak(BlockBreakEvent e) {
		//check to see if block broken was a sign
		if(e.getBlock().getState() instanceof Sign) {
			//get all block details that are necessary
			Block block = e.getBlock();
			Location blockLocation = block.getLocation();
			int blockX = blockLocation.getBlockX();
			int blockZ = blockLocation.getBlockZ();
			int blockY = blockLocation.getBlockY();
			//check for id
			signId = getSignId(sql, blockX, blockY, blockZ);
			if(debug && signId > 0) {
				log.info("Id of broken sign: " + Integer.toString(signId));
			}
			//now check for sign in DB if result is greater than 0 then a record exists
			if(signId > 0) {
				//delete only this sign
				deleteSignAt(sql, signId);
				if(debug) {
					log.info("A sign was destroyed and deleted from the DB.");
					log.info("At: " + blockLocation);
				}
			}
		}
	}
	
	/**
	 * Returns the id of the first row at these coordinates. It returns 0 when there is no row or
	 * reading the result fails.
	 */
	public int getSignId(SQLite sqlObj, int x, int y, int z) {
		ResultSet res = null;
		int id = 0;
		try {
			res = sqlObj.query("SELECT signId FROM "+ sqlTable +" WHERE xCoord="+ x +" AND zCoord="+ z +" AND yCoord="+ y +"");
		} catch (SQLException e) {
			log.warning("SQLException: " + e.getMessage());
		}
		try {
			if (!res.next()) {
				res.getStatement().close();
				return 0;
			}
			try {
				id = res.getInt("signId");
			} catch (SQLException e) {
				log.info("SQLException: " + e.getMessage());
			}
			//close the result and its statement, which would keep signs.db locked
			res.getStatement().close();
			return id;
		} catch (SQLException e) {
			log.info("SQLException: " + e.getMessage());
		}
		return 0;
	}
	
	/**
	 * Returns true whenever the query throws nothing, even if no row had this id.
	 */
	public boolean deleteSignAt(SQLite sqlObj, int id) {
		try {
			sqlObj.query("DELETE FROM "+ sqlTable +" WHERE signId="+ id +"");
			return true;
		} catch (SQLException e) {
			log.warning("SQLException: " + e.getMessage());
		}
		return false;
	}
	
	/**
	 * Adds three values per matching row in x, y, z order. The list is empty when nothing matches.
	 */
	public List<Integer> getXYZ(SQLite sqlObj, Sign sign) throws SQLException {
		ResultSet coords = null;
		List<Integer> returnCoords = new ArrayList<Integer>();
		int x = sign.getLocation().getBlockX();
		int y = sign.getLocation().getBlockY();
		int z = sign.getLocation().getBlockZ();
		try {
			coords = sqlObj.query("SELECT xCoord, zCoord, yCoord FROM " + sqlTable + " WHERE xCoord=" + x + " AND zCoord=" + z + " AND " + "yCoord=" + y);
		} catch (SQLException e) {
			log.warning("SQLException: " + e.getMessage());
		}
		while(coords.next()) {
			returnCoords.add(coords.getInt("xCoord"));
			returnCoords.add(coords.getInt("yCoord"));
			returnCoords.add(coords.getInt("zCoord"));
		}
		return returnCoords;
	}
	
	/**
	 * Counts players with ss.admin or op. An empty array gives 0.
	 */
	public int loopPlayers(Player[] players) {
		int ctr = 0;
		for (Player p : players) {
			if(p.hasPermission("ss.admin") || p.isOp()) {
				ctr++;
			}
		}
		return ctr;
	}
	
}
