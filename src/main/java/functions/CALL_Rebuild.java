/*
 * Handles a POST by building an ImportLineups and then a GRAPH_rebuild, so any work happens in
 * their constructors, while a GET does nothing.
 */
package functions;

import com.google.visualization.datasource.datatable.DataTable;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import gardaTra.ImportLineups;

/**
 * Servlet implementation class CALL_Rebuild
 */
public class CALL_Rebuild extends HttpServlet {
	private static final long serialVersionUID = 1L;       
	public static float maxVal = 0, lowVal = 100;
	public static DataTable data;

	/**
	 * @see HttpServlet#doGet(HttpServletRequest request, HttpServletResponse response)
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {


	}

	/**
	 * @see HttpServlet#doPost(HttpServletRequest request, HttpServletResponse response)
	 */
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// The constructors run in this order, so the graph rebuild starts only after the lineup
		// import returns without throwing.
		try {
			new ImportLineups();
			new GRAPH_rebuild();
		} catch (Exception e) {
			e.printStackTrace();
			// The stack trace is logged, then the exception is rethrown wrapped in a
			// ServletException, so the POST ends in error instead of an empty reply.
			throw new ServletException(e);
		}
	}
}
