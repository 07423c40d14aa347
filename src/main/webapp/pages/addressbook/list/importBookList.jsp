<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="../head.jspf" %>
<!DOCTYPE html>
<html><head><title>导入联系人</title></head>
<body>
<h3>导入联系人（.xls）</h3>
<p>第一行为表头，从第二行起每行一个联系人，各列依次为：所属群组*、姓名*、移动电话*、性别（男/女）、出生日期（yyyy-MM-dd）、
办公电话、公务邮箱、个人邮箱、英文名、员工编号、身份证号、单位、部门、岗位、职务、QQ、传真、排序号、家庭住址、籍贯、出生地、现住址、专长、MSN。
所属群组须是系统中已有的分组名称。</p>
<form method="post" action="importing.action" enctype="multipart/form-data">
  <input type="file" name="file" accept=".xls"/> <input type="submit" value="导入"/>
</form>
</body></html>
