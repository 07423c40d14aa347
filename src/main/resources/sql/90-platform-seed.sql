-- What the program needs to start and be used at once. INSERT IGNORE keeps a second load harmless.
-- The root organ '1' (registered) with its mirror department (status 3).
insert ignore into t_organ (organ_id, organ_name, organ_short_name, layer, status, logout_status, organ_type, sort, create_time)
  values ('1', '系统组织', '系统组织', '1', 1, 1, 5, 0, now());
insert ignore into SYS_DEPARTMENT (department_id, department_name, department_short_name, layer, status, sort, organ_id, create_time)
  values ('1', '系统组织', '系统组织', '1', 3, 0, '1', now());

-- The administrator: user id '1', name admin, password admin (stored as Base64 of "admin").
insert ignore into sys_user (user_id, user_name, password, status, data_state, organ_id, create_time)
  values ('1', 'admin', 'YWRtaW4=', 1, 1, '1', now());
insert ignore into SYS_USER_INFO (user_info_id, name, pinyin, user_id, organ_id, department_id, data_state, person_status, create_time)
  values ('1', '系统管理员', 'xitongguanliyuan', '1', '1', '1', 1, 1, now());

-- Roles '1' administrator, '2' security officer, '3' auditor (system level).
insert ignore into sys_role (role_id, role_chinese_name, role_english_name, description, role_level, sort, organ_id) values
  ('1', '系统管理员', 'admin', '系统管理员', 1, 1, '1'),
  ('2', '安全保密员', 'security', '安全保密员', 1, 2, '1'),
  ('3', '安全审计员', 'auditor', '安全审计员', 1, 3, '1');
insert ignore into SYS_USER_ROLE (user_id, role_id) values ('1', '1');

-- System parameters.
insert ignore into SYS_PARAMS (param_id, param_key, param_value) values
  ('check_code_use', 'check_code_use', '0'),
  ('secrecy_level_issue', 'secrecy_level_issue', '0'),
  ('desktop_show', 'desktop_show', '1');

-- Menu: the root domain '1', one top menu per module, and the screens under each with their resource.
insert ignore into SYS_DOMAIN (DOMAIN_ID, PARENT_ID, DOMAIN_NAME, DOMAIN_TYPE, IS_INUSE, SORT) values
  ('1', null, '系统菜单', 0, 1, 0),
  ('100', '1', '系统管理', 0, 1, 1),
  ('101', '100', '在线用户', 0, 1, 1);
insert ignore into SYS_RESOURCE (RESOURCE_ID, IS_MAIN, URL, DOMAIN_FK) values
  ('101', 1, '/login/onlineUserList.action', '101');
insert ignore into SYS_DOMAIN_ROLE (DOMAIN_ID, ROLE_ID) select DOMAIN_ID, '1' from SYS_DOMAIN where DOMAIN_ID <> '1';
insert ignore into SYS_DOMAIN_ORGAN (DOMAIN_ID, ORGAN_ID) select DOMAIN_ID, '1' from SYS_DOMAIN where DOMAIN_ID <> '1';
