<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Fantasy league</title></head>
<body>
<h1>Load an ESPN fantasy basketball league</h1>
<form method="post" action="fantasyServlet">
	League id <input name="league">
	Season <input name="year">
	<input type="submit" value="Load">
</form>
</body>
</html>
