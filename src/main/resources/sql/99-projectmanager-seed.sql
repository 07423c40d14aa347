-- Project management seed. INSERT IGNORE keeps a second load harmless.
-- The designed forms the project code reads by fixed id, on the tables of 07-projectmanager-schema.sql:
-- 59b800ab38c44bcc98ce90f5b869b7e6 项目 (t_project: project_id, project_name, project_status) and
-- 6c35b60eebdb492591b21f9eb91696ea 项目成员 (t_project_member: member_project_id, user_id, memeber_type).
-- The forms of the sample project process (src/main/resources/jbpm/projectsample/projectclose.jpdl.xml):
-- its first task shows pm_project (the project's row, updated) and goes on to pm_close (结项申请: its
-- action saves a new row in t_project_close, as the task's parameters carry the project's id as
-- dataId) and pm_opinion, which posts to process_finishApply; the approval task shows the recorded
-- forms (through the template approval_project_close, for t_project_close) and its outcomes and
-- posts to process_finishTask.
insert ignore into pws_form_category (form_category_id, parent, name, description, create_time)
  values ('pm', '1', '项目管理表单', '项目与项目流程的表单', now());
insert ignore into pws_form (form_id, parent, template_id, form_category_id, form_name, description, table_code, action, create_time, redirect_type, redirect) values
  ('59b800ab38c44bcc98ce90f5b869b7e6', '1', '1', 'pm', '项目', '项目: 名称与状态 (1 进行中, 2 已结项)', 't_project', null, now(), 0, '/projectmanager/view_integration.action?domain.domainId=951&view.viewId=e28d201a57fd4d75837d7e6e6e5a869b'),
  ('6c35b60eebdb492591b21f9eb91696ea', '1', '1', 'pm', '项目成员', '项目成员: 成员类型 1 项目经理, 2 成员', 't_project_member', null, now(), 0, '/projectmanager/view_integration.action?domain.domainId=952&view.viewId=pm_member_view'),
  ('pm_project', '1', '1', 'pm', '项目信息', '项目结项流程: 结项申请 (项目)', 't_project', null, now(), 1, 'pm_close'),
  ('pm_close', '1', '1', 'pm', '结项申请', '项目结项流程: 结项总结', 't_project_close', '/persistent_save.action', now(), 1, 'pm_opinion'),
  ('pm_opinion', '1', '1', 'pm', '审批意见', '项目结项流程: 提交申请', 't_pm_opinion', '/projectmanager/process_finishApply.action', now(), 0, null);
insert ignore into pws_form_column (form_column_id, form_id, column_name, column_code, is_display, column_type, is_read, page_type, column_no, default_value, is_sort, is_must, create_time, length, is_primary_key, relative_type) values
  ('pm_p_1', '59b800ab38c44bcc98ce90f5b869b7e6', '项目编号', 'project_id', 0, 'varchar', 0, 'hidden', '1', null, 0, 0, now(), 64, 1, 1),
  ('pm_p_2', '59b800ab38c44bcc98ce90f5b869b7e6', '项目名称', 'project_name', 1, 'varchar', 0, 'input', '2', null, 0, 1, now(), 100, 0, 1),
  ('pm_p_3', '59b800ab38c44bcc98ce90f5b869b7e6', '项目状态', 'project_status', 1, 'int', 0, 'input', '3', '1', 0, 0, now(), 0, 0, 1),
  ('pm_m_1', '6c35b60eebdb492591b21f9eb91696ea', '编号', 'member_id', 0, 'varchar', 0, 'hidden', '1', null, 0, 0, now(), 64, 1, 1),
  ('pm_m_2', '6c35b60eebdb492591b21f9eb91696ea', '项目编号', 'member_project_id', 1, 'varchar', 0, 'input', '2', null, 0, 1, now(), 64, 0, 1),
  ('pm_m_3', '6c35b60eebdb492591b21f9eb91696ea', '用户编号', 'user_id', 1, 'varchar', 0, 'input', '3', null, 0, 1, now(), 39, 0, 1),
  ('pm_m_4', '6c35b60eebdb492591b21f9eb91696ea', '成员类型', 'memeber_type', 1, 'varchar', 0, 'input', '4', '2', 0, 1, now(), 10, 0, 1),
  ('pm_pj_1', 'pm_project', '项目编号', 'project_id', 0, 'varchar', 0, 'hidden', '1', null, 0, 0, now(), 64, 1, 1),
  ('pm_pj_2', 'pm_project', '项目名称', 'project_name', 1, 'varchar', 1, 'input', '2', null, 0, 0, now(), 100, 0, 1),
  ('pm_c_1', 'pm_close', '编号', 'close_id', 0, 'varchar', 0, 'hidden', '1', null, 0, 0, now(), 64, 1, 1),
  ('pm_c_2', 'pm_close', '结项总结', 'summary', 1, 'varchar', 0, 'textarea', '2', null, 0, 1, now(), 1000, 0, 1),
  ('pm_o_1', 'pm_opinion', '编号', 'id', 0, 'varchar', 0, 'hidden', '1', null, 0, 0, now(), 64, 1, 1),
  ('pm_o_2', 'pm_opinion', '意见', 'opinion', 1, 'varchar', 0, 'textarea', '2', null, 0, 0, now(), 1000, 0, 1);

