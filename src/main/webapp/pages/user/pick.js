// Pickers: a form opens a picker with pickInto; the picker hands the checked rows (value = id,
// title = name) back with pickChecked, which fills the form's fields and closes the picker.
function pickInto(idField, nameField, url) {
  window.onPick = function (ids, names) {
    document.getElementById(idField).value = ids.join(',');
    if (nameField) document.getElementById(nameField).value = names.join(',');
  };
  window.open(url, 'pick', 'width=760,height=520,scrollbars=yes');
}
function pickChecked(name) {
  var ids = [], names = [], els = document.getElementsByName(name || 'pick');
  for (var i = 0; i < els.length; i++) if (els[i].checked) { ids.push(els[i].value); names.push(els[i].title); }
  var w = top.opener;
  if (w && w.onPick) w.onPick(ids, names);
  top.close();
}
