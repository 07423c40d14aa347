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
