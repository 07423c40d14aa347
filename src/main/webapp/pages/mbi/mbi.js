// Pickers: pick() opens a picker window; its choice comes back through picked() into the fields
// idField and nameField of the page that opened it.
var pickTarget;
function pick(url, idField, nameField) {
  pickTarget = [idField, nameField];
  window.open(url, 'picker', 'width=760,height=480,scrollbars=yes');
}
function picked(id, name) {
  document.getElementById(pickTarget[0]).value = id;
  if (pickTarget[1]) document.getElementById(pickTarget[1]).value = name;
}
// Called by a picker's row: hands the choice to the page that opened the picker and closes it.
function choose(id, name) {
  top.opener.picked(id, name);
  top.close();
}
// Before a form is sent: an empty hidden reference id is left out (the reference stays unset),
// unless the field is marked data-required, then its title is shown and nothing is sent.
function checkRefs(form) {
  for (var i = 0; i < form.elements.length; i++) {
    var e = form.elements[i];
    if (e.type == 'hidden' && e.value == '') {
      if (e.getAttribute('data-required')) { alert('请选择' + e.title); return false; }
      e.disabled = true;
    }
  }
  return true;
}
