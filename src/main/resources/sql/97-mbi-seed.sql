-- Reporting (MBI) seed. INSERT IGNORE keeps a second load harmless.
-- A database type and an enabled configuration pointing at this machine's MariaDB, with the values of
-- jdbc.properties, so that metadata synchronisation and the reports read the platform's own tables.
insert ignore into MBI_DATABASE_TYPE (dataBaseTypeId, typeName, driver, version, connectionAddress, description) values
  ('800', 'MySQL', 'com.mysql.jdbc.Driver', '5.1', 'jdbc:mysql://localhost:3306/', 'MySQL / MariaDB');
insert ignore into MBI_DATABASE_TYPE_DETAIL (dataBaseTypeDetailId, detailName, isAvailable, connectionUserName, connectionPassword,
  driver, connectionAddress, remark, dataBaseTypeId) values
  ('800', '本机平台数据库', '1', 'platform', 'platform', 'com.mysql.jdbc.Driver',
   'jdbc:mysql://localhost:3306/platform?useUnicode=true&characterEncoding=UTF-8&useSSL=false', '本机 MariaDB', '800');

-- The root of the subject tree (layer 1) on that configuration.
insert ignore into MBI_SUBJECT_TYPE (subjectTypeId, subjectTypeName, description, layer, sort, parentId, dataBaseTypeDetailId) values
  ('800', '主题分类', '主题分类的根', '1', 0, null, '800');

-- Two reports over the platform's seed data, and the sys_role columns they name for the phone's
-- dimension/measure query (DIM=角色名称, KPI=排序).
insert ignore into MBI_REPORT_TYPE (reportTypeId, reportTypeName, dataBaseTypeDetailId) values ('800', '系统报表', '800');
insert ignore into MBI_REPORT (reportId, reportName, sqlStr, reportTypeId) values
  ('801', '组织机构人数', 'select o.organ_name, count(u.user_id) from t_organ o left join sys_user u on u.organ_id = o.organ_id group by o.organ_name order by o.organ_name', '800'),
  ('802', '系统角色', 'select role_chinese_name, role_english_name, sort from sys_role order by sort', '800');
insert ignore into MBI_TABLE_INFO (tableInfoId, tableName, tableCode, description) values ('800', '角色', 'sys_role', '系统角色');
insert ignore into MBI_COLUMN_INFO (columnInfoId, columnCode, columnName, columnType, sizeNum, isNull, isPk, tableInfoId) values
  ('801', 'role_id', '角色编号', 'VARCHAR', '39', '0', '1', '800'),
  ('802', 'role_chinese_name', '角色名称', 'VARCHAR', '100', '1', '0', '800'),
  ('803', 'role_english_name', '英文名称', 'VARCHAR', '100', '1', '0', '800'),
  ('804', 'sort', '排序', 'INT', '10', '1', '0', '800');

-- Menu: 报表管理 with its screens.
insert ignore into SYS_DOMAIN (DOMAIN_ID, PARENT_ID, DOMAIN_NAME, DOMAIN_TYPE, IS_INUSE, SORT) values
  ('800', '1', '报表管理', 0, 1, 8),
  ('801', '800', '数据库类型', 0, 1, 1),
  ('802', '800', '数据库配置', 0, 1, 2),
  ('803', '800', '元数据', 0, 1, 3),
  ('804', '800', '主题分类', 0, 1, 4),
  ('805', '800', '维度', 0, 1, 5),
  ('806', '800', '维度结构', 0, 1, 6),
  ('807', '800', '度量值组', 0, 1, 7),
  ('808', '800', '度量值', 0, 1, 8),
  ('809', '800', '维度用法', 0, 1, 9);
insert ignore into SYS_RESOURCE (RESOURCE_ID, IS_MAIN, URL, DOMAIN_FK) values
  ('801', 1, '/mbi/datatype/getDataBaseTypePageList.action', '801'),
  ('802', 1, '/mbi/datatype/getDataBaseTypeDetailPageList.action', '802'),
  ('803', 1, '/mbi/metadata/getTableInfoPageList.action', '803'),
  ('804', 1, '/mbi/subjecttype/main.action', '804'),
  ('805', 1, '/mbi/dim/dimList.action', '805'),
  ('806', 1, '/mbi/dim/dimStructList.action', '806'),
  ('807', 1, '/mbi/measure/measureValueGroupList.action', '807'),
  ('808', 1, '/mbi/measure/measureValueList.action', '808'),
  ('809', 1, '/mbi/dimuse/dimUseList.action', '809');
insert ignore into SYS_DOMAIN_ROLE (DOMAIN_ID, ROLE_ID) select DOMAIN_ID, '1' from SYS_DOMAIN where DOMAIN_ID like '80_';
insert ignore into SYS_DOMAIN_ORGAN (DOMAIN_ID, ORGAN_ID) select DOMAIN_ID, '1' from SYS_DOMAIN where DOMAIN_ID like '80_';
