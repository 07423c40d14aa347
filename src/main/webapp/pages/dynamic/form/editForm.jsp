<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<!DOCTYPE html>
<html><head><title>修改表单</title><script src="<%=ctx%>/pages/dynamic/tree.js"></script></head>
<body>
<form method="post" action="<%=ctx%>/form_updateForm.action">
<s:hidden name="form.formId"/>
<table><tr><th>分类</th><td><input type="hidden" id="formCategoryId" name="form.formCategory.formCategoryId" value="<s:property value="form.formCategory.formCategoryId"/>"/>
  <span id="formCategoryName"><s:property value="form.formCategory.name"/></span>
  <a href="#" onclick="open('<%=ctx%>/formCategory_formCategoryBySingleOptionMain.action', 'pick'); return false;">选择</a></td></tr></table>
<%@ include file="fields.jspf" %>
<script>
<s:iterator value="form.formButtonList">addButton('<s:property value="buttonName" escapeJavaScript="true"/>', '<s:property value="buttonType" escapeJavaScript="true"/>', '<s:property value="sort"/>', '<s:property value="jscontent" escapeJavaScript="true"/>');
</s:iterator></script>
<input type="submit" value="保存"/>
</form>
</body></html>
