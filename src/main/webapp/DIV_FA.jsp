<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<div id="fa">
<h3>Free agents for ${player.nom}</h3>
<table border="1">
	<tr><th>Free agent</th><th>Replaces</th><th>Projected rank</th><th>Projected points</th>
		<c:forEach var="stat" items="${statBase}" begin="1"><th>${stat.name}</th></c:forEach></tr>
	<c:forEach var="row" items="${mainFA}">
	<tr class="fa"><td>${row[0].player}</td><td>${row[0].team}</td><td>${row[0].projectedRK}</td><td class="tot">${row[0].valProjection}</td>
		<c:forEach var="stat" items="${row}" begin="1"><td>${stat.valProjection} (${stat.projectedRK})</td></c:forEach></tr>
	</c:forEach>
</table>
</div>
