// Plain helpers of the DMP pages.
// Sends the form's fields to a json action and hands its answer (parsed) to done.
function postJson(url, form, done) {
  var x = new XMLHttpRequest();
  x.open('POST', url);
  x.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
  x.onload = function () { done(x.responseText ? JSON.parse(x.responseText) : null); };
  x.send(form ? new URLSearchParams(new FormData(form)).toString() : '');
}
// Renders Mif.Tree JSON (property.name, data.id, children) as nested lists into box.
function showTree(url, box) {
  box.innerHTML = '';
  postJson(url, null, function (nodes) { box.appendChild(treeList(nodes || [])); });
}
function treeList(nodes) {
  var ul = document.createElement('ul');
  for (var i = 0; i < nodes.length; i++) {
    var li = document.createElement('li');
    li.appendChild(document.createTextNode(nodes[i].property.name));
    if (nodes[i].children) li.appendChild(treeList(nodes[i].children));
    ul.appendChild(li);
  }
  return ul;
}
// Opens a picker page; its list calls top.opener.picked(id, name), which fills the two fields.
function pick(url, idField, nameField) {
  window.pickFields = [idField, nameField];
  window.open(url, 'picker', 'width=760,height=520');
}
function picked(id, name) {
  document.getElementById(window.pickFields[0]).value = id;
  document.getElementById(window.pickFields[1]).value = name;
}
