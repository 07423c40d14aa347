// Renders the Mif.Tree JSON of a tree action as nested lists; a click on a name calls pick(id, name).
function loadTree(url, el, pick) {
  var x = new XMLHttpRequest();
  x.onload = function () { el.innerHTML = ''; el.appendChild(treeList(JSON.parse(x.responseText), pick)); };
  x.open('GET', url);
  x.send();
}
function treeList(nodes, pick) {
  var ul = document.createElement('ul');
  for (var i = 0; i < nodes.length; i++) {
    var n = nodes[i], li = document.createElement('li'), a = document.createElement('a');
    a.href = 'javascript:void(0)';
    a.innerHTML = n.property.name;
    a.setAttribute('data-id', n.data.id);
    a.onclick = function () { pick(this.getAttribute('data-id'), this.textContent); };
    li.appendChild(a);
    if (n.children) li.appendChild(treeList(n.children, pick));
    ul.appendChild(li);
  }
  return ul;
}
// For picker windows: puts the id and name into the opener's fields <target>Id and <target>Name.
function pickInto(target, id, name) {
  var w = window.top.opener || window.opener;
  if (w) {
    w.document.getElementById(target + 'Id').value = id;
    var n = w.document.getElementById(target + 'Name');
    if (n) n.value = name;
  }
  window.top.close();
}
// Opens a picker for the fields <target>Id / <target>Name.
function openPicker(url, target) {
  window.open(url + (url.indexOf('?') < 0 ? '?' : '&') + 'target=' + target, 'picker', 'width=420,height=520,scrollbars=yes');
}
