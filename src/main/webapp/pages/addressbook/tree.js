// Posts the form in the background and shows the msg of the JSON answer.
function postForm(form, url) {
  var x = new XMLHttpRequest();
  x.onload = function () { alert(JSON.parse(x.responseText).msg); };
  x.open('POST', url);
  x.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded; charset=UTF-8');
  x.send(new URLSearchParams(new FormData(form)).toString());
  return false;
}
