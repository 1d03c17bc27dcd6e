<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>${team1.name}</title></head>
<body>
<h1>${team1.name}</h1>
<p>Projected rank <span id="projRK">${team1projectedRK}</span>, projected points <span id="projTot">${team1projTot}</span></p>
<table border="1">
	<tr><c:forEach var="stat" items="${team1Stats}"><th>${stat.name}</th></c:forEach></tr>
	<tr><c:forEach var="stat" items="${team1Stats}"><td>${stat.valProjection} (${stat.projectedRK})</td></c:forEach></tr>
</table>
<p>Other teams' projected points: <c:forEach var="tot" items="${otherTeamStats}">${tot} </c:forEach></p>
<script>var potPts = ${potPtsJson}; var potRK = ${potRKJson};</script>

<h2>Players</h2>
<table id="players" border="1">
	<tr><th>Player</th><th>Potential points</th><th>Potential rank</th><th></th></tr>
	<c:forEach var="p" items="${playerList}" varStatus="i">
	<tr class="player"><td>${p.nom}</td><td>${p.potPoint}</td><td>${p.potRK}</td>
		<td><form method="post" action="teamServlet"><input type="hidden" name="teamId" value="${teamID}"><input type="hidden" name="action" value="FA"><input type="hidden" name="playerId" value="${i.index}"><input type="submit" value="Free agents for him"></form></td></tr>
	</c:forEach>
</table>

<h2>Best player to drop: <span id="drop">${player.nom}</span></h2>
<jsp:include page="DIV_FA.jsp"/>
</body>
</html>
