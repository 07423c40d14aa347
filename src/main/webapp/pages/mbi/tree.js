// Renders the subject tree that getTree.action returns (Mif.Tree JSON: property.name, data.id,
// children) as nested lists; onNode(id, name) is called when a node is clicked.
function showTree(url, box, onNode) {
  var xhr = new XMLHttpRequest();
  xhr.open('GET', url);
  xhr.onload = function () { box.appendChild(treeList(JSON.parse(xhr.responseText), onNode)); };
  xhr.send();
}
function treeList(nodes, onNode) {
  var ul = document.createElement('ul');
  for (var i = 0; i < nodes.length; i++) {
    var li = document.createElement('li'), a = document.createElement('a'), n = nodes[i];
    a.href = '#';
    a.appendChild(document.createTextNode(n.property.name));
    a.onclick = (function (id, name) { return function () { onNode(id, name); return false; }; })(n.data.id, n.property.name);
    li.appendChild(a);
    if (n.children) li.appendChild(treeList(n.children, onNode));
    ul.appendChild(li);
  }
  return ul;
}
