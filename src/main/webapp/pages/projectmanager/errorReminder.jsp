<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html><head><title>提示</title></head>
<body>
<% String c = request.getContextPath(); %>
<%-- The project interceptor refused a view: the user is no member of the current project (or has chosen none). --%>
<p>您不是当前项目的成员，不能查看此内容。请先选择您参与的项目。</p>
<a href="<%=c%>/projectmanager/view_integration.action?domain.domainId=951&amp;view.viewId=e28d201a57fd4d75837d7e6e6e5a869b">项目列表</a>
<a href="javascript:history.back()">返回</a>
</body></html>
