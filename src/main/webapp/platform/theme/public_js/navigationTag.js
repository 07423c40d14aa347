// Tab switching of the tab strips the Tab and Tab2 tags draw: the chosen tab takes the look of the
// first one, the others the look of the rest, and the frame auditMain shows the chosen tab's page.
function doSelectnavigation(id, others, contextPath, url) {
  selectTab(id, others, 'zlzd_but_corer', 'zlzd_but_corer2', '_1');
  document.getElementById('auditMain').src = contextPath + url;
}
function toggleTo(id, others, contextPath, url) {
  selectTab(id, others, 'list_fl_but1', 'list_fl_but2', '');
  document.getElementById('auditMain').src = contextPath + url;
}
function selectTab(id, others, on, off, suffix) {
  document.getElementById(id + suffix).className = on;
  for (var i = 0; others && i < others.length; i++) {
    var tab = document.getElementById(others[i] + suffix);
    if (tab) tab.className = off;
  }
}
