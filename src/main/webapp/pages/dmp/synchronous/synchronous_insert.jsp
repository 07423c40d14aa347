<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dmp/head.jspf" %>
<!DOCTYPE html>
<html><head><title>新增数据同步</title><script src="<%=ctx%>/pages/dmp/dmp.js"></script>
<script>
// the schemas a config's login sees, and the source's tables and columns
function showConfig(select, kind) {
  var q = '?dateOperation.' + (kind == 'Source' ? 'sourceId=' : 'targetId=') + encodeURIComponent(select.value);
  postJson('<%=ctx%>/dmp/synchronous/getALL' + kind + 'DataBaseList.action' + q, null, function (dbs) {
    var names = [];
    for (var i = 0; i < (dbs || []).length; i++) names.push(dbs[i].name);
    document.getElementById('schemas' + kind).innerHTML = names.join(', ');
  });
  if (kind == 'Source') showTree('<%=ctx%>/dmp/synchronous/getTableOfFieldTree.action' + q, document.getElementById('tree'));
}
</script></head>
<body>
<form method="post" action="<%=ctx%>/dmp/synchronous/synchronous_add.action" onsubmit="if (this['dateOperation.sourceId'].value && this['dateOperation.targetId'].value) return true; alert('请选择源数据库和目标数据库'); return false">
  <p>同步名称 <s:textfield name="dateOperation.operationName"/></p>
  <p>源数据库 <s:select name="dateOperation.sourceId" list="#dataBaselist" listKey="id" listValue="dataName" headerKey="" headerValue="请选择" onchange="showConfig(this, 'Source')"/>
    可见数据库：<span id="schemasSource"></span></p>
  <p>目标数据库 <s:select name="dateOperation.targetId" list="#dataBaselist" listKey="id" listValue="dataName" headerKey="" headerValue="请选择" onchange="showConfig(this, 'Target')"/>
    可见数据库：<span id="schemasTarget"></span></p>
  <p>同步的表：students (Id, Name, Dates, Sex)，目标库中须有同名的表。</p>
  <input type="submit" value="保存"/> <a href="<%=ctx%>/dmp/synchronous/synchronous_list.action">返回</a>
</form>
<p>源数据库的表和字段：</p>
<div id="tree"></div>
</body></html>
