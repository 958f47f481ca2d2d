<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="urn:com.qualara.language" prefix="lang" %>
<html><body>
<p><lang:message key="example/greeting"><lang:param value="Tomcat"/></lang:message></p>
<p><lang:message keyif="$$example/count;3"/></p>
<p><lang:message key="example/farewell"/></p>
</body></html>
