/*
 * Stores and reads fantasy sports statistics in a local MySQL database through plain JDBC. The
 * data lives in three tables: "stats" holds per-player stat values for each team, slot and period,
 * "records" holds per-team stat values and ranks stamped with a day and period, and "teams" holds
 * id/name pairs. Each public method loads the driver, opens its own connection, runs one statement
 * and releases the handles in its finally block. The connection, statement and result set sit in
 * static fields shared by all instances, and close() releases whatever they last referenced. The
 * database must exist (createDataBase) before its tables can be made (createTable); testIfExist
 * runs both when the database is absent.
 */
package functions;

import telranor.CALL_Fantasy;

import com.ibm.icu.text.SimpleDateFormat;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import objects.Player;
import objects.Stat;
import objects.Teams;

/**
 * The methods are instance methods, but every JDBC handle they use is static, so any two instances
 * share the same connection state.
 */
public class MySQLAccess {
	
	private static final String DATABASE_NAME = "test30";
	private static final String DATABASE_DRIVER = "com.mysql.jdbc.Driver";
	/**
	 * The database name is part of the URL, so every method except testIfExist and createDataBase
	 * opens a connection straight into that schema.
	 */
	private static final String DATABASE_URL = "jdbc:mysql://localhost:3306/"+DATABASE_NAME;
	private static final String USERNAME = "root";
	private static final String PASSWORD = "<DB_PASSWORD>";
	private static final String MAX_POOL = "30000";
    
    private static final String TABLE_TEAMS = "teams";
    private static final String TABLE_RECORDS = "records";
    private static final String TABLE_STATS = "stats";

    /**
     * These column names are shared by the CREATE TABLE statements and every query, so renaming
     * one changes the schema built by createTable as well as the queries run against tables that
     * already exist.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_TEAM = "team";
    private static final String KEY_TOTREL = "totalRelatif";
    private static final String KEY_DAY = "Day";
    private static final String KEY_TEAMID = "teamid";
    private static final String KEY_STATID = "statid";
    private static final String KEY_STATNAME = "statname";
    private static final String KEY_PLAYER = "player";
    private static final String KEY_SLOT = "position";
    private static final String KEY_SLOTID = "slotID";
    private static final String KEY_PERIOD = "period";
    private static final String KEY_VALSTAT = "valstat";
    private static final String KEY_RKSTAT = "rkstat";
    private static final String KEY_RECORDCOUNT = "recordCount";
    
    /**
     * Each method overwrites these on entry, and close() releases whatever they reference at that
     * moment.
     */
    private static Connection connect = null;
    private static Statement statement = null;
    private static PreparedStatement preparedStatement = null;
    private static ResultSet resultSet = null;

  
    /**
     * CREATE DATABASE has no IF NOT EXISTS clause, so MySQL rejects it when the schema already
     * exists and main then stops before reaching readStats.
     */
    public static void main(String[] args) throws Exception {
		
		MySQLAccess dao = new MySQLAccess();
		dao.createDataBase();
		dao.createTable();
		
		dao.readStats();
		
		
	}
    
    /**
     * Checks the server's catalog list for DATABASE_NAME and builds the schema and tables only
     * when no catalog matches.
     */
    public void testIfExist() throws Exception{
    	try {
    		boolean exist = false;
    		// Loading the driver class registers it with DriverManager before getConnection is
    		// called; the same step opens every method here.
    		Class.forName(DATABASE_DRIVER).newInstance();
    		// The URL has no database name because the database may not exist yet.
    		String url = "jdbc:mysql://localhost:3306";
			connect = DriverManager.getConnection(url,USERNAME,PASSWORD);
			ResultSet resultSet = connect.getMetaData().getCatalogs();
			
	        while (resultSet.next()) 
	        {
	          String databaseName = resultSet.getString(1);
	          // String.equals is case-sensitive, so a catalog whose name differs only in letter
	          // case does not count as a match.
	          if(databaseName.equals(DATABASE_NAME)){
	        	  exist = true;
	          }
	        }
	        resultSet.close();
	        if(exist == false){
	        	// This releases the catalog connection before createDataBase reassigns the shared
	        	// static handle, which would otherwise drop the only reference to the open
	        	// connection.
	        	close();
	        	// These calls go through the CALL_Fantasy.dao instance, but because the handles
	        	// are static they act on the same fields as this object.
	        	CALL_Fantasy.dao.createDataBase();
	    		CALL_Fantasy.dao.createTable();
	        }

		} catch (Exception e) {		
			throw e;
		} finally {
			close();
		}
    }
    
