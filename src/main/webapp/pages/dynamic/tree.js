// Renders the tree JSON of a tree action (nodes with property.name, data.id, children) as nested
// lists; a node's link opens listUrl followed by the node id in the frame named "list", or, when
// listUrl is a function, calls it with the node's id and name.
function dynamicTree(el, treeUrl, listUrl) {
  var xhr = new XMLHttpRequest();
  xhr.open('GET', treeUrl);
  xhr.onload = function () { el.appendChild(build(JSON.parse(xhr.responseText) || [])); };
  xhr.send();
  function build(nodes) {
    var ul = document.createElement('ul');
    for (var i = 0; i < nodes.length; i++) {
      var li = document.createElement('li'), a = document.createElement('a');
      if (typeof listUrl == 'function') {
        a.href = '#';
        a.onclick = (function (n) { return function () { listUrl(n.data.id, n.property.name); return false; }; })(nodes[i]);
      } else {
        a.href = listUrl + encodeURIComponent(nodes[i].data.id);
        a.target = 'list';
      }
      a.appendChild(document.createTextNode(nodes[i].property.name));
      li.appendChild(a);
      if (nodes[i].children) li.appendChild(build(nodes[i].children));
      ul.appendChild(li);
    }
    return ul;
  }
}
// Joins the values of the page's checked boxes named "ids" with ";" into the form's deleteIds field.
function collectIds(form) {
  var ids = [], boxes = document.querySelectorAll('input[name=ids]:checked');
  for (var i = 0; i < boxes.length; i++) ids.push(boxes[i].value);
  form.deleteIds.value = ids.join(';');
  return ids.length > 0 && confirm('确定删除？');
}
// Appends a button row (name, type, order, script) to the table with the id "buttons"; the fields
// bind to formButtons['key'].
var buttonRows = 0;
function addButton(name, type, sort, js) {
  var key = 'b' + (buttonRows++), row = document.getElementById('buttons').insertRow(-1);
  var f = function (p, v) { return '<input type="text" name="formButtons[\'' + key + '\'].' + p + '" value="' + (v || '').replace(/"/g, '&quot;') + '"/>'; };
  row.innerHTML = '<td>' + f('buttonName', name) + '</td><td>' + f('buttonType', type || 'submit') + '</td><td>'
      + f('sort', sort || '0') + '</td><td>' + f('jscontent', js) + '</td><td><a href="#" onclick="this.parentNode.parentNode.remove(); return false;">删除</a></td>';
}
// Puts what a picker window chose into the fields kind + "Id" (value) and kind + "Name" (text).
function picked(kind, id, name) {
  document.getElementById(kind + 'Id').value = id;
  document.getElementById(kind + 'Name').innerHTML = name;
}
