<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<div id="trade">
<p>${team1.name}: projected rank ${team1projectedRK}, points ${team1projTot}.
	${team2.name}: projected rank ${team2projectedRK}, points ${team2projTot}.
	Other teams: <c:forEach var="tot" items="${otherTeamStats}">${tot} </c:forEach></p>
<table border="1">
	<tr><c:forEach var="stat" items="${statBase}"><th>${stat.name}</th></c:forEach></tr>
	<c:forEach var="row" items="${mainTRADE}">
	<tr class="trade"><c:forEach var="stat" items="${row}"><td><c:if test="${stat.name == 'RK-P'}">gives ${stat.player} gets ${stat.team}: </c:if>${stat.valProjection}<c:if test="${stat.name != 'IMP'}"> (${stat.projectedRK})</c:if></td></c:forEach></tr>
	</c:forEach>
</table>
</div>