    public void createDataBase() throws Exception {
		try {
			Class.forName(DATABASE_DRIVER).newInstance();
			// The URL points at the bare server because the schema is what this method creates.
			String url = "jdbc:mysql://localhost:3306";
			connect = DriverManager.getConnection(url,USERNAME,PASSWORD);

			statement = connect.createStatement();
			String CREATE_DATABASE = "CREATE DATABASE " + DATABASE_NAME;
		    statement.executeUpdate(CREATE_DATABASE);
					
							
		} catch (Exception e) {		
			throw e;
		} finally {
			close();
		}
	}
    
    /**
     * Requires the database from createDataBase, and fails if any of the three tables already
     * exists because CREATE TABLE has no IF NOT EXISTS clause.
     */
    public void createTable() throws Exception{
    	try {
    		
    		Class.forName(DATABASE_DRIVER).newInstance();
			connect = DriverManager.getConnection(DATABASE_URL,USERNAME,PASSWORD);
			
		   	statement = connect.createStatement();
		   
		    // In records, teamid, valstat, rkstat and recordCount are TEXT, so the numbers
		    // addRecord binds are stored as text and later queries read them back as strings or
		    // converted numbers.
		    String CREATE_RECORDS_TABLE = "CREATE TABLE "+TABLE_RECORDS+"("+KEY_ID+" INTEGER PRIMARY KEY NOT NULL AUTO_INCREMENT,"+
		    		KEY_DAY+" TEXT,"+					
		    		KEY_TEAMID + " TEXT," +
		    		KEY_PERIOD + " INTEGER," +
		    		KEY_STATNAME + " TEXT," +	
		    		KEY_VALSTAT + " TEXT," +
		    		KEY_RKSTAT + " TEXT," +	
		    		KEY_RECORDCOUNT + " TEXT" +	
		    		")";
		    statement.executeUpdate(CREATE_RECORDS_TABLE);
		   
		    // In stats, teamid and slotID are INTEGER, while records stores teamid as TEXT.
		    String CREATE_STATS_TABLE = "CREATE TABLE "+TABLE_STATS+"("+KEY_ID+" INTEGER PRIMARY KEY NOT NULL AUTO_INCREMENT,"+
		    		KEY_STATNAME + " TEXT," +		
		    		KEY_VALSTAT + " TEXT," +
		    		KEY_PLAYER + " TEXT," +	
		    		KEY_SLOT + " TEXT," +
		    		KEY_SLOTID + " INTEGER," +
		    		KEY_TEAMID + " INTEGER," +
		    		KEY_PERIOD + " INTEGER" +
		    		")";
		    statement.executeUpdate(CREATE_STATS_TABLE);
		   
		    // The teams table has no key, so duplicate ids are accepted.
		    statement.executeUpdate("CREATE TABLE "+TABLE_TEAMS+"("+KEY_ID+" INTEGER,"+KEY_TEAM+" TEXT)");

		} catch (Exception e) {		
			throw e;
		} finally {
			close();
		}
    }
    
