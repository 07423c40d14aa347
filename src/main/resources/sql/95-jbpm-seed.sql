-- Workflow seed. INSERT IGNORE keeps a second load harmless.
-- The designed forms of the sample process (src/main/resources/jbpm/sample/leave.jpdl.xml):
-- jbpm_leave (请假申请, rows in t_jbpm_leave) is the first task's form; saving it goes on to
-- jbpm_opinion (审批意见), which posts the opinion to jbpm_finishTask and so completes the task.
-- The 确认 task shows jbpm_opinion with the task's outcomes.
insert ignore into pws_form_category (form_category_id, parent, name, description, create_time)
  values ('jbpm', '1', '工作流表单', '流程任务的表单', now());
insert ignore into pws_form (form_id, parent, template_id, form_category_id, form_name, description, table_code, action, create_time, redirect_type, redirect) values
  ('jbpm_leave', '1', '1', 'jbpm', '请假申请', '请假流程: 填写申请', 't_jbpm_leave', null, now(), 1, 'jbpm_opinion'),
  ('jbpm_opinion', '1', '1', 'jbpm', '审批意见', '请假流程: 提交任务', 't_jbpm_opinion', '/jbpm/jbpm/jbpm_finishTask.action', now(), 0, null);
insert ignore into pws_form_column (form_column_id, form_id, column_name, column_code, is_display, column_type, is_read, page_type, column_no, default_value, is_sort, is_must, create_time, length, is_primary_key, relative_type) values
  ('jbpm_leave_1', 'jbpm_leave', '编号', 'id', 0, 'varchar', 0, 'hidden', '1', null, 0, 0, now(), 32, 1, 1),
  ('jbpm_leave_2', 'jbpm_leave', '事由', 'title', 1, 'varchar', 0, 'input', '2', null, 0, 1, now(), 100, 0, 1),
  ('jbpm_leave_3', 'jbpm_leave', '天数', 'days', 1, 'int', 0, 'input', '3', null, 0, 1, now(), 0, 0, 1),
  ('jbpm_leave_4', 'jbpm_leave', '说明', 'reason', 1, 'varchar', 0, 'textarea', '4', null, 0, 0, now(), 1000, 0, 1),
  ('jbpm_leave_5', 'jbpm_leave', '申请人', 'applicant', 0, 'varchar', 0, 'hidden', '5', '${current_user}', 0, 0, now(), 64, 0, 1),
  ('jbpm_opinion_1', 'jbpm_opinion', '意见', 'opinion', 1, 'varchar', 0, 'textarea', '1', null, 0, 0, now(), 1000, 0, 1);

-- Two users who vote on the sample's countersign (ProcessCountersign.properties names them):
-- leader1 and leader2, password leader (Base64 as the platform stores it), in the root organ.
insert ignore into sys_user (user_id, user_name, password, status, data_state, organ_id, create_time) values
  ('jbpm_leader1', 'leader1', 'bGVhZGVy', 1, 1, '1', now()),
  ('jbpm_leader2', 'leader2', 'bGVhZGVy', 1, 1, '1', now());
insert ignore into SYS_USER_INFO (user_info_id, name, pinyin, user_id, organ_id, department_id, data_state, person_status, create_time) values
  ('jbpm_leader1', '领导一', 'lingdaoyi', 'jbpm_leader1', '1', '1', 1, 1, now()),
  ('jbpm_leader2', '领导二', 'lingdaoer', 'jbpm_leader2', '1', '1', 1, 1, now());

-- Menu: the top menu 600 工作流. Deployment and instance management (601-604) are the
-- administrator's; the rest (my tasks, history, reminders, the sample process) also belong to
-- role 600 流程参与者, which the two voters hold. Domain 610 binds the sample's definition
-- leave-1 (action type 3): its screens take domain.domainId=610.
insert ignore into SYS_DOMAIN (DOMAIN_ID, PARENT_ID, DOMAIN_NAME, DOMAIN_TYPE, IS_INUSE, SORT, action_type, form_view_id) values
  ('600', '1', '工作流', 0, 1, 6, null, null),
  ('601', '600', '流程部署', 0, 1, 1, null, null),
  ('602', '600', '部署管理', 0, 1, 2, null, null),
  ('603', '600', '流程定义', 0, 1, 3, null, null),
  ('604', '600', '运行中的流程', 0, 1, 4, null, null),
  ('605', '600', '已办任务', 0, 1, 5, null, null),
  ('606', '600', '审批记录', 0, 1, 6, null, null),
  ('607', '600', '系统提醒', 0, 1, 7, null, null),
  ('610', '600', '请假流程', 0, 1, 10, 3, 'leave-1'),
  ('611', '610', '发起请假', 0, 1, 1, null, null),
  ('612', '610', '我的待办', 0, 1, 2, null, null),
  ('613', '610', '已结束的请假', 0, 1, 3, null, null);
insert ignore into SYS_RESOURCE (RESOURCE_ID, IS_MAIN, URL, DOMAIN_FK) values
  ('601', 1, '/jbpm/jbpm/jbpm_deployment.action', '601'),
  ('602', 1, '/jbpm/jbpm/jbpm_deploymentList.action', '602'),
  ('603', 1, '/jbpm/jbpm/jbpm_processDefinitionList.action', '603'),
  ('604', 1, '/jbpm/jbpm/jbpm_processInstanceList.action', '604'),
  ('605', 1, '/jbpm/jbpm/jbpm_finishTaskList.action', '605'),
  ('606', 1, '/jbpm/jbpm/jbpm_getHistRecord.action', '606'),
  ('607', 1, '/jbpm/warning/list.action', '607'),
  ('611', 1, '/jbpm/jbpm/jbpm_doStartProcessInstance.action?domain.domainId=610', '611'),
  ('612', 1, '/jbpm/jbpm/jbpm_taskList.action?domain.domainId=610', '612'),
  ('613', 1, '/jbpm/jbpm/jbpm_finishProcessInstanceList.action?domain.domainId=610', '613');
insert ignore into sys_role (role_id, role_chinese_name, role_english_name, description, role_level, sort, organ_id)
  values ('600', '流程参与者', 'workflow', '办理流程任务', 1, 600, '1');
insert ignore into SYS_USER_ROLE (user_id, role_id) values ('jbpm_leader1', '600'), ('jbpm_leader2', '600');
insert ignore into SYS_DOMAIN_ROLE (DOMAIN_ID, ROLE_ID) select DOMAIN_ID, '1' from SYS_DOMAIN where DOMAIN_ID in ('600', '601', '602', '603', '604', '605', '606', '607', '610', '611', '612', '613');
insert ignore into SYS_DOMAIN_ROLE (DOMAIN_ID, ROLE_ID) values
  ('600', '600'), ('605', '600'), ('606', '600'), ('607', '600'), ('610', '600'), ('611', '600'), ('612', '600'), ('613', '600');
insert ignore into SYS_DOMAIN_ORGAN (DOMAIN_ID, ORGAN_ID) select DOMAIN_ID, '1' from SYS_DOMAIN where DOMAIN_ID in ('600', '601', '602', '603', '604', '605', '606', '607', '610', '611', '612', '613');