-- Two projects anyone may pick: the public one (its id is the default project of
-- com.java.projectmanager.wrapper.ProjectRequestWrapper) and an example whose manager is admin.
insert ignore into t_project (project_id, project_name, project_status) values
  ('3f313127c3064cbe885bca1852396eb9', '公共流程', 1),
  ('pm_demo', '示例项目', 1);
insert ignore into t_project_member (member_id, member_project_id, user_id, memeber_type) values
  ('pm_demo_admin', 'pm_demo', '1', '1');

-- The view template of the project views (file /dynamicform/tlp/pm_view.html; the row holds the
-- text as TemplateService stores it, HTML escaped).
insert ignore into pws_template (template_id, template_category_id, name, content, description, create_time, template_code)
  values ('pm_view', '1', '项目视图模板', '&lt;%@ page contentType=&quot;text/html;charset=UTF-8&quot; %&gt;
&lt;#-- The list page of the project views: like default_view, its query form and table paging go to the project view_integration (with the project interceptor); a condition on the current project takes its value from the session, so it shows no field. --&gt;
&lt;%@ taglib prefix=&quot;s&quot; uri=&quot;/struts-tags&quot; %&gt;
&lt;%@ taglib prefix=&quot;ec&quot; uri=&quot;http://www.extremecomponents.org&quot; %&gt;
&lt;!DOCTYPE html&gt;
&lt;html&gt;
&lt;head&gt;
&lt;title&gt;${view.viewName}&lt;/title&gt;
&lt;#if view.jscontent?has_content&gt;&lt;script&gt;${view.jscontent}&lt;/script&gt;&lt;/#if&gt;
&lt;/head&gt;
&lt;body&gt;
&lt;h3&gt;${view.viewName}&lt;/h3&gt;
&lt;s:actionmessage/&gt;&lt;s:actionerror/&gt;
&lt;#assign pk = &quot;&quot;&gt;
&lt;#list queryColumnList as c&gt;&lt;#if c.formColumn.isPrimaryKey == 1 &amp;&amp; pk == &quot;&quot;&gt;&lt;#assign pk = c.formColumn.columnCode&gt;&lt;/#if&gt;&lt;/#list&gt;
&lt;form method=&quot;get&quot; action=&quot;${root}/projectmanager/view_integration.action&quot;&gt;
&lt;input type=&quot;hidden&quot; name=&quot;view.viewId&quot; value=&quot;${viewId}&quot;/&gt;
&lt;input type=&quot;hidden&quot; name=&quot;domain.domainId&quot; value=&quot;${domainId}&quot;/&gt;
&lt;#list queryConditionList?reverse as q&gt;&lt;#if q.isMust != 1 &amp;&amp; q.valueOne! != &quot;$&quot; + &quot;{sessionScope.project_id}&quot;&gt;
${q.formColumn.columnName!} &lt;input type=&quot;text&quot; name=&quot;queryParams[''${q.queryConditionId}'']&quot; value=&quot;&lt;s:property value=&quot;queryParams[''${q.queryConditionId}''][0]&quot;/&gt;&quot;/&gt;
&lt;/#if&gt;&lt;/#list&gt;
&lt;input type=&quot;submit&quot; value=&quot;查询&quot;/&gt;
&lt;#list viewButtons as b&gt;&lt;input type=&quot;${b.buttonType!&quot;button&quot;}&quot; value=&quot;${b.buttonName!}&quot;&lt;#if b.jscontent?has_content&gt; onclick=&quot;${b.jscontent}&quot;&lt;/#if&gt;/&gt; &lt;/#list&gt;
&lt;#if view.attachForm.formId?has_content&gt;&lt;a href=&quot;${root}/form_integration.action?form.formId=${attachFormId}&quot;&gt;新增&lt;/a&gt;&lt;/#if&gt;
&lt;/form&gt;
&lt;ec:table tableId=&quot;viewList&quot; items=&quot;dataMapList&quot; var=&quot;row&quot; action=&quot;${root}/projectmanager/view_integration.action&quot; filterable=&quot;false&quot; sortable=&quot;false&quot; showExports=&quot;false&quot;&gt;
&lt;ec:row&gt;
&lt;#if pk != &quot;&quot;&gt;&lt;ec:column property=&quot;${pk}&quot; title=&quot;选择&quot;&gt;&lt;input type=&quot;radio&quot; name=&quot;ids&quot; value=&quot;${r&quot;${row.&quot;}${pk}}&quot;/&gt;&lt;/ec:column&gt;&lt;/#if&gt;
&lt;#list queryColumnList as c&gt;&lt;#if c.formColumn.isPrimaryKey != 1&gt;&lt;ec:column property=&quot;${c.formColumn.columnCode}&quot; title=&quot;${c.formColumn.columnName!}&quot;/&gt;&lt;/#if&gt;&lt;/#list&gt;
&lt;#if pk != &quot;&quot; &amp;&amp; view.attachForm.formId?has_content&gt;&lt;ec:column property=&quot;${pk}&quot; alias=&quot;op&quot; title=&quot;操作&quot;&gt;&lt;a href=&quot;${root}/form_integration.action?form.formId=${attachFormId}&amp;amp;dataId=${r&quot;${row.&quot;}${pk}}&quot;&gt;修改&lt;/a&gt;&lt;/ec:column&gt;&lt;/#if&gt;
&lt;/ec:row&gt;
&lt;/ec:table&gt;
&lt;/body&gt;
&lt;/html&gt;
', '项目视图的列表页面', now(), 'pm_view');

-- The project views, opened at /projectmanager/view_integration.action. The project list
-- (e28d201a57fd4d75837d7e6e6e5a869b, one of the views the project interceptor shows to non-members) chooses the current
-- project with its button; the member list (pm_member_view) is for the current project's members:
-- its condition on member_project_id takes the current project from the session.
insert ignore into pws_view_category (view_category_id, parent, name, description, create_time)
  values ('pm', '1', '项目管理视图', '项目管理的视图', now());
insert ignore into pws_query_table (query_table_id, form_id, join_method_id) values
  ('pm_qt_project', '59b800ab38c44bcc98ce90f5b869b7e6', null),
  ('pm_qt_member', '6c35b60eebdb492591b21f9eb91696ea', null);
insert ignore into pws_query_condition (query_condition_id, condition_method_id, form_column_id, conditions, is_must, value_one) values
  ('pm_qc_member_project', null, 'pm_m_2', '=', 0, '${sessionScope.project_id}');
insert ignore into pws_view (view_id, query_condition_id, template_id, view_category_id, query_table_id, display_type, query_type, view_name, description, view_code, js_content, attach_type, attach_form_id) values
  ('e28d201a57fd4d75837d7e6e6e5a869b', null, 'pm_view', 'pm', 'pm_qt_project', 1, 1, '项目列表', '选择当前项目', 'v_pm_project',
   'function pmChoose() { var b = document.querySelector(''input[name=ids]:checked''); if (!b) { alert(''请选择项目''); return; } var x = new XMLHttpRequest(); x.open(''GET'', ''${pageContext.request.contextPath}/projectmanager/currentProject.action?projectId='' + encodeURIComponent(b.value)); x.onload = function () { alert(JSON.parse(x.responseText).info); }; x.send(); }', 1, '59b800ab38c44bcc98ce90f5b869b7e6'),
  ('pm_member_view', 'pm_qc_member_project', 'pm_view', 'pm', 'pm_qt_member', 1, 1, '项目成员', '当前项目的成员', 'v_pm_member', null, 1, '6c35b60eebdb492591b21f9eb91696ea');
insert ignore into pws_query_column (query_column_id, form_column_id, view_id, query_table_id, sort, is_display) values
  ('pm_qc_p1', 'pm_p_1', 'e28d201a57fd4d75837d7e6e6e5a869b', 'pm_qt_project', 1, 1),
  ('pm_qc_p2', 'pm_p_2', 'e28d201a57fd4d75837d7e6e6e5a869b', 'pm_qt_project', 2, 1),
  ('pm_qc_p3', 'pm_p_3', 'e28d201a57fd4d75837d7e6e6e5a869b', 'pm_qt_project', 3, 1),
  ('pm_qc_m1', 'pm_m_1', 'pm_member_view', 'pm_qt_member', 1, 1),
  ('pm_qc_m2', 'pm_m_2', 'pm_member_view', 'pm_qt_member', 2, 1),
  ('pm_qc_m3', 'pm_m_3', 'pm_member_view', 'pm_qt_member', 3, 1),
  ('pm_qc_m4', 'pm_m_4', 'pm_member_view', 'pm_qt_member', 4, 1);
insert ignore into pws_view_button (view_button_id, view_id, button_type, button_name, sort, js_content) values
  ('pm_vb_choose', 'e28d201a57fd4d75837d7e6e6e5a869b', 'button', '设为当前项目', 1, 'pmChoose()');

-- Menu: the top menu 950 项目管理 with the project list (951) and the member list (952), both
-- action type 2 on their views, and the sample project process: domain 953 (action type 3) binds
-- the first deployment's definition projectclose-1 (a later one is bound in the menu editor); its
-- screens take domain.domainId=953.
insert ignore into SYS_DOMAIN (DOMAIN_ID, PARENT_ID, DOMAIN_NAME, DOMAIN_TYPE, IS_INUSE, SORT, action_type, form_view_id) values
  ('950', '1', '项目管理', 0, 1, 95, null, null),
  ('951', '950', '项目列表', 0, 1, 1, 2, 'e28d201a57fd4d75837d7e6e6e5a869b'),
  ('952', '950', '项目成员', 0, 1, 2, 2, 'pm_member_view'),
  ('953', '950', '项目结项流程', 0, 1, 3, 3, 'projectclose-1'),
  ('954', '953', '发起结项', 0, 1, 1, null, null),
  ('955', '953', '项目待办', 0, 1, 2, null, null);
insert ignore into SYS_RESOURCE (RESOURCE_ID, IS_MAIN, URL, DOMAIN_FK) values
  ('951', 1, '/projectmanager/view_integration.action?domain.domainId=951&view.viewId=e28d201a57fd4d75837d7e6e6e5a869b', '951'),
  ('952', 1, '/projectmanager/view_integration.action?domain.domainId=952&view.viewId=pm_member_view', '952'),
  ('954', 1, '/projectmanager/start.action?domain.domainId=953', '954'),
  ('955', 1, '/projectmanager/process_taskList.action?domain.domainId=953', '955');
insert ignore into SYS_DOMAIN_ROLE (DOMAIN_ID, ROLE_ID) values
  ('950', '1'), ('951', '1'), ('952', '1'), ('953', '1'), ('954', '1'), ('955', '1');
insert ignore into SYS_DOMAIN_ORGAN (DOMAIN_ID, ORGAN_ID) values
  ('950', '1'), ('951', '1'), ('952', '1'), ('953', '1'), ('954', '1'), ('955', '1');