    /**
     * Inserts one stats row, binding seven values in the order of the column list: stat name,
     * player name, team id, value string, slot id, slot name and period.
     */
    public void addStat ( Stat stat, Player player, int teamID ) throws Exception{
    	try {
    		
    		Class.forName(DATABASE_DRIVER).newInstance();
			connect = DriverManager.getConnection(DATABASE_URL,USERNAME,PASSWORD);
			
		   	statement = connect.createStatement();
		   
		    
		    preparedStatement = connect.prepareStatement("insert into "+TABLE_STATS+" "
		    		+ "("+KEY_STATNAME+", "+KEY_PLAYER+","+KEY_TEAMID+","+KEY_VALSTAT+","+KEY_SLOTID+","+KEY_SLOT+","+KEY_PERIOD+")"
		    		+ " values (?, ?, ?, ?, ?, ?, ?)");
		    
			preparedStatement.setString(1, stat.getName());
			preparedStatement.setString(2, player.getnom());		
			preparedStatement.setInt(3, teamID);	
			preparedStatement.setString(4, stat.getStatVal());
			preparedStatement.setInt(5, stat.getSlotID());
			preparedStatement.setString(6, stat.getSlot());
			preparedStatement.setInt(7, stat.getPeriod());		
			
			
			preparedStatement.executeUpdate();

		} catch (Exception e) {		
			throw e;
		} finally {
			// This finally block closes each handle on its own and ignores close failures, so one
			// failing close does not stop the others.
			if (preparedStatement != null) {
				try {preparedStatement.close();} catch (SQLException e) { }
			}
			if (statement != null) {
				try {statement.close();} catch (SQLException e) { }
			}
			if (connect != null) {
				try {connect.close();} catch (SQLException e) { }
			} 
		}
    }
    
    /**
     * Inserts one records row for a team and stat, stamping it with today's date and the given
     * period.
     */
    public void addRecord ( Stat stat, Teams teams, float rec, int period ) throws Exception{
    	try {
    		
    		Class.forName(DATABASE_DRIVER).newInstance();
			connect = DriverManager.getConnection(DATABASE_URL,USERNAME,PASSWORD);
			
		   	statement = connect.createStatement();
		   
		    
		    preparedStatement = connect.prepareStatement("insert into  "+TABLE_RECORDS+"  ("+KEY_DAY+", "+KEY_TEAMID+","+KEY_STATNAME+
		    		","+KEY_VALSTAT+","+KEY_RKSTAT+","+KEY_RECORDCOUNT+","+KEY_PERIOD+") values (?, ?, ?, ?, ?, ?, ?)");
		    
		    Date d1 = new Date ();
			// The pattern gives a two-digit day, a two-digit month and a four-digit year separated
			// by slashes; delRecord matches on this exact text.
			SimpleDateFormat sdf = new SimpleDateFormat ("dd/MM/yyyy");
			String dayOf = sdf.format (d1);
			
			preparedStatement.setString(1, dayOf);
			preparedStatement.setInt(2, teams.getID());		
			preparedStatement.setString(3, stat.getName());	
			// The relative value goes into valstat and the rank into rkstat, while rec fills
			// recordCount.
			preparedStatement.setDouble(4,stat.getValRelative());
			preparedStatement.setDouble(5,stat.getRank());
			preparedStatement.setFloat(6,rec);
			preparedStatement.setInt(7,period);
						
			
			
			preparedStatement.executeUpdate();

		} catch (Exception e) {		
			throw e;
		} finally {
			if (preparedStatement != null) {
				try {preparedStatement.close();} catch (SQLException e) { }
			}
			if (statement != null) {
				try {statement.close();} catch (SQLException e) { }
			}
			if (connect != null) {
				try {connect.close();} catch (SQLException e) { }
			} 
		}
    }
    
