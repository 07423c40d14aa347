<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html><head><title>菜单管理</title><script src="<%=request.getContextPath()%>/pages/tree.js"></script></head>
<body>
<% String c = request.getContextPath(); %>
<a href="<%=c%>/domain/refresh.action">刷新菜单缓存</a>
<table width="100%"><tr>
<td valign="top" width="260" id="tree"></td>
<td valign="top">
<%-- save makes a child of the chosen node; update, delete, export and move work on the chosen node --%>
<form id="f" method="post" action="<%=c%>/domain/update.action" onsubmit="return send(this)">
  <input type="hidden" name="domain.domainId" id="domainId"/>
  <input type="hidden" name="domain.parent.domainId" id="parentId"/>
  <p>选中：<b id="chosen">（请在左侧选择）</b></p>
  <p>名称 <input type="text" name="domain.domainName" id="domainName" required/> 排序 <input type="text" name="domain.sort" id="sort" size="4" value="0"/>
     类型 <input type="text" name="domain.domainType" id="domainType" size="4" value="0"/>
     启用 <select name="domain.isInuse" id="isInuse"><option value="1">是</option><option value="0">否</option></select></p>
  <p>图标 <input type="text" name="domain.ico" id="ico"/> 悬停图标 <input type="text" name="domain.icoOver" id="icoOver"/>
     分类 <input type="text" name="domain.domainCategory" id="domainCategory" size="6"/></p>
  <p>绑定 <select name="isBinding" id="isBinding"><option value="0">不绑定</option><option value="1">绑定</option></select>
     <select name="domain.actionType" id="actionType"><option value="1">表单</option><option value="2">视图</option><option value="3">流程</option></select>
     表单/视图/流程ID <input type="text" name="domain.formViewId" id="formViewId"/></p>
  <p>备注 <input type="text" size="60" name="domain.remark" id="remark"/></p>
  <table id="res"><tr><th>资源URL</th><th>JS函数</th><th>主资源</th></tr>
    <% for (int i = 0; i < 3; i++) { %>
    <tr><td><input type="text" size="40" name="url"/></td><td><input type="text" name="jsFuction"/></td>
        <td><input type="checkbox" name="isMain" value="1"/></td></tr>
    <% } %>
  </table>
  <p><input type="submit" value="保存修改"/>
     <input type="submit" value="新增下级" onclick="adding = true;"/>
     <input type="button" value="删除" onclick="if (confirm('删除所选菜单及其下级？')) location = '<%=c%>/domain/delete.action?domain.domainId=' + v('domainId');"/>
     <input type="button" value="导出SQL" onclick="location = '<%=c%>/domain/expSql.action?domain.domainId=' + v('domainId');"/></p>
  <p>移到上级ID <input type="text" id="newParent"/> <input type="button" value="移动" onclick="move()"/> <span id="msg"></span></p>
</form>
</td></tr></table>
<script>
var adding = false, fields = ['domainId', 'domainName', 'sort', 'domainType', 'isInuse', 'ico', 'icoOver', 'domainCategory', 'actionType', 'formViewId', 'remark'];
function v(id) { return document.getElementById(id).value; }
loadTree('<%=c%>/domain/tree.action', document.getElementById('tree'), function (id, name, d) {
  d.domainId = d.id;
  for (var i = 0; i < fields.length; i++) document.getElementById(fields[i]).value = d[fields[i]] == null ? '' : d[fields[i]];
  document.getElementById('isBinding').value = d.actionType ? '1' : '0';
  document.getElementById('chosen').textContent = d.name + '（ID ' + d.id + '）';
  var rows = document.getElementById('res').rows;
  for (var r = 1; r < rows.length; r++) {
    var res = d.resources[r - 1] || {}, ins = rows[r].getElementsByTagName('input');
    ins[0].value = res.url || ''; ins[1].value = res.jsFuction || ''; ins[2].checked = res.isMain == 1;
  }
});
// resources become resourceList[0..n] in row order, rows without a URL are left out; so are empty fields
function send(f) {
  if (adding) { document.getElementById('parentId').value = v('domainId'); document.getElementById('domainId').value = ''; f.action = '<%=c%>/domain/save.action'; }
  var rows = document.getElementById('res').rows, n = 0;
  for (var r = 1; r < rows.length; r++) {
    var ins = rows[r].getElementsByTagName('input');
    if (!ins[0].value) { for (var k = 0; k < 3; k++) ins[k].disabled = true; continue; }
    ins[0].name = 'resourceList[' + n + '].url'; ins[1].name = 'resourceList[' + n + '].jsFuction'; ins[2].name = 'resourceList[' + n + '].isMain';
    n++;
  }
  for (var i = 0; i < f.elements.length; i++) if (f.elements[i].value === '' && f.elements[i].name) f.elements[i].disabled = true;
  return true;
}
function move() {
  var x = new XMLHttpRequest();
  x.open('POST', '<%=c%>/domain/reposition.action');
  x.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
  x.onload = function () { var m = JSON.parse(x.responseText); document.getElementById('msg').textContent = m.msg; if (m.success) location.reload(); };
  x.send('domain.domainId=' + encodeURIComponent(v('domainId')) + '&domain.parent.domainId=' + encodeURIComponent(v('newParent')));
}
</script>
</body></html>
