<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="p" uri="/WEB-INF/platform.tld" %><% String ctx = request.getContextPath(); %>
<!DOCTYPE html>
<html><head><title>代码生成 - 列表</title></head>
<body>
<p:step/>
<p>按 template-config.xml 中的模板生成 Action、Service 与页面（见 README：GeneratorServiceImpl.main）。</p>
<p><a href="<%=ctx%>/generator/add.action">新增</a> <a href="<%=ctx%>/generator/detail.action">查看</a>
  <a href="<%=ctx%>/generator/edit.action">修改</a> <a href="<%=ctx%>/generator/delete.action">删除</a></p>
</body></html>