    /**
     * Returns every stats row for the team id and period as Stat objects carrying name, period,
     * slot, slot id, player and value string, or an empty list when no row matches.
     */
    public List<Stat> getStatList(Teams teams, int period) throws Exception{
    	try {
    		
    		Class.forName(DATABASE_DRIVER).newInstance();
			connect = DriverManager.getConnection(DATABASE_URL,USERNAME,PASSWORD);
			
		   	statement = connect.createStatement();
		   	
		   	List<Stat> records = new ArrayList<Stat>();
			
			// The team id and period are joined directly into the SQL text as numbers.
			resultSet = statement.executeQuery("SELECT * FROM " + TABLE_STATS + " WHERE " + KEY_TEAMID + " = "
												+ teams.getID() + " AND " + KEY_PERIOD + " = " + period);

			Stat stat ;
			while(resultSet.next()){
				stat = new Stat(resultSet.getString(KEY_STATNAME));
				stat.setPeriod(resultSet.getInt(KEY_PERIOD));
				stat.setSlot(resultSet.getString(KEY_SLOT));
				stat.setSlotID(resultSet.getInt(KEY_SLOTID));
				stat.setPlayer(resultSet.getString(KEY_PLAYER));
				stat.setStatVal(resultSet.getString(KEY_VALSTAT));

				records.add(stat);
			}

			return records;

		} catch (Exception e) {		
			throw e;
		} finally {
	    	// Only the connection is closed here.
	    	connect.close();
		}   	
    }

    public List<Stat> getDayRecords() throws Exception
    {
    	try {
    		
    		Class.forName(DATABASE_DRIVER).newInstance();
			connect = DriverManager.getConnection(DATABASE_URL,USERNAME,PASSWORD);
			
		   	statement = connect.createStatement();
		   	
		   	List<Stat> records = new ArrayList<Stat>();
		   	
		   	// This builds the literal string "5/2/1", so only rows whose Day text is exactly that
		   	// are returned.
		   	String day = Integer.toString(5)+"/"+Integer.toString(2)+"/"+Integer.toString(1);
		   	
			resultSet = statement.executeQuery("SELECT * FROM " + TABLE_RECORDS+ " WHERE Day = '" + day +"'");
			
			Stat record;
			while(resultSet.next()){
				record = new Stat("");
				// Columns are read by position in createTable's order (1 id, 2 Day, 3 teamid, 4
				// period, 5 statname, 6 valstat). The (int) cast truncates, so "3.7" becomes 3.
				record.setValRelative((int) Double.parseDouble(resultSet.getString(4)));
				
				System.out.println(resultSet.getString(1)+"-"+resultSet.getString(2)+"-"+resultSet.getString(3)+"-"+
						resultSet.getString(4)+"-"+resultSet.getString(5)+"-"+resultSet.getString(6));
				
				records.add(record);
			}

			return records;

		} catch (Exception e) {		
			throw e;
		} finally {
			close();
		}   	
    }
    
    /**
     * Returns the name, rank and relative value of each records row for the team and period, or an
     * empty list when no row matches.
     */
    public List<Stat> getRecordsList(Teams teams, int period) throws Exception
    {
    	try {
    		
    		Class.forName(DATABASE_DRIVER).newInstance();
			connect = DriverManager.getConnection(DATABASE_URL,USERNAME,PASSWORD);
			
		   	statement = connect.createStatement();
		   	
		   	List<Stat> records = new ArrayList<Stat>();
			
			resultSet = statement.executeQuery("SELECT * FROM " + TABLE_RECORDS + " WHERE " + KEY_TEAMID + " = "
					+ teams.getID() + " AND " + KEY_PERIOD + " = " + period);

			Stat stat;
			while(resultSet.next()){
				stat = new Stat(resultSet.getString(KEY_STATNAME));
				stat.setRank(resultSet.getInt(KEY_RKSTAT));
				stat.setValRelative(resultSet.getFloat(KEY_VALSTAT));
				records.add(stat);
			}

			return records;

		} catch (Exception e) {		
			throw e;
		} finally {
			close();
		}
    }
    
