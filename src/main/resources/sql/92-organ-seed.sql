-- Organ screens: the district tree root (the root organ lies in it), the industries the organ forms
-- offer, and the menu 组织机构 with its screens. INSERT IGNORE and the guarded update keep a second
-- load harmless.
insert ignore into SYS_DISTRICT (district_code, district_name, layer, sort, data_state, pid_id)
  values ('1', '全国', '1', 0, 1, null);
update t_organ set district_id = '1' where organ_id = '1' and district_id is null;

-- Industry codes '1' and '2' are the ones the organ import (.xls) accepts.
insert ignore into SYS_INDUSTRY (industry_code, industry_name) values
  ('1', '行政机关'),
  ('2', '企事业单位');

insert ignore into SYS_DOMAIN (DOMAIN_ID, PARENT_ID, DOMAIN_NAME, DOMAIN_TYPE, IS_INUSE, SORT) values
  ('300', '1', '组织机构', 0, 1, 3),
  ('301', '300', '组织机构管理', 0, 1, 1),
  ('302', '300', '权限模板', 0, 1, 2),
  ('303', '300', '行政区划机构', 0, 1, 3),
  ('304', '300', '导入组织机构', 0, 1, 4),
  ('305', '300', '部门管理', 0, 1, 5),
  ('306', '300', '岗位管理', 0, 1, 6),
  ('307', '300', '行政区划', 0, 1, 7),
  ('308', '300', '基础数据', 0, 1, 8),
  ('309', '300', '公告管理', 0, 1, 9),
  ('310', '300', '附件管理', 0, 1, 10),
  ('311', '300', '即时消息', 0, 1, 11);
insert ignore into SYS_RESOURCE (RESOURCE_ID, IS_MAIN, URL, DOMAIN_FK) values
  ('301', 1, '/organ/list.action', '301'),
  ('302', 1, '/organ/getTempletList.action', '302'),
  ('303', 1, '/organplot/list.action', '303'),
  ('304', 1, '/organplot/importOrgan.action', '304'),
  ('305', 1, '/department/list.action', '305'),
  ('306', 1, '/post/list.action', '306'),
  ('307', 1, '/district/list.action', '307'),
  ('308', 1, '/basicdata/list.action', '308'),
  ('309', 1, '/placard/list.action', '309'),
  ('310', 1, '/accessory/list.action', '310'),
  ('311', 1, '/instantmessage/execute.action', '311');
insert ignore into SYS_DOMAIN_ROLE (DOMAIN_ID, ROLE_ID)
  select DOMAIN_ID, '1' from SYS_DOMAIN where DOMAIN_ID in
    ('300', '301', '302', '303', '304', '305', '306', '307', '308', '309', '310', '311');
insert ignore into SYS_DOMAIN_ORGAN (DOMAIN_ID, ORGAN_ID)
  select DOMAIN_ID, '1' from SYS_DOMAIN where DOMAIN_ID in
    ('300', '301', '302', '303', '304', '305', '306', '307', '308', '309', '310', '311');
