<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html><head><title>人员导入</title></head>
<body>
<s:iterator value="actionMessages"><pre><s:property/></pre></s:iterator>
<p>Excel 文件（.xls），第一行为表头，自第二行起每行一人，各列依次为：单位名称*、姓名*、英文名、身份证号、员工编号、职务、民族*、政治面貌、学历*、学位*、性别*、出生日期、籍贯、专业、电话、手机、传真、电子邮件、入职日期、MSN、QQ、排序号、现住址、出生地、家庭住址、备注。
民族、政治面貌、学历、学位、性别填写代码表中的名称（如 汉族、大学本科、学士、男）。</p>
<form method="post" enctype="multipart/form-data" action="<%=request.getContextPath()%>/userinfo/importing.action">
  <input type="file" name="file"/> <input type="submit" value="导入"/>
  <a href="<%=request.getContextPath()%>/userinfo/list.action">人员列表</a>
</form>
</body></html>
