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
// Appends a button row of a view (name, type, order, script, description) to the table "buttons";
// the fields bind to viewButtons['key'].
function addViewButton(name, type, sort, js, desc) {
  var key = 'b' + (buttonRows++), row = document.getElementById('buttons').insertRow(-1);
  var f = function (p, v) { return '<input type="text" name="viewButtons[\'' + key + '\'].' + p + '" value="' + esc(v) + '"/>'; };
  row.innerHTML = '<td>' + f('buttonName', name) + '</td><td>' + f('buttonType', type || 'button') + '</td><td>' + f('sort', sort || '0')
      + '</td><td>' + f('jscontent', js) + '</td><td>' + f('description', desc) + '</td><td><a href="#" onclick="this.parentNode.parentNode.remove(); return false;">删除</a></td>';
}
function esc(v) { return (v == null ? '' : String(v)).replace(/&/g, '&amp;').replace(/"/g, '&quot;').replace(/</g, '&lt;'); }
// A field bound to name with the id kind + "Id", its text in kind + "Name" and a link that opens the
// picker url (picked() fills both); url may be a function giving the address when clicked.
function pickField(name, kind, url, id, text) {
  return '<input type="hidden" name="' + name + '" id="' + kind + 'Id" value="' + esc(id) + '"/><span id="' + kind + 'Name">'
      + esc(text) + '</span> <a href="#" onclick="var u = ' + url + '; if (u) open(u, \'pick\'); return false;">选择</a>';
}
function options(name, values, chosen) {
  var s = '<select name="' + name + '">';
  for (var i = 0; i < values.length; i++) s += '<option' + (values[i] == chosen ? ' selected' : '') + '>' + esc(values[i]) + '</option>';
  return s + '</select>';
}
// Appends a query table row n of a view: its form, its columns and the join to the next row's form.
var tableRows = 0;
function addTable(root, queryTableId, formId, formName, colIds, colNames) {
  var n = tableRows++, p = 'view.queryTableList[' + n + '].', row = document.getElementById('tables').insertRow(-1);
  // the picker of a column of the form in row r (the join's second column is one of the next row)
  var cols = function (k, r) { return '\'' + root + '/component_formColumnMain.action?pick=' + k + '&form.formId=\' + (document.getElementById(\'t' + r + 'FormId\') || {}).value'; };
  row.innerHTML = '<td><input type="hidden" name="' + p + 'queryTableId" value="' + esc(queryTableId) + '"/>'
      + pickField(p + 'form.formId', 't' + n + 'Form', '\'' + root + '/component_formMain.action?pick=t' + n + 'Form\'', formId, formName) + '</td>'
      + '<td>' + pickField(p + 'queryColumnId', 't' + n + 'Cols', cols('t' + n + 'Cols', n).replace('formColumnMain', 'formColumnMutiMain'), colIds, colNames) + '</td>'
      + '<td>' + options(p + 'joinMethod.joinMethod', ['', 'left join', 'inner join', 'right join'], '') + '</td>'
      + '<td>' + pickField(p + 'joinMethod.columnOne.formColumnId', 't' + n + 'One', cols('t' + n + 'One', n)) + '</td>'
      + '<td>' + options(p + 'joinMethod.condition', ['=', '<>', '>', '<', '>=', '<='], '=') + '</td>'
      + '<td>' + pickField(p + 'joinMethod.columnTwo.formColumnId', 't' + n + 'Two', cols('t' + n + 'Two', n + 1)) + '</td>';
}
// Appends condition row n: a column of the form (or, for an SQL view, a variable of its statement),
// the operator, the value, whether it is fixed in the view and the connector to the next condition.
var conditionRows = 0;
function addCondition(root, formId, formName, colId, colName, condition, value, isMust, connector) {
  var n = conditionRows++, p = 'queryConditionList[' + n + '].', row = document.getElementById('conditions').insertRow(-1);
  row.innerHTML = '<td>' + esc(formName) + '</td><td>' + pickField(p + 'formColumn.formColumnId', 'c' + n + 'Col',
      '\'' + root + '/component_formColumnMain.action?pick=c' + n + 'Col&form.formId=' + formId + '\'', colId, colName) + '</td>'
      + '<td>' + options(p + 'condition', ['=', 'like', '<>', '>', '<', '>=', '<='], condition) + '</td>'
      + '<td><input type="text" name="' + p + 'valueOne" value="' + esc(value) + '"/></td>'
      + '<td><input type="checkbox" name="' + p + 'isMust" value="1"' + (isMust == 1 ? ' checked' : '') + '/></td>'
      + '<td>' + options(p + 'conditionMethod.condition', ['and', 'or'], connector) + '</td>'
      + '<td><a href="#" onclick="this.parentNode.parentNode.remove(); return false;">删除</a></td>';
}
function addSqlCondition(root, viewId, variable, label, value) {
  var n = conditionRows++, p = 'queryConditionList[' + n + '].', row = document.getElementById('conditions').insertRow(-1);
  row.innerHTML = '<td><input type="text" id="c' + n + 'VarId" name="' + p + 'variableName" value="' + esc(variable) + '"/><span id="c' + n + 'VarName"></span>'
      + ' <a href="#" onclick="open(\'' + root + '/component_sqlVariableList.action?pick=c' + n + 'Var&view.viewId=' + viewId + '\', \'pick\'); return false;">选择</a></td>'
      + '<td><input type="text" name="' + p + 'columnName" value="' + esc(label) + '"/></td>'
      + '<td><input type="text" name="' + p + 'valueOne" value="' + esc(value) + '"/>'
      + '<input type="hidden" name="' + p + 'conditionMethod.condition" value="and"/></td>'
      + '<td><a href="#" onclick="this.parentNode.parentNode.remove(); return false;">删除</a></td>';
}
// In a picker window (opened with ?pick=kind): hands the choice to the opener's picked() and closes.
function choose(kind, id, name) {
  if (top.opener) top.opener.picked(kind, id, name);
  top.close();
}
// The same for the boxes named "ids" that are checked: their values and titles joined with ",".
function chooseChecked(kind) {
  var ids = [], names = [], boxes = document.querySelectorAll('input[name=ids]:checked');
  for (var i = 0; i < boxes.length; i++) { ids.push(boxes[i].value); names.push(boxes[i].title); }
  choose(kind, ids.join(','), names.join(','));
}
// Adds the text of a script of the library (javaScript id) to the opener's field with the id kind.
function chooseScript(root, kind, id) {
  var xhr = new XMLHttpRequest();
  xhr.open('GET', root + '/component_findJavaScriptContent.action?javaScript.javaScriptId=' + encodeURIComponent(id));
  xhr.onload = function () {
    var f = top.opener && top.opener.document.getElementById(kind);
    if (f) f.value += JSON.parse(xhr.responseText)[0];
    top.close();
  };
  xhr.send();
}
