// Renders the Mif.Tree JSON of a group tree action as nested lists; a click on a group calls pick(id, name).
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
    a.textContent = n.property.name;
    a.setAttribute('data-id', n.data.id);
    a.onclick = function () { pick(this.getAttribute('data-id'), this.textContent); };
    li.appendChild(a);
    if (n.children) li.appendChild(treeList(n.children, pick));
    ul.appendChild(li);
  }
  return ul;
}
// Posts the form in the background and shows the msg of the JSON answer.
function postForm(form, url) {
  var x = new XMLHttpRequest();
  x.onload = function () { alert(JSON.parse(x.responseText).msg); };
  x.open('POST', url);
  x.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded; charset=UTF-8');
  x.send(new URLSearchParams(new FormData(form)).toString());
  return false;
}
