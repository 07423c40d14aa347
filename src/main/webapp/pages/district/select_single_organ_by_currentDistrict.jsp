<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>选择本区划组织机构</title><script src="<%=ctx%>/pages/tree.js"></script></head>
<body>
<table width="100%"><tr>

<td valign="top"><iframe name="organs" src="<%=ctx%>/district/organ_single_list_content.action?target=<s:property value="#parameters.target"/>&district.districtCode=<s:property value="#session.login_user_info.user.organ.district.districtCode"/>" width="100%" height="460" frameborder="0"></iframe></td>
</tr></table>
<script>
var tree = document.getElementById('tree');
if (tree) loadTree('<%=ctx%>/district/tree.action', tree, function (id) {
  window.frames['organs'].location = '<%=ctx%>/district/organ_single_list_content.action?target=<s:property value="#parameters.target"/>&district.districtCode=' + id;
}, true);
</script>
</body></html>