    /**
     * Totals made/attempt pairs for one stat across the team's stats rows, in every period, whose
     * position is not 'Bench'. Rows with a NULL position are also left out, because NULL <>
     * 'Bench' is not true in SQL.
     */
    public String rebuildMA(Teams teams, String stat) throws Exception
    {
    	try {
    		
    		Class.forName(DATABASE_DRIVER).newInstance();
			connect = DriverManager.getConnection(DATABASE_URL,USERNAME,PASSWORD);
			
		   	statement = connect.createStatement();
		   	
		   	int sumTeamMA = 0;
			int sumTeamAT = 0;
			
			preparedStatement = connect.prepareStatement("SELECT " + KEY_VALSTAT + " FROM " + TABLE_STATS + 
					" WHERE " + KEY_STATNAME + " = ?" + " AND " + KEY_TEAMID + " = "
				+ teams.getID() + " AND " + KEY_SLOT + "<> 'Bench'");
			preparedStatement.setString(1, stat);
			resultSet = preparedStatement.executeQuery();

			int val1;
			int val2;
			while(resultSet.next()){
				// Each value must have the form "made/attempt". A value with no slash throws
				// ArrayIndexOutOfBoundsException when decomp2[1] is read.
				String[] decomp2 = resultSet.getString(KEY_VALSTAT).split("/");
				// Parsing as float and then casting truncates. For example, rows "3/5" and "2.9/4"
				// give 3+2=5 and 5+4=9, so the result is "5/9"; with no rows the result is "0/0".
				val1 = (int) Float.parseFloat(decomp2[0]);
				val2 = (int) Float.parseFloat(decomp2[1]);
				sumTeamMA += val1;
				sumTeamAT += val2;
				
			}
			
			String valMadeAttempt = sumTeamMA + "/" + sumTeamAT;
			
			return valMadeAttempt;

		} catch (Exception e) {		
			throw e;
		} finally {
			close();
		}

    }

    /**
     * Returns the sum of rkstat for one team and period. MySQL converts the quoted numbers and the
     * TEXT column to numbers.
     */
    public float stat(int team, int period) throws Exception
    {  	
    	try {
    		
    		Class.forName(DATABASE_DRIVER).newInstance();
			connect = DriverManager.getConnection(DATABASE_URL,USERNAME,PASSWORD);
			
		   	statement = connect.createStatement();

			resultSet = statement.executeQuery("SELECT SUM(rkstat) FROM records WHERE "+
									KEY_TEAMID+" = '" + team + "' AND " + KEY_PERIOD +" = '" + period +"'");
			float value = 0;
			// SUM always yields a single row. It is NULL when nothing matches, and getFloat reads
			// NULL as 0, so the result is 0.
			while(resultSet.next())
			{
				 value = resultSet.getFloat(1);
			}
			
			return value;
		
		} catch (Exception e) {		
			throw e;
		} finally {
			close();
		}
    	
    
    }

   
    /**
     * An empty dayOf removes every records row; otherwise only rows whose Day text equals dayOf
     * exactly are removed.
     */
    public void delRecord(String dayOf) throws Exception{
    	try {
    		
    		Class.forName(DATABASE_DRIVER).newInstance();
			connect = DriverManager.getConnection(DATABASE_URL,USERNAME,PASSWORD);
			
		   	statement = connect.createStatement();
				   	
			String query = "DELETE FROM " + TABLE_RECORDS + (dayOf.isEmpty() ? "" : " WHERE " + KEY_DAY + " = ?");
			PreparedStatement preparedStmt = connect.prepareStatement(query);
			if (!dayOf.isEmpty()) preparedStmt.setString(1, dayOf);
			preparedStmt.execute();
			

		}catch (Exception e){
			throw e;
		}finally {
			close();
		}
    }
    
