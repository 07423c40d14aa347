<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html><head><title>审批表单</title></head>
<body>
<%-- The forms submitted in the instance ({dataId=formId,...}), shown together by the form
     designer's form_mutiIntegration. --%>
<s:url var="formsUrl" action="form_mutiIntegration" namespace="/" escapeAmp="false">
  <s:param name="customParams" value="customParams"/>
</s:url>
<iframe src="<s:property value="#formsUrl"/>" width="100%" height="600" frameborder="0"></iframe>
</body></html>
