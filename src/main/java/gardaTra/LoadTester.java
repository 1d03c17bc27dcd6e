/*
 * Servlet mapped to /LoadTester. A GET builds an ImportLineups for its side effects and returns an
 * empty response, and a POST does nothing.
 */
package gardaTra;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet implementation class LoadTester
 */
@WebServlet("/LoadTester")
public class LoadTester extends HttpServlet {
	/**
	 * Static, so one counter is shared by all request threads, and AtomicInteger keeps each update
	 * atomic across them.
	 */
	public static final AtomicInteger counter = new AtomicInteger(0);
	
	/**
	 * Maximum concurrent threads.
	 */
	public static final int maxThreadCount = 100;
	
	/**
	 * @throws InterruptedException 
	 * @see HttpServlet#HttpServlet()
	 */
	public LoadTester() throws InterruptedException {
	}

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
	    new ImportLineups();
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
	    
	}
}
