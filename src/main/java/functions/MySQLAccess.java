package functions;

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

@SuppressWarnings("deprecation")
public class MySQLAccess {
	private static final String DATABASE_NAME   = "test15";	
	private static final String DATABASE_DRIVER = "com.mysql.jdbc.Driver";
	private static final String DATABASE_URL    = "jdbc:mysql://localhost:3306/test15";
	private static final String USERNAME        = "root";
	private static final String PASSWORD        = "YOUR_PASSWORD";
	private static final String MAX_POOL        = "250"; 
  
	private static final String TABLE_TEAMS             = "teams";
	private static final String TABLE_RECORDS           = "records";
	private static final String TABLE_STATS             = "stats";
	private static final String KEY_ID                  = "id"; 
	private static final String KEY_TEAM                = "team";

	private static final String KEY_TOTREL              = "totalRelatif";	
	private static final String KEY_DAY                 = "Day"; 
	private static final String KEY_TEAMID              = "teamid"; 	 	
	private static final String KEY_STATID              = "statid"; 	
	private static final String KEY_STATNAME            = "statname"; 	
	private static final String KEY_PLAYER              = "player"; 	
	private static final String KEY_SLOT                = "position"; 	
	private static final String KEY_SLOTID              = "slotID"; 
	private static final String KEY_PERIOD              = "period"; 	
	private static final String KEY_VALSTAT             = "valstat"; 	
	private static final String KEY_RKSTAT              = "rkstat"; 		
	private static final String KEY_RECORDCOUNT         = "recordCount"; 		

	private static Connection connect = null;
	private static Statement statement = null;
	private static PreparedStatement preparedStatement = null;
	private static ResultSet resultSet = null;

	public static void main(String[] args) throws Exception {
		MySQLAccess dao = new MySQLAccess();
		dao.createDataBase();
		dao.createTable();
		dao.readStats();
	}

	public void createDataBase() throws Exception {
		try {
			Class.forName(DATABASE_DRIVER).newInstance();
			String url="jdbc:mysql://localhost:3306"; 
			connect = DriverManager.getConnection(url, USERNAME, PASSWORD);
			statement = connect.createStatement();
			String hrappSQL ="CREATE DATABASE "+DATABASE_NAME;
			statement.executeUpdate(hrappSQL);
		} catch (Exception e) {
			throw e;
		} finally {
			close();
		}
	}



	public void createTable() throws Exception {
		try {
			// This will load the MySQL driver, each DB has its own driver
			Class.forName(DATABASE_DRIVER).newInstance();
			String url="jdbc:mysql://localhost:3306/test15"; 
			connect = DriverManager.getConnection(url, USERNAME, PASSWORD);
			statement = connect.createStatement();

			String CREATE_RECORDS_TABLE = "CREATE TABLE "+TABLE_RECORDS+"("+
					 KEY_ID+" INTEGER PRIMARY KEY NOT NULL AUTO_INCREMENT"+
					",Day TEXT"+
					",teamid TEXT"+
					",period INTEGER"+
					",statname TEXT"+
					",valstat TEXT"+
				    ",rkstat TEXT"+
				    ",recordCount TEXT)";		

			statement.executeUpdate(CREATE_RECORDS_TABLE);

			String CREATE_STATS_TABLE = "CREATE TABLE "+TABLE_STATS+"("+
					KEY_ID+" INTEGER PRIMARY KEY NOT NULL AUTO_INCREMENT"+
					",statname TEXT"+
					",valstat TEXT"+
					",player TEXT"+
					",position TEXT"+
					",slotID INTEGER"+
					",teamid INTEGER"+
					",period INTEGER)";

			statement.executeUpdate(CREATE_STATS_TABLE);		}
		 
		catch (Exception e) {
			throw e;
		} finally {
			close();
		}
	}

	
	public void addStat(Stat stat, Player player,int teamID) throws Exception {

		try {

			Class.forName(DATABASE_DRIVER).newInstance();
			String url="jdbc:mysql://localhost:3306/test15"; 

			connect = DriverManager.getConnection(url, USERNAME, PASSWORD);
			statement = connect.createStatement();
			preparedStatement = connect.prepareStatement("insert into stats (statname, player,teamid,valstat,slotID,position,period) values (?, ?, ?, ?, ?, ?, ?)");
			preparedStatement.setString(1, stat.getName());
			preparedStatement.setString(2, player.getnom());
			preparedStatement.setInt(3,teamID );
			preparedStatement.setString(4, stat.getStatVal());		
			preparedStatement.setInt(5, stat.getSlotID());	
			preparedStatement.setString(6, stat.getSlot());	
			preparedStatement.setInt(7, stat.getPeriod());		
			preparedStatement.executeUpdate();
		
		} catch (Exception e) {
			throw e;
		} finally {
			close();
		}

	}
	


