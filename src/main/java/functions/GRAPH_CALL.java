/*
 * Serves league charts in two steps that share static state. A POST builds a DataTable for the
 * requested chart type with GRAPH_init and keeps it in a static field. It then sets layout
 * attributes on the request and forwards to DIV_graph.jsp. A later GET renders that stored table
 * as JSON.
 */
package functions;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.visualization.datasource.datatable.DataTable;
import com.google.visualization.datasource.render.JsonRenderer;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet implementation class GRAPH_CALL
 */
public class GRAPH_CALL extends HttpServlet {
	private static final long serialVersionUID = 1L;
	public static float maxVal = 0, lowVal = 100;
	/**
	 * Static, so every request and user shares it: a GET returns the table built by the most
	 * recent POST of any type, and it is null until a POST has run.
	 */
	public static DataTable data;

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		PrintWriter out = response.getWriter();
		JsonNode root = null;
		String json = JsonRenderer.renderDataTable(data, true, false).toString();

		// The rendered string is parsed into a Jackson tree before it is written out; if parsing
		// throws, the trace is printed and root is left null.
		try {
			JsonParser parser = new JsonFactory().createJsonParser(json);
			ObjectMapper mapper = new ObjectMapper();
			root = mapper.readTree(parser);
		} catch (Exception e) {
			e.printStackTrace();
		}

		response.setContentType("application/json");
		out.println(root.toString());
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		PrintWriter out = response.getWriter();
		int width = 0, height = 0, left = 0, top = 0, direc, heightPour = 0, widthPour=0;
		String title = "", divGraph = "", legPos = "";

		String typeGraph = request.getParameter("typeGraph");
		data = new GRAPH_init().data(typeGraph);

			// "mainGraph" gets the large chart with a right-hand legend, and every other type gets
			// a small chart without a legend, drawn into a div whose id is the type string itself.
			if (typeGraph.equals("mainGraph")) {
				width = 710;
				height = 295;
				title = "";
				left = 50;
				top = 10;
				divGraph = "chart_div";
				legPos = "right";
				heightPour = 90;
				widthPour= 75;
				direc = 1;
			} else {
				width = 350;
				height = 200;
				title = "";
				left = 35;
				top = 10;
				divGraph = typeGraph;
				legPos = "none";
				heightPour = 90;
				widthPour= 90;
				// Only "TO" gets -1; all other small charts pass 1 to the page.
				if (typeGraph.equals("TO")) direc = -1;
				else direc = 1;
			}

			// All layout values travel to the page as request attributes, so these names must
			// match what DIV_graph.jsp reads.
			request.setAttribute("divGraph", divGraph);
			request.setAttribute("maxVal", maxVal);
			request.setAttribute("lowVal", lowVal);
			request.setAttribute("width", width);
			request.setAttribute("height", height);
			request.setAttribute("title", title);
			request.setAttribute("left", left);
			request.setAttribute("top", top);
			request.setAttribute("legPos", legPos);
			request.setAttribute("direc", direc);
			request.setAttribute("heightPour", heightPour);
			request.setAttribute("widthPour", widthPour);

			RequestDispatcher rd = getServletContext().getRequestDispatcher("/DIV_graph.jsp");
			rd.forward(request,response);
	}
}
