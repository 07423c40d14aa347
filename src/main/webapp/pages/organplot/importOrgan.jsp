<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>导入组织机构</title></head>
<body>
<h3>从 Excel(.xls) 导入组织机构</h3>
<p>第一行为标题。各列：机构名称*、简称、机构类型*(1-5)、所属行业*(1行政机关，2企事业单位)、行政区划代码*、机构代码、所在地区划代码、上级机构名称*、排序、地址、简介。</p>
<form method="post" enctype="multipart/form-data" action="<%=ctx%>/organplot/importing.action">
<input type="file" name="file" accept=".xls"/> <input type="submit" value="导入"/>
</form>
</body></html>