	public void addRecord(Stat stat, Teams teams,int rec, int period) throws Exception {

		try {

			Class.forName(DATABASE_DRIVER).newInstance();
			String url="jdbc:mysql://localhost:3306/test15"; 

			connect = DriverManager.getConnection(url, USERNAME, PASSWORD);
			statement = connect.createStatement();
			preparedStatement = connect.prepareStatement("insert into  records  (Day, teamid,statname,valstat,rkstat,recordCount,period) values (?, ?, ?, ?, ?, ?, ?)");
		
			Date now = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
			String dayOf = sdf.format(now);
			
			preparedStatement.setString(1, dayOf);
			preparedStatement.setInt(2,teams.getID() );
			preparedStatement.setString(3, stat.getName());
			preparedStatement.setDouble(4, stat.getValRelative());		
			preparedStatement.setDouble(5, stat.getRank());	
			preparedStatement.setInt(6, rec);				
			preparedStatement.setInt(7, period);
			preparedStatement.executeUpdate();
		
		} catch (Exception e) {
			throw e;
		} finally {
			close();
		}

	}
	
	
	public List <Stat> getStatList( Teams teams, int period) throws Exception  {
		
		try {
			Class.forName(DATABASE_DRIVER).newInstance();
			String url="jdbc:mysql://localhost:3306/test15"; 
			connect = DriverManager.getConnection(url, USERNAME, PASSWORD);
			statement = connect.createStatement();		
			List<Stat> records = new ArrayList<Stat>();
			resultSet=statement.executeQuery("SELECT * FROM "+TABLE_STATS+" WHERE "+KEY_TEAMID+" = "+teams.getID()+
					" AND "+KEY_PERIOD+" = "+period);
			while (resultSet.next()) {
				Stat stat = new Stat(resultSet.getString(KEY_STATNAME));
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
			close();
		}
		
	}

	
	public List <Stat> getAllShops() throws Exception  {

	    try {
			Class.forName(DATABASE_DRIVER).newInstance();
			String url="jdbc:mysql://localhost:3306/test15"; 
			connect = DriverManager.getConnection(url, USERNAME, PASSWORD);
	        statement = connect.createStatement();
	        List<Stat> shopList = new ArrayList<Stat>();
	        String test= Integer.toString(5)+"/"+Integer.toString(2)+"/"+Integer.toString(1);
			resultSet=statement.executeQuery("SELECT * FROM "+TABLE_RECORDS+" WHERE "+KEY_DAY+" = '"+test+"'");
	        while (resultSet.next()) {
				Stat shop = new Stat("");
		        double parsed = Double.parseDouble(resultSet.getString(4));
		        int whole = (int)parsed;	                
				shop.setValRelative(whole);
				System.out.println(resultSet.getString(0)+"-"+resultSet.getString(1)+"-"+resultSet.getString(2)+"-"+resultSet.getString(3)+"-"+resultSet.getString(4)+"-"+resultSet.getString(5));
				shopList.add(shop);
	        }
	        return shopList;

	    } catch (Exception e) {
	        throw e;
	    } finally {
	        close();
	    }

	}
	
	

	public List <Stat> getRecordsList( Teams teams, int period) throws Exception  {
		
		try {
			Class.forName(DATABASE_DRIVER).newInstance();
			String url="jdbc:mysql://localhost:3306/test15"; 
			connect = DriverManager.getConnection(url, USERNAME, PASSWORD);
			statement = connect.createStatement();		
			List<Stat> records = new ArrayList<Stat>();
			resultSet=statement.executeQuery("SELECT * FROM "+TABLE_RECORDS+" WHERE "+KEY_TEAMID+" = "+teams.getID()+
					" AND "+KEY_PERIOD+" = "+period);
			while (resultSet.next()) {
				Stat stat = new Stat(resultSet.getString(KEY_STATNAME));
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
	

	public String rebuildMA(Teams teams,String stat) throws Exception  {
		
		try {
			Class.forName(DATABASE_DRIVER).newInstance();
			String url="jdbc:mysql://localhost:3306/test15"; 
			connect = DriverManager.getConnection(url, USERNAME, PASSWORD);
			statement = connect.createStatement();		
			String valMadeAttempt;
			int sumTeamMA = 0,sumTeamAT = 0;
			preparedStatement = connect.prepareStatement("SELECT "+KEY_VALSTAT+" FROM "+TABLE_STATS+" WHERE "+KEY_STATNAME+" = ? "
					+ "AND "+KEY_TEAMID+" = "+teams.getID()+" AND "+KEY_SLOT+"<> 'Bench'");
			preparedStatement.setString(1, stat);
			resultSet=preparedStatement.executeQuery();
			while (resultSet.next()) {
				String[] parts = resultSet.getString(KEY_VALSTAT).split("/");
				int made = (int) Float.parseFloat(parts[0]);
				int attempts = (int) Float.parseFloat(parts[1]);
				sumTeamMA = sumTeamMA+made;
				sumTeamAT = sumTeamAT+attempts;
		    }
			valMadeAttempt = sumTeamMA+"/"+sumTeamAT;					
			return valMadeAttempt;
			
		} catch (Exception e) {
			throw e;
		} finally {
			close();
		}
		
	}
	
	public int stat (int team, int period) throws Exception{
		try {
			 Class.forName(DATABASE_DRIVER).newInstance();
			 String url="jdbc:mysql://localhost:3306/test15"; 
			 connect = DriverManager.getConnection(url, USERNAME, PASSWORD);
			 statement = connect.createStatement();
			 resultSet = statement.executeQuery("SELECT SUM("+KEY_RKSTAT+") FROM "+TABLE_RECORDS+" WHERE "+KEY_TEAMID+
					 " = '"+team+"' AND "+KEY_PERIOD+" = '"+period+"'");
			 int value = 0;
			 while (resultSet.next()) {
				 value = resultSet.getInt(1);				 
			 }
			 return value;
			 } catch (Exception e) {
				 throw e;
			 } finally {
				 close();
			 }
	}

	
	public void delRecord(String dayOf) throws Exception {
	    try {
	        Class.forName(DATABASE_DRIVER).newInstance();
	        String url = "jdbc:mysql://localhost:3306/test15";

	        connect = DriverManager.getConnection(url, USERNAME, PASSWORD);
	        statement = connect.createStatement();
	        String query = "DELETE FROM "+TABLE_RECORDS;
			
			PreparedStatement preparedStmt = connect.prepareStatement(query);
			preparedStmt.execute();


	    } catch (Exception e) {
	        throw e;
	    } finally {
	        close();
	    }
	}
	
	public int periodExist (int period) throws Exception{
		try {
			 Class.forName(DATABASE_DRIVER).newInstance();
			 String url="jdbc:mysql://localhost:3306/test15"; 
			 connect = DriverManager.getConnection(url, USERNAME, PASSWORD);
			 statement = connect.createStatement();
			 resultSet = statement.executeQuery("SELECT COUNT("+KEY_PERIOD+") FROM "+TABLE_RECORDS+" WHERE "+KEY_PERIOD+" = "+period);
			 int maxID = 0;
			 if (resultSet.next()){
				 maxID = resultSet.getInt(1);				 
			 }
			 return maxID;
			 } catch (Exception e) {
				 throw e;
			 } finally {
				 close();
			 }
	}
	
	public float statVal (int team, int period,String Stat) throws Exception{
		try {
			 Class.forName(DATABASE_DRIVER).newInstance();
			 String url="jdbc:mysql://localhost:3306/test15"; 
			 connect = DriverManager.getConnection(url, USERNAME, PASSWORD);
			 statement = connect.createStatement();
			 preparedStatement = connect.prepareStatement("SELECT "+KEY_VALSTAT+" FROM "+TABLE_RECORDS+" WHERE "+KEY_TEAMID+
					 " = '"+team+"' AND "+KEY_PERIOD+" = '"+period+"' AND "+KEY_STATNAME+" = ?");
			 preparedStatement.setString(1, Stat);
			 resultSet = preparedStatement.executeQuery();
			 resultSet.next();
		        return Float.parseFloat(resultSet.getString(KEY_VALSTAT));	        
			 } catch (Exception e) {
				 throw e;
			 } finally {
				 close();
			 }
	}
	
	public void addTeam() throws Exception {

		try {

			Class.forName(DATABASE_DRIVER).newInstance();
			String url="jdbc:mysql://localhost:3306/test15"; 
			connect = DriverManager.getConnection(url, USERNAME, PASSWORD);
			statement = connect.createStatement();
			preparedStatement = connect.prepareStatement("insert into "+TABLE_TEAMS+" values (?, ?)");
			preparedStatement.setInt(1,2);
			preparedStatement.setString(2, "TestEmail");
			preparedStatement.executeUpdate();
		
		} catch (Exception e) {
			throw e;
		} finally {
			close();
		}

	}
	
	public Integer getLastPeriod() throws Exception {
		  
		try {
			Class.forName(DATABASE_DRIVER).newInstance();
			String url="jdbc:mysql://localhost:3306/test15"; 
			connect = DriverManager.getConnection(url, USERNAME, PASSWORD);
			statement = connect.createStatement();
			resultSet = statement.executeQuery("SELECT MAX("+KEY_PERIOD+") FROM "+TABLE_RECORDS);
			int maxID = 0;
			if (resultSet.next()){
				maxID = resultSet.getInt(1);				 
			}
			return maxID;
		} catch (Exception e) {
			throw e;
		} finally {
			close();
		}
		
	}
	
	public Integer nbDay() throws Exception {
	  
	    try {
	    	Class.forName(DATABASE_DRIVER).newInstance();
	    	String url="jdbc:mysql://localhost:3306/test15"; 
	    	connect = DriverManager.getConnection(url, USERNAME, PASSWORD);
	        statement = connect.createStatement();
	        resultSet = statement.executeQuery("SELECT COUNT(DISTINCT "+KEY_PERIOD+") FROM "+TABLE_RECORDS);
	        int maxID = 0;
            if (resultSet.next()){
                maxID = resultSet.getInt(1);                 
            }
            return maxID;
	    } catch (Exception e) {
	        throw e;
	    } finally {
	        close();
	    }
	    
	}
	
	
	public void readTeam() throws Exception {
		try {
			Class.forName(DATABASE_DRIVER).newInstance();
			String url="jdbc:mysql://localhost:3306/test15"; 
			connect = DriverManager.getConnection(url, USERNAME, PASSWORD);
			statement = connect.createStatement();
			resultSet = statement.executeQuery("select * from " + TABLE_TEAMS);
			writeResultSet(resultSet);
		} catch (Exception e) {
			throw e;
		} finally {
			close();
		}
	}
    
	public Integer dayRecorded(Teams teams,int period) throws Exception {
		  
	    try {
	    	Class.forName(DATABASE_DRIVER).newInstance();
	    	String url="jdbc:mysql://localhost:3306/test15"; 
	    	connect = DriverManager.getConnection(url, USERNAME, PASSWORD);
	        statement = connect.createStatement();
	        resultSet = statement.executeQuery("SELECT COUNT("+KEY_PERIOD+") FROM "+TABLE_STATS+" WHERE "+KEY_TEAMID+" = "+teams.getID()+
	        		" AND "+KEY_PERIOD+" = "+period);
	        int maxID = 0;
            if (resultSet.next()){
                maxID = resultSet.getInt(1);                 
            }
            return maxID;
	    } catch (Exception e) {
	        throw e;
	    } finally {
	        close();
	    }
	    
	}

	public void delStat(Teams teams,int period) throws Exception {
	    try {
	    	Class.forName(DATABASE_DRIVER).newInstance();
			String url="jdbc:mysql://localhost:3306/test15"; 
	    	connect = DriverManager.getConnection(url, USERNAME, PASSWORD);
	        String query = "DELETE FROM "+TABLE_STATS+" WHERE "+KEY_TEAMID+" = "+teams.getID()+
	        		" AND "+KEY_PERIOD+" = "+period;
			PreparedStatement preparedStmt = connect.prepareStatement(query);
			preparedStmt.execute();


	    } catch (Exception e) {
	        throw e;
	    } finally {
	        close();
	    }
	}
	
	private void writeResultSet(ResultSet resultSet) throws SQLException {
		while (resultSet.next()) {
			String user = resultSet.getString(KEY_TEAM);
			System.out.println("User: " + user);
		}
	}
	
	private void readStats() throws Exception {
	
		try {
			Class.forName(DATABASE_DRIVER).newInstance();
			String url="jdbc:mysql://localhost:3306/test15"; 
			connect = DriverManager.getConnection(url, USERNAME, PASSWORD);
			statement = connect.createStatement();
			resultSet=statement.executeQuery("SELECT * FROM "+TABLE_RECORDS);
			while (resultSet.next()) {
				System.out.println("Team id : "+resultSet.getString(KEY_TEAMID)+" Stat : "+
			resultSet.getString(KEY_STATNAME)+" Value : "+resultSet.getString(KEY_RKSTAT)+" Period : "+
						resultSet.getString(KEY_PERIOD));
		    }
		} catch (Exception e) {
			throw e;
		} finally {
			close();
		}

	}

	private static void close() {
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
