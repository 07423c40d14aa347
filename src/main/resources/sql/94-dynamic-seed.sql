-- Seed of the dynamic designer: the root rows its trees and saves need (id '1', parent null), the
-- variables a column's default value may name, the starter form template (its file is
-- /dynamicform/tlp/default_form.html; the row holds the text as TemplateService stores it, HTML
-- escaped) and the designer's menu. INSERT IGNORE keeps a second load harmless.
insert ignore into pws_template_category (template_category_id, parent, name, description, create_time)
  values ('1', null, '模板分类', '模板分类的根', now());
insert ignore into pws_form_category (form_category_id, parent, name, description, create_time)
  values ('1', null, '表单分类', '表单分类的根', now());
insert ignore into pws_view_category (view_category_id, parent, name, description, create_time)
  values ('1', null, '视图分类', '视图分类的根', now());
insert ignore into pws_form (form_id, parent, template_id, form_category_id, form_name, description, create_time, redirect_type)
  values ('1', null, null, '1', '表单', '表单的根', now(), 0);

-- Default values of a column: the signed-in user's id, department, organ, person, or the time.
insert ignore into pws_variable (variable_id, select_name, reference_table, reference_field, show_field, js, description, variable_name) values
  ('1', '当前用户', 'sys_user', 'user_id', 'user_name', null, '登录用户', '${current_user}'),
  ('2', '当前部门', 'SYS_DEPARTMENT', 'department_id', 'department_name', null, '登录用户的部门', '${current_department}'),
  ('3', '当前机构', 't_organ', 'organ_id', 'organ_name', null, '登录用户的机构', '${current_organ}'),
  ('4', '当前人员', 'SYS_USER_INFO', 'user_info_id', 'name', null, '登录用户的人员信息', '${current_userInfo}'),
  ('5', '当前时间', null, null, null, null, '保存时的时间', '${current_time}');

