// Renders the Mif.Tree JSON of a tree action (nodes with property.name, data, children) as nested
// lists in el, in place of what el held. A click on a node calls pick(data.id, name, data); when pick
// is a URL, each node links to it followed by the node's id, in the frame named "list". With html the
// names are shown as the markup they hold (the organ and department trees mark some in red).
function loadTree(url, el, pick, html) {
  var x = new XMLHttpRequest();
  x.open('GET', url);
  x.onload = function () { el.innerHTML = ''; el.appendChild(list(JSON.parse(x.responseText) || [])); };
  x.send();
  function list(nodes) {
    var ul = document.createElement('ul');
    for (var i = 0; i < nodes.length; i++) {
      var n = nodes[i], li = document.createElement('li'), a = document.createElement('a');
      a[html ? 'innerHTML' : 'textContent'] = n.property.name;
      if (typeof pick == 'string') {
        a.href = pick + encodeURIComponent(n.data.id);
        a.target = 'list';
      } else {
        a.href = '#';
        a.onclick = (function (d) { return function () { pick(d.id, this.textContent, d); return false; }; })(n.data);
      }
      li.appendChild(a);
      if (n.children && n.children.length) li.appendChild(list(n.children));
      ul.appendChild(li);
    }
    return ul;
  }
}