    /**
     * Counts the records rows for a period across all teams; 0 means nothing has been stored for
     * it.
     */
    public int periodExist(int period) throws Exception {
		try {
			
			Class.forName(DATABASE_DRIVER).newInstance();
			connect = DriverManager.getConnection(DATABASE_URL,USERNAME,PASSWORD);
			statement = connect.createStatement();
						
			resultSet = statement.executeQuery("SELECT COUNT(period) FROM records WHERE period = " + period);
			
			int nbRecords = 0;

			if (resultSet.next()) {
				nbRecords = resultSet.getInt(1);
			}

			return nbRecords;

		} catch (Exception e) {
			throw e;
		} finally {
			close();
		}
	}
    
    
    /**
     * Counts the team's stats rows that use the given slot id in any period. COUNT(period) skips
     * rows whose period is NULL.
     */
    public int countSLOT(Teams team, int slotID) throws Exception {
		try {
			
			Class.forName(DATABASE_DRIVER).newInstance();
			connect = DriverManager.getConnection(DATABASE_URL,USERNAME,PASSWORD);
			statement = connect.createStatement();
						
			resultSet = statement.executeQuery("SELECT COUNT(period) FROM " + TABLE_STATS +" WHERE " + KEY_TEAMID + " = " + team.getID()
												+ " AND " + KEY_SLOTID + " = " + slotID);
			
			int slotCount = 0;

			if (resultSet.next()) {
				slotCount = resultSet.getInt(1);
			}

			return slotCount;

		} catch (Exception e) {
			throw e;
		} finally {
			close();
		}
	}
    
    /**
     * Returns the valstat of the first records row matching team, period and stat name. Which row
     * comes first is unspecified when several match.
     */
    public float statVal(int team, int period, String statName) throws Exception
    {  	
    	try {
    		
    		Class.forName(DATABASE_DRIVER).newInstance();
			connect = DriverManager.getConnection(DATABASE_URL,USERNAME,PASSWORD);
			
		   	statement = connect.createStatement();

			preparedStatement = connect.prepareStatement("SELECT " + KEY_VALSTAT + " FROM " + TABLE_RECORDS +" WHERE " +
									KEY_TEAMID + " = '" + team + "' AND " + KEY_PERIOD + " = '" + 
									period + "' AND " + KEY_STATNAME + " = ?");
			preparedStatement.setString(1, statName);
			resultSet = preparedStatement.executeQuery();
			// When no row matches, next() returns false and the following getString throws
			// SQLException, which is rethrown.
			resultSet.next();
			float value = Float.parseFloat(resultSet.getString(KEY_VALSTAT));
			
			return value;
		
		} catch (Exception e) {		
			throw e;
		} finally {
			close();
		}
    	
    
    }
    
    
    /**
     * Inserts one fixed row (id 2, name "TestEmail") into teams; since the table has no key, each
     * call adds another identical row.
     */
    public void addTeam () throws Exception{
    	try {
    		
    		Class.forName(DATABASE_DRIVER).newInstance();
			connect = DriverManager.getConnection(DATABASE_URL,USERNAME,PASSWORD);
			
		   	statement = connect.createStatement();
		   	 

			preparedStatement = connect.prepareStatement("insert into "+TABLE_TEAMS+" values (?, ?)");

			preparedStatement.setInt(1, 2);
			preparedStatement.setString(2, "TestEmail");
			
			preparedStatement.executeUpdate();
			
			
		} catch (Exception e) {
			
			throw e;
			
		} finally {
			
			close();
			
		}
    }
    
    public Integer getLastPeriod () throws Exception{
    	try {
    		
    		Class.forName(DATABASE_DRIVER).newInstance();
			connect = DriverManager.getConnection(DATABASE_URL,USERNAME,PASSWORD);
			statement = connect.createStatement();
			
			// MAX over an empty table is NULL, which getInt reads as 0, so 0 means no records
			// exist.
			resultSet = statement.executeQuery("SELECT MAX(period) FROM records");

			int maxPeriod = 0;

			if (resultSet.next()) {
				maxPeriod = resultSet.getInt(1);
			}

			return maxPeriod;

		} catch (Exception e) {
			throw e;
		} finally {
			close();
		}
    }
    
    
    public Integer nbDay () throws Exception{
    	try {
    		
    		Class.forName(DATABASE_DRIVER).newInstance();
			connect = DriverManager.getConnection(DATABASE_URL,USERNAME,PASSWORD);
						
			statement = connect.createStatement();
						
			// This counts distinct period numbers, not distinct Day strings. Several days stored
			// under one period count once.
			resultSet = statement.executeQuery("SELECT COUNT(DISTINCT period) FROM records");

			int nbDays = 0;

			if (resultSet.next()) {
				nbDays = resultSet.getInt(1);
			}

			return nbDays;

		} catch (Exception e) {
			throw e;
		} finally {
			close();
		}
    }
    
    
    /**
     * Prints the name column of every teams row to standard output.
     */
    public void readTeam() throws Exception {
		try {
			
			Class.forName(DATABASE_DRIVER).newInstance();
			connect = DriverManager.getConnection(DATABASE_URL,USERNAME,PASSWORD);
			statement = connect.createStatement();
			
			resultSet = statement.executeQuery("select * from teams");
			writeResultSet(resultSet);
			

		} catch (Exception e) {
			throw e;
			
		} finally {
			close();
			
		}
	}
    
