<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>行政区划机构</title><script src="<%=ctx%>/pages/tree.js"></script></head>
<body>
<%@ include file="/pages/organ/messages.jspf" %>
<a href="<%=ctx%>/organplot/importOrgan.action">导入组织机构</a>
<table width="100%"><tr>
<td valign="top" width="240">
  <a href="javascript:showTree('tree')">本区划</a> | <a href="javascript:showTree('tree_all')">全部区划</a>
  <div id="tree"></div>
</td>
<td valign="top">
  <form method="post" target="content" action="<%=ctx%>/organplot/query_organ.action">
    <input type="hidden" name="organ.district.districtCode" id="districtCode" value="<s:property value="#session.login_user_info.user.organ.district.districtCode"/>"/>
    机构名称 <input type="text" name="organ.organName" id="organName" onkeyup="suggest(this.value)" list="organNames"/><datalist id="organNames"></datalist>
    <label><input type="radio" name="status" value="2" checked/>本区划</label>
    <label><input type="radio" name="status" value="1"/>含下级区划</label>
    <input type="submit" value="查询"/>
  </form>
  <iframe name="content" src="<%=ctx%>/organplot/query_organ.action" width="100%" height="560" frameborder="0"></iframe>
</td>
</tr></table>
<script>
function showTree(action) {
  loadTree('<%=ctx%>/organplot/' + action + '.action', document.getElementById('tree'), function (id) {
    document.getElementById('districtCode').value = id;
    window.frames['content'].location = '<%=ctx%>/organplot/organ_list.action?district.districtCode=' + id;
  }, true);
}
// Name suggestions: auto_search_organ answers "name1#name2#".
function suggest(text) {
  var x = new XMLHttpRequest();
  x.onload = function () {
    var list = document.getElementById('organNames'), names = x.responseText.split('#');
    list.innerHTML = '';
    for (var i = 0; i < names.length; i++) if (names[i]) { var o = document.createElement('option'); o.value = names[i]; list.appendChild(o); }
  };
  x.open('POST', '<%=ctx%>/organplot/auto_search_organ.action');
  x.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
  x.send('organ.organName=' + encodeURIComponent(text));
}
showTree('tree');
</script>
</body></html>
