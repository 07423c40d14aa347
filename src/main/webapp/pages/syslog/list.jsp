<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %><%@ taglib prefix="ec" uri="http://www.extremecomponents.org" %><%@ taglib prefix="p" uri="/WEB-INF/platform.tld" %><% String ctx = request.getContextPath(); %>
<!DOCTYPE html>
<html><head><title>操作日志</title></head>
<body>
<p:stepAndOperation/>
<form method="post" action="<%=ctx%>/syslog/sysLog_list.action">
  操作人 <s:textfield name="operateLog.user_name"/>
  类型 <s:select name="operateLog.operate_type" list="#{'':'全部','add':'增加','update':'修改','delete':'删除','query':'查询'}"/>
  从 <s:textfield name="start_date" size="19"/> 到 <s:textfield name="end_date" size="19"/>（yyyy-MM-dd 或 yyyy-MM-dd HH:mm:ss）
  <input type="submit" value="查询"/>
  <input type="submit" value="导出Excel" onclick="this.form.action='<%=ctx%>/syslog/sysLog_exportExcel.action'"/>
</form>
<ec:table tableId="sysLogId" items="outData" var="row" action="${pageContext.request.contextPath}/syslog/sysLog_list.action">
  <ec:row>
    <ec:column property="operate_time" title="操作时间" cell="date" format="yyyy-MM-dd HH:mm:ss"/>
    <ec:column property="user_name" title="操作人"/>
    <ec:column property="operate_type" title="类型"/>
    <ec:column property="operate_name" title="操作内容" sortable="false"/>
    <ec:column property="login_ip" title="IP"/>
  </ec:row>
</ec:table>
</body></html>