    /**
     * Counts the stats rows for a team and period; a non-zero result means addStat has stored rows
     * for that pair.
     */
    public Integer dayRecorded (Teams team, int period) throws Exception{
    	try {
    		
    		Class.forName(DATABASE_DRIVER).newInstance();
			connect = DriverManager.getConnection(DATABASE_URL,USERNAME,PASSWORD);
						
			statement = connect.createStatement();
						
			resultSet = statement.executeQuery("SELECT COUNT(period) FROM " + TABLE_STATS 
								+ " WHERE " + KEY_TEAMID + " = " + team.getID() + " AND " + KEY_PERIOD + " = " + period);

			int dayRec = 0;

			if (resultSet.next()) {
				dayRec = resultSet.getInt(1);
			}

			return dayRec;

		} catch (Exception e) {
			throw e;
		} finally {
			close();
		}
    }
    
    /**
     * Deletes all stats rows for the team and period, the same rows dayRecorded counts.
     */
    public void delStat(Teams team, int period) throws Exception{
    	try {
    		
    		Class.forName(DATABASE_DRIVER).newInstance();
			connect = DriverManager.getConnection(DATABASE_URL,USERNAME,PASSWORD);
				   	
			String query = "DELETE FROM " + TABLE_STATS + " WHERE " 
					+ KEY_TEAMID + " = " + team.getID() + " AND " + KEY_PERIOD + " = " + period ;
			PreparedStatement preparedStmt = connect.prepareStatement(query);
			preparedStmt.execute();
			

		}catch (Exception e){
			throw e;
		}finally {
			close();
		}
    }
    
          



    /**
     * Consumes the result set to its end, printing each "team" value; the caller's finally block
     * closes it afterwards.
     */
    private void writeResultSet(ResultSet resultSet) throws SQLException {
		while (resultSet.next()) {
			String team = resultSet.getString("team");
			System.out.println("User: " + team);
			
		}
	}
    
    /**
     * Prints team id, stat name, rank and period for every records row. The rank is what is
     * labelled "Value".
     */
    private void readStats() throws Exception {
		try {
			
			Class.forName(DATABASE_DRIVER).newInstance();
			connect = DriverManager.getConnection(DATABASE_URL,USERNAME,PASSWORD);
			statement = connect.createStatement();
			resultSet = statement.executeQuery("SELECT * FROM records");
			while (resultSet.next()) {
				
				System.out.println("Team id : " + resultSet.getString(KEY_TEAMID) +
						" Stat : " + resultSet.getString("statname") + " Value : " + 
						resultSet.getString(KEY_RKSTAT) + " Period : " + resultSet.getString(KEY_PERIOD));
				
			}

		} catch (Exception e) {
			throw e;
		} finally {
			close();
		}
	}
	
	 
	    
    // You need to close the resultSet
	private static void close() {
		// Closes in reverse order of opening inside one try, so an exception from an earlier close
		// skips the later ones and is silently discarded. The fields keep their references, so a
		// later call closes the same objects again, which JDBC treats as a no-op.
		try {
			if (resultSet != null) {
				resultSet.close();
			}

			if (statement != null) {
				statement.close();
			}

			if (connect != null) {
				connect.close();
			}
		} catch (Exception e) {

		}
	}
}
