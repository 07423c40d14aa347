-- Menu of the user module: top menu '200' under the root '1' and its screens, granted to role '1'
-- and organ '1'. INSERT IGNORE keeps a second load harmless.
insert ignore into SYS_DOMAIN (DOMAIN_ID, PARENT_ID, DOMAIN_NAME, DOMAIN_TYPE, IS_INUSE, SORT) values
  ('200', '1', '用户管理', 0, 1, 2),
  ('201', '200', '用户帐号', 0, 1, 1),
  ('202', '200', '人员管理', 0, 1, 2),
  ('203', '200', '人员导入', 0, 1, 3),
  ('204', '200', '修改密码', 0, 1, 4),
  ('205', '200', '菜单管理', 0, 1, 5);
insert ignore into SYS_RESOURCE (RESOURCE_ID, IS_MAIN, URL, DOMAIN_FK) values
  ('201', 1, '/user/list.action', '201'),
  ('202', 1, '/userinfo/list.action', '202'),
  ('203', 1, '/userinfo/importUserInfo.action', '203'),
  ('204', 1, '/user/changePwdBefore.action', '204'),
  ('205', 1, '/domain/list.action', '205');
insert ignore into SYS_DOMAIN_ROLE (DOMAIN_ID, ROLE_ID) values
  ('200', '1'), ('201', '1'), ('202', '1'), ('203', '1'), ('204', '1'), ('205', '1');
insert ignore into SYS_DOMAIN_ORGAN (DOMAIN_ID, ORGAN_ID) values
  ('200', '1'), ('201', '1'), ('202', '1'), ('203', '1'), ('204', '1'), ('205', '1');
