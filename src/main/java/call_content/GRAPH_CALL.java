/*
 * Chart endpoint that works in two steps within one session. POST builds a DataTable for the
 * requested typeGraph through GRAPH_init and stores it as session attribute "data". It then
 * chooses layout values and forwards them to DIV_graph.jsp. GET later renders that same session
 * table as JSON, so it depends on an earlier POST in the same session.
 */
package call_content;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.visualization.datasource.datatable.DataTable;
import com.google.visualization.datasource.render.JsonRenderer;

import functions.GRAPH_init;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@WebServlet("/GRAPH_CALL")
public class GRAPH_CALL extends HttpServlet {
	private static final long serialVersionUID = 1L;
    public static float maxVal=0;
    public static float lowVal=100;
    public static DataTable data;

	@Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
		
		PrintWriter out=response.getWriter();	
		JsonNode root = null;
		// Reads the table the last POST in this session stored, then renders it to a JSON string
		// with the visualization library's renderer.
		String json =JsonRenderer.renderDataTable((DataTable) request.getSession().getAttribute("data"), true, false).toString();

		
	    try {
			// The rendered text is parsed into a Jackson tree and written out again with toString,
			// so the response body is Jackson's serialization of it.
			JsonParser jp = new JsonFactory().createJsonParser(json);
			root = new ObjectMapper().readTree(jp);
	    }
		catch (Exception e) {
		e.printStackTrace();
	    }

		response.setContentType("application/json");	
		out.println(root.toString());
	}
	
	
    /**
     * Synchronized on the servlet instance, so only one POST runs at a time across all sessions.
     */
    protected synchronized void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		PrintWriter out=response.getWriter();
		int width=0;
	    int height=0;
	    String title="",divGraph="",legPos="";
	    int heightPour=0, widthPour=0,left = 0, top = 0;
	    int direc;
		// typeGraph is required: the equals calls below are made on it directly.
		String typeGraph=request.getParameter("typeGraph");
		
		GRAPH_init i1=new GRAPH_init();
		// The table is stored before the layout is chosen, so a following GET can serve it for
		// this typeGraph.
		request.getSession().setAttribute("data", i1.data(typeGraph));

		// "mainGraph" gets a 710x295 chart in chart_div with the legend on the right. Every other
		// type gets a 350x200 chart without a legend, in a div named after the type itself.
		if(typeGraph.equals("mainGraph")) {
		    width=710;height=295;
		    title="";
			left = 50;
			top = 10;
			direc = 1;
			divGraph="chart_div";
			legPos="right";
			heightPour=90;
			widthPour=70;
		}else {
			width=350;height=200;
			title="";
			left = 35;
			top = 10;
			divGraph=typeGraph;
			legPos="none";
			heightPour=90;widthPour=90;
			// Only the type "TO" gets direc -1; all other types, mainGraph included, use 1.
			if(typeGraph.equals("TO")){
				direc = -1;
			}
			else{
				direc = 1;
			}
		}
	    
		request.setAttribute("divGraph", divGraph);
		// maxVal and lowVal are class-wide statics shared by every request, starting at 0 and 100.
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
		rd.forward(request, response);
    }  
}
