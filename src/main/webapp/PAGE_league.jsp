<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>${leagueName}</title></head>
<body>
<h1>${leagueName}</h1>
<p>Season ${season}, day ${day} of ${totDays}</p>
<script>var stats = ${statsJson};</script>
<table id="league" border="1">
	<tr><th>Rank</th><th>Team</th><th>GP</th>
		<c:forEach var="stat" items="${statsBase}"><th>${stat.name}</th></c:forEach>
		<th>Points</th><th>Projected points</th><th>Projected rank</th></tr>
	<c:forEach var="team" items="${sessionScope.teamList}" varStatus="t">
	<tr class="team"><td>${t.index + 1}</td><td>${team.name} (${team.surn})</td><td>${team.gamesPlayed}</td>
		<c:forEach var="stat" items="${team.stats}"><td>${stat.valSeason}<c:if test="${!stat.name.contains('/')}"> / ${stat.valRelative} (${stat.rank})</c:if></td></c:forEach>
		<td class="points">${team.totalrotPtsRel}</td><td>${team.projTot}</td><td>${team.projRK}</td></tr>
	</c:forEach>
</table>

<h2>Team and free agents</h2>
<form method="post" action="teamServlet">
	<select name="teamId"><c:forEach var="team" items="${sessionScope.teamList}"><option value="${team.ID}">${team.name}</option></c:forEach></select>
	<input type="submit" value="Show team">
</form>

<h2>Trade</h2>
<form method="get" action="CALL_DIV_team">
	<select name="selectedT"><c:forEach var="team" items="${sessionScope.teamList}" varStatus="t"><option value="${t.index}">${team.name}</option></c:forEach></select>
	with <select name="otherT"><c:forEach var="team" items="${sessionScope.teamList}" varStatus="t"><option value="${t.index}">${team.name}</option></c:forEach></select>
	<input type="hidden" name="tableName" value="table1"><input type="hidden" name="otherTableName" value="table2">
	<input type="submit" value="Pick players">
</form>
<form method="get" action="DIV_trade">
	<select name="team1"><c:forEach var="team" items="${sessionScope.teamList}" varStatus="t"><option value="${t.index}">${team.name}</option></c:forEach></select>
	gives <input name="selTeam1" placeholder="players, comma-separated">
	<select name="team2"><c:forEach var="team" items="${sessionScope.teamList}" varStatus="t"><option value="${t.index}">${team.name}</option></c:forEach></select>
	gives <input name="selTeam2" placeholder="players, comma-separated">
	<input type="submit" value="Rank trades">
</form>

<h2>History</h2>
<form method="post" action="CALL_Rebuild"><input type="submit" value="Rebuild history"></form>
<form method="post" action="GRAPH_CALL">
	<select name="typeGraph"><option>mainGraph</option><c:forEach var="stat" items="${statsBase}"><c:if test="${!stat.name.contains('/')}"><option>${stat.name}</option></c:if></c:forEach></select>
	<input type="submit" value="Graph">
</form>
</body>
</html>