insert ignore into pws_template (template_id, template_category_id, name, content, description, create_time, template_code)
  values ('1', '1', '默认表单模板', '&lt;%@ page contentType=&quot;text/html;charset=UTF-8&quot; %&gt;
&lt;%@ taglib prefix=&quot;s&quot; uri=&quot;/struts-tags&quot; %&gt;
&lt;!DOCTYPE html&gt;
&lt;html&gt;
&lt;head&gt;
&lt;title&gt;${form.name}&lt;/title&gt;
&lt;#if form.cssStyle?has_content&gt;&lt;style&gt;${form.cssStyle}&lt;/style&gt;&lt;/#if&gt;
&lt;#if form.jscontent?has_content&gt;&lt;script&gt;${form.jscontent}&lt;/script&gt;&lt;/#if&gt;
&lt;/head&gt;
&lt;body&gt;
&lt;h3&gt;${form.name}&lt;/h3&gt;
&lt;form method=&quot;&lt;#if form.post?has_content&gt;${form.post}&lt;#else&gt;post&lt;/#if&gt;&quot; enctype=&quot;&lt;#if form.enctype?has_content&gt;${form.enctype}&lt;#else&gt;multipart/form-data&lt;/#if&gt;&quot;
  action=&quot;&lt;#if form.action?has_content&gt;${form.action}&lt;#else&gt;${root}/persistent_&lt;#noparse&gt;${empty dataId ? ''save'' : ''update''}&lt;/#noparse&gt;.action&lt;/#if&gt;&quot;&gt;
&lt;input type=&quot;hidden&quot; name=&quot;form.formId&quot; value=&quot;${formId}&quot;/&gt;
&lt;input type=&quot;hidden&quot; name=&quot;domain.domainId&quot; value=&quot;${domainId}&quot;/&gt;
&lt;input type=&quot;hidden&quot; name=&quot;customParams&quot; value=&quot;${customParams}&quot;/&gt;
&lt;table&gt;
&lt;#list form.formColumnList as c&gt;
&lt;#if c.isPrimaryKey == 1 || c.pageType! == &quot;hidden&quot; || c.isDisplay != 1&gt;
&lt;#if c.relationType == 1&gt;&lt;tr hidden&gt;&lt;td&gt;&lt;input type=&quot;hidden&quot; name=&quot;${c.columnCode}&quot; value=&quot;${dataMap[c.columnCode]!}&quot;/&gt;&lt;/td&gt;&lt;/tr&gt;&lt;/#if&gt;
&lt;#elseif c.relationType == 2&gt;
&lt;#assign ref = dataMap[c.columnCode]!{}&gt;
&lt;tr&gt;&lt;th&gt;${c.columnName}&lt;/th&gt;&lt;td&gt;&lt;input type=&quot;text&quot; name=&quot;${c.columnCode}&quot; value=&quot;${ref[(c.referanceColumn.columnCode)!&quot;&quot;]!}&quot;&lt;#if c.isMust == 1&gt; required&lt;/#if&gt;/&gt; ${ref[(c.displayColumn.columnCode)!&quot;&quot;]!}&lt;/td&gt;&lt;/tr&gt;
&lt;#elseif c.relationType == 3&gt;
&lt;tr&gt;&lt;th&gt;${c.columnName}&lt;/th&gt;&lt;td&gt;&lt;input type=&quot;text&quot; name=&quot;${c.columnCode}&quot; value=&quot;&quot;/&gt; (ID, ID...)&lt;/td&gt;&lt;/tr&gt;
&lt;#elseif c.pageType! == &quot;textarea&quot;&gt;
&lt;tr&gt;&lt;th&gt;${c.columnName}&lt;/th&gt;&lt;td&gt;&lt;textarea name=&quot;${c.columnCode}&quot;&lt;#if c.isRead == 1&gt; readonly&lt;/#if&gt;&lt;#if c.isMust == 1&gt; required&lt;/#if&gt;&gt;${dataMap[c.columnCode]!}&lt;/textarea&gt;&lt;/td&gt;&lt;/tr&gt;
&lt;#else&gt;
&lt;tr&gt;&lt;th&gt;${c.columnName}&lt;/th&gt;&lt;td&gt;&lt;input type=&quot;text&quot; name=&quot;${c.columnCode}&quot; value=&quot;${dataMap[c.columnCode]!}&quot;&lt;#if c.isRead == 1&gt; readonly&lt;/#if&gt;&lt;#if c.isMust == 1&gt; required&lt;/#if&gt;/&gt;&lt;#if c.pageType! == &quot;timebox&quot;&gt; ${c.format!&quot;yyyy-MM-dd HH:mm:ss&quot;}&lt;/#if&gt;&lt;/td&gt;&lt;/tr&gt;
&lt;/#if&gt;
&lt;/#list&gt;
&lt;#list customElements as e&gt;
&lt;tr&gt;&lt;th&gt;${e.title!}&lt;/th&gt;&lt;td&gt;
&lt;#if e.type! == &quot;radiobox&quot; &amp;&amp; e.defaultValue?? &amp;&amp; e.defaultValue?is_hash&gt;
&lt;#list e.defaultValue?keys as k&gt;&lt;label&gt;&lt;input type=&quot;radio&quot; name=&quot;${e.name!}&quot; value=&quot;${k}&quot;&lt;#if (e.value!&quot;&quot;) == k&gt; checked&lt;/#if&gt;/&gt;${e.defaultValue[k]}&lt;/label&gt;&lt;/#list&gt;
&lt;#elseif e.value?? &amp;&amp; e.value?is_string&gt;
&lt;input type=&quot;text&quot; name=&quot;${e.name!}&quot; value=&quot;${e.value}&quot;/&gt;
&lt;#else&gt;
&lt;input type=&quot;text&quot; name=&quot;${e.name!}&quot;/&gt;
&lt;/#if&gt;
&lt;/td&gt;&lt;/tr&gt;
&lt;/#list&gt;
&lt;tr&gt;&lt;th&gt;附件&lt;/th&gt;&lt;td&gt;&lt;input type=&quot;file&quot; name=&quot;attachment&quot;/&gt;
&lt;s:iterator value=&quot;#attachmentList&quot;&gt;&lt;br/&gt;&lt;a href=&quot;${root}/&lt;s:property value=&quot;location&quot;/&gt;&quot;&gt;&lt;s:property value=&quot;name&quot;/&gt;&lt;/a&gt;&lt;/s:iterator&gt;&lt;/td&gt;&lt;/tr&gt;
&lt;/table&gt;
&lt;#if form.formButtonList?has_content&gt;
&lt;#list form.formButtonList as b&gt;&lt;input type=&quot;${b.buttonType!&quot;button&quot;}&quot; value=&quot;${b.buttonName!}&quot;&lt;#if b.jscontent?has_content&gt; onclick=&quot;${b.jscontent}&quot;&lt;/#if&gt;/&gt; &lt;/#list&gt;
&lt;#else&gt;
&lt;input type=&quot;submit&quot; value=&quot;保存&quot;/&gt;
&lt;/#if&gt;
&lt;/form&gt;
&lt;/body&gt;
&lt;/html&gt;
', '每列一行的录入表单', now(), 'default_form');

-- Menu: the top menu 500 and the designer's screens.
insert ignore into SYS_DOMAIN (DOMAIN_ID, PARENT_ID, DOMAIN_NAME, DOMAIN_TYPE, IS_INUSE, SORT) values
  ('500', '1', '表单设计', 0, 1, 5),
  ('501', '500', '模板分类', 0, 1, 1),
  ('502', '500', '模板', 0, 1, 2),
  ('503', '500', '表单分类', 0, 1, 3),
  ('504', '500', '表单', 0, 1, 4);
insert ignore into SYS_RESOURCE (RESOURCE_ID, IS_MAIN, URL, DOMAIN_FK) values
  ('501', 1, '/templateCategory_main.action', '501'),
  ('502', 1, '/template_main.action', '502'),
  ('503', 1, '/formCategory_main.action', '503'),
  ('504', 1, '/form_main.action', '504');
insert ignore into SYS_DOMAIN_ROLE (DOMAIN_ID, ROLE_ID) values ('500', '1'), ('501', '1'), ('502', '1'), ('503', '1'), ('504', '1');
insert ignore into SYS_DOMAIN_ORGAN (DOMAIN_ID, ORGAN_ID) values ('500', '1'), ('501', '1'), ('502', '1'), ('503', '1'), ('504', '1');

-- The starter view template (a list with its query fields, buttons and row delete; or a tree) and
-- help template; their files are /dynamicform/tlp/default_view.html and default_help.html.
insert ignore into pws_template (template_id, template_category_id, name, content, description, create_time, template_code)
  values ('2', '1', '默认视图模板', '&lt;%@ page contentType=&quot;text/html;charset=UTF-8&quot; %&gt;
&lt;%@ taglib prefix=&quot;s&quot; uri=&quot;/struts-tags&quot; %&gt;
&lt;%@ taglib prefix=&quot;ec&quot; uri=&quot;http://www.extremecomponents.org&quot; %&gt;
&lt;!DOCTYPE html&gt;
&lt;html&gt;
&lt;head&gt;
&lt;title&gt;${view.viewName}&lt;/title&gt;
&lt;script src=&quot;${root}/pages/tree.js&quot;&gt;&lt;/script&gt;
&lt;script src=&quot;${root}/pages/dynamic/tree.js&quot;&gt;&lt;/script&gt;
&lt;#if view.jscontent?has_content&gt;&lt;script&gt;${view.jscontent}&lt;/script&gt;&lt;/#if&gt;
&lt;/head&gt;
&lt;body&gt;
&lt;h3&gt;${view.viewName}&lt;/h3&gt;
&lt;s:actionmessage/&gt;&lt;s:actionerror/&gt;
&lt;#if view.displayType == 2&gt;
&lt;table width=&quot;100%&quot;&gt;&lt;tr&gt;
&lt;td valign=&quot;top&quot; width=&quot;220&quot; id=&quot;tree&quot;&gt;&lt;/td&gt;
&lt;td valign=&quot;top&quot;&gt;&lt;iframe name=&quot;list&quot; width=&quot;100%&quot; height=&quot;600&quot; frameborder=&quot;0&quot;&gt;&lt;/iframe&gt;&lt;/td&gt;
&lt;/tr&gt;&lt;/table&gt;
&lt;script&gt;loadTree(''${root}/persistent_tree.action?view.viewId=${viewId}'', document.getElementById(''tree''),
&lt;#if view.attachType == 2&gt;''${root}/view_integration.action?view.viewId=${attachViewId}&amp;dataId=''&lt;#else&gt;''${root}/form_integration.action?form.formId=${attachFormId}&amp;dataId=''&lt;/#if&gt;);&lt;/script&gt;
&lt;#else&gt;
&lt;#assign pk = &quot;&quot;&gt;
&lt;#list queryColumnList as c&gt;&lt;#if c.formColumn.isPrimaryKey == 1 &amp;&amp; pk == &quot;&quot;&gt;&lt;#assign pk = c.formColumn.columnCode&gt;&lt;/#if&gt;&lt;/#list&gt;
&lt;#assign edit = pk != &quot;&quot; &amp;&amp; view.queryType == 1 &amp;&amp; view.displayType == 1 &amp;&amp; view.attachType == 1 &amp;&amp; view.attachForm.formId?has_content&gt;
&lt;form method=&quot;get&quot; action=&quot;${root}/view_integration.action&quot;&gt;
&lt;input type=&quot;hidden&quot; name=&quot;view.viewId&quot; value=&quot;${viewId}&quot;/&gt;
&lt;input type=&quot;hidden&quot; name=&quot;domain.domainId&quot; value=&quot;${domainId}&quot;/&gt;
&lt;input type=&quot;hidden&quot; name=&quot;dataId&quot; value=&quot;${dataId}&quot;/&gt;
&lt;#list queryConditionList?reverse as q&gt;&lt;#if q.isMust != 1&gt;
${q.formColumn.columnName!} &lt;input type=&quot;text&quot; name=&quot;queryParams[''${q.queryConditionId}'']&quot; value=&quot;&lt;s:property value=&quot;queryParams[''${q.queryConditionId}''][0]&quot;/&gt;&quot;/&gt;
&lt;/#if&gt;&lt;/#list&gt;
&lt;input type=&quot;submit&quot; value=&quot;查询&quot;/&gt;
&lt;#list viewButtons as b&gt;&lt;input type=&quot;${b.buttonType!&quot;button&quot;}&quot; value=&quot;${b.buttonName!}&quot;&lt;#if b.cssStyle?has_content&gt; style=&quot;${b.cssStyle}&quot;&lt;/#if&gt;&lt;#if b.jscontent?has_content&gt; onclick=&quot;${b.jscontent}&quot;&lt;/#if&gt;/&gt; &lt;/#list&gt;
&lt;#if edit&gt;&lt;a href=&quot;${root}/form_integration.action?form.formId=${attachFormId}&quot;&gt;新增&lt;/a&gt;&lt;/#if&gt;
&lt;/form&gt;
&lt;#if view.displayType == 3&gt;
&lt;table border=&quot;1&quot;&gt;
&lt;tr&gt;&lt;#list queryColumnList as c&gt;&lt;th&gt;${c.formColumn.columnName!}&lt;/th&gt;&lt;/#list&gt;&lt;/tr&gt;
&lt;s:iterator value=&quot;dataMapList&quot; var=&quot;row&quot;&gt;&lt;tr&gt;&lt;#list queryColumnList as c&gt;&lt;td&gt;&lt;s:property value=&quot;#row[''${c.formColumn.columnCode}'']&quot;/&gt;&lt;/td&gt;&lt;/#list&gt;&lt;/tr&gt;&lt;/s:iterator&gt;
&lt;/table&gt;
&lt;#else&gt;
&lt;ec:table tableId=&quot;viewList&quot; items=&quot;dataMapList&quot; var=&quot;row&quot; action=&quot;${root}/view_integration.action&quot; filterable=&quot;false&quot; sortable=&quot;false&quot; showExports=&quot;false&quot;&gt;
&lt;ec:row&gt;
&lt;#if pk != &quot;&quot; &amp;&amp; view.queryType == 1&gt;&lt;ec:column property=&quot;${pk}&quot; title=&quot;选择&quot;&gt;&lt;input type=&quot;checkbox&quot; name=&quot;ids&quot; value=&quot;${r&quot;${row.&quot;}${pk}}&quot;/&gt;&lt;/ec:column&gt;&lt;/#if&gt;
&lt;#list queryColumnList as c&gt;&lt;#if c.formColumn.isPrimaryKey != 1&gt;&lt;ec:column property=&quot;${c.formColumn.columnCode}&quot; title=&quot;${c.formColumn.columnName!}&quot;/&gt;&lt;/#if&gt;&lt;/#list&gt;
&lt;#if edit&gt;&lt;ec:column property=&quot;${pk}&quot; alias=&quot;op&quot; title=&quot;操作&quot;&gt;&lt;a href=&quot;${root}/form_integration.action?form.formId=${attachFormId}&amp;amp;dataId=${r&quot;${row.&quot;}${pk}}&quot;&gt;修改&lt;/a&gt;&lt;/ec:column&gt;&lt;/#if&gt;
&lt;/ec:row&gt;
&lt;/ec:table&gt;
&lt;/#if&gt;
&lt;#if pk != &quot;&quot; &amp;&amp; view.queryType == 1 &amp;&amp; view.displayType == 1&gt;
&lt;form method=&quot;post&quot; action=&quot;${root}/persistent_delete.action&quot; onsubmit=&quot;return collectIds(this)&quot;&gt;
&lt;input type=&quot;hidden&quot; name=&quot;view.viewId&quot; value=&quot;${viewId}&quot;/&gt;
&lt;input type=&quot;hidden&quot; name=&quot;domain.domainId&quot; value=&quot;${domainId}&quot;/&gt;
&lt;input type=&quot;hidden&quot; name=&quot;dataId&quot; value=&quot;${dataId}&quot;/&gt;
&lt;input type=&quot;hidden&quot; name=&quot;deleteIds&quot;/&gt;
&lt;input type=&quot;submit&quot; value=&quot;删除所选&quot;/&gt;
&lt;/form&gt;
&lt;/#if&gt;
&lt;/#if&gt;
&lt;/body&gt;
&lt;/html&gt;
', '列表或树的视图页面', now(), 'default_view');
insert ignore into pws_template (template_id, template_category_id, name, content, description, create_time, template_code)
  values ('3', '1', '默认帮助模板', '&lt;%@ page contentType=&quot;text/html;charset=UTF-8&quot; %&gt;
&lt;!DOCTYPE html&gt;
&lt;html&gt;
&lt;head&gt;&lt;title&gt;${summary!}&lt;/title&gt;&lt;/head&gt;
&lt;body&gt;
&lt;h3&gt;${summary!}&lt;/h3&gt;
&lt;div&gt;${content!}&lt;/div&gt;
&lt;p&gt;${(modifyTime?string(&quot;yyyy-MM-dd HH:mm&quot;))!}&lt;/p&gt;
&lt;/body&gt;
&lt;/html&gt;
', '摘要、内容和修改时间', now(), 'default_help');
insert ignore into pws_javascript_category (javascript_category_id, parent, name, description)
  values ('1', null, '脚本分类', '脚本分类的根');

-- Menu: the designer's view screens, help and script library.
insert ignore into SYS_DOMAIN (DOMAIN_ID, PARENT_ID, DOMAIN_NAME, DOMAIN_TYPE, IS_INUSE, SORT) values
  ('505', '500', '视图分类', 0, 1, 5),
  ('506', '500', '视图', 0, 1, 6),
  ('507', '500', 'SQL视图', 0, 1, 7),
  ('508', '500', '帮助', 0, 1, 8),
  ('509', '500', '脚本分类', 0, 1, 9),
  ('510', '500', '脚本', 0, 1, 10);
insert ignore into SYS_RESOURCE (RESOURCE_ID, IS_MAIN, URL, DOMAIN_FK) values
  ('505', 1, '/viewCategory_main.action', '505'),
  ('506', 1, '/view_main.action', '506'),
  ('507', 1, '/sqlView_main.action', '507'),
  ('508', 1, '/help_list.action', '508'),
  ('509', 1, '/javaScriptCategory_main.action', '509'),
  ('510', 1, '/javaScript_main.action', '510');
insert ignore into SYS_DOMAIN_ROLE (DOMAIN_ID, ROLE_ID) values ('505', '1'), ('506', '1'), ('507', '1'), ('508', '1'), ('509', '1'), ('510', '1');
insert ignore into SYS_DOMAIN_ORGAN (DOMAIN_ID, ORGAN_ID) values ('505', '1'), ('506', '1'), ('507', '1'), ('508', '1'), ('509', '1'), ('510', '1');
