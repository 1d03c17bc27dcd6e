/*
 * Entry point: creates a MySQLAccess and calls its readTeam.
 */
package functions;

public class Main {


	
public static void main(String[] args)throws Exception {
	MySQLAccess dao = new MySQLAccess();

	dao.readTeam();
	}


}
