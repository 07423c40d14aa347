// Renders the Mif tree JSON of a tree action (nodes with property.name, data, children) as nested
// lists into el; a click on a node calls onPick(node.data).
function mifTree(el, url, onPick) {
  var x = new XMLHttpRequest();
  x.open('GET', url);
  x.onload = function () { el.innerHTML = ''; el.appendChild(list(JSON.parse(x.responseText))); };
  x.send();
  function list(nodes) {
    var ul = document.createElement('ul');
    for (var i = 0; i < nodes.length; i++) {
      var n = nodes[i], li = document.createElement('li'), a = document.createElement('a');
      a.href = '#';
      a.textContent = n.property.name;
      a.onclick = (function (d) { return function () { onPick(d); return false; }; })(n.data);
      li.appendChild(a);
      if (n.children && n.children.length) li.appendChild(list(n.children));
      ul.appendChild(li);
    }
    return ul;
  }
}
