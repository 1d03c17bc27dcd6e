<%@ page contentType="text/html; charset=UTF-8" %>
<div id="${divGraph}" style="width: ${width}px; height: ${height}px"></div>
<script src="https://www.gstatic.com/charts/loader.js"></script>
<script>
	google.charts.load('current', {packages: ['corechart']});
	google.charts.setOnLoadCallback(function () {
		fetch('GRAPH_CALL').then(function (r) { return r.json(); }).then(function (json) {
			new google.visualization.LineChart(document.getElementById('${divGraph}')).draw(new google.visualization.DataTable(json), {
				title: '${title}', legend: {position: '${legPos}'},
				chartArea: {left: ${left}, top: ${top}, width: '${widthPour}%', height: '${heightPour}%'},
				vAxis: {direction: ${direc}, viewWindow: {min: ${lowVal}, max: ${maxVal}}}
			});
		});
	});
</script>
