<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="t1" value="${sessionScope.teamList[teamID]}"/>
<div id="${tableName}">
<form method="get" action="DIV_trade" onsubmit="for (var s of ['selTeam1', 'selTeam2']) this[s].value = Array.from(this.querySelectorAll('input.' + s + ':checked'), b => b.value).join(',')">
	<input type="hidden" name="team1" value="${teamID}"><input type="hidden" name="team2" value="${team2ID}">
	<input type="hidden" name="selTeam1"><input type="hidden" name="selTeam2">
	<table border="1">
		<tr><th></th><th>Player</th><th>Team</th></tr>
		<c:forEach var="p" items="${Tplayers}">
		<tr class="player"><td><input type="checkbox" class="${p.teamID == t1.ID ? 'selTeam1' : 'selTeam2'}" value="${p.nom}"></td><td>${p.nom}</td><td>${p.teamID == t1.ID ? t1.name : sessionScope.teamList[team2ID].name}</td></tr>
		</c:forEach>
	</table>
	<input type="submit" value="Rank trades">
</form>
</div>
