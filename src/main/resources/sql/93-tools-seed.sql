-- System tools menu 系统工具: the dictionary (a tab strip over its three lists), database metadata,
-- SQL console (its update statements need the query's domain too), operation log and code generator.
-- Domains of type 1 are the buttons the list pages' button bar shows. INSERT IGNORE keeps a second
-- load harmless.
insert ignore into SYS_DOMAIN (DOMAIN_ID, PARENT_ID, DOMAIN_NAME, DOMAIN_TYPE, IS_INUSE, SORT) values
  ('400', '1', '系统工具', 0, 1, 4),
  ('401', '400', '数据字典', 0, 1, 1),
  ('402', '401', '字典表', 0, 1, 1),
  ('403', '401', '字典字段', 0, 1, 2),
  ('404', '401', '字典选项', 0, 1, 3),
  ('405', '402', '新增字典表', 1, 1, 1),
  ('406', '400', '数据库元数据', 0, 1, 2),
  ('407', '406', '同步元数据', 1, 1, 1),
  ('408', '400', 'SQL查询', 0, 1, 3),
  ('409', '400', '操作日志', 0, 1, 4),
  ('410', '409', '导出Excel', 1, 1, 1),
  ('411', '400', '代码生成', 0, 1, 5);
insert ignore into SYS_RESOURCE (RESOURCE_ID, IS_MAIN, URL, DOMAIN_FK) values
  ('401', 1, '/dictionary/index.action', '401'),
  ('402', 1, '/dictionary/dictionaryTable_list.action', '402'),
  ('403', 1, '/dictionary/dictionaryField_list.action', '403'),
  ('404', 1, '/dictionary/dictionaryOption_list.action', '404'),
  ('405', 1, '/dictionary/dictionaryTable_add.action', '405'),
  ('406', 1, '/databaseMetaData/tableList.action', '406'),
  ('407', 1, '/databaseMetaData/synchronization.action', '407'),
  ('408', 1, '/query/querySql.action', '408'),
  ('409', 1, '/syslog/sysLog_list.action', '409'),
  ('410', 1, '/syslog/sysLog_exportExcel.action', '410'),
  ('411', 1, '/generator/list.action', '411'),
  ('412', 0, '/query/updateSql.action', '408');
insert ignore into SYS_DOMAIN_ROLE (DOMAIN_ID, ROLE_ID) select DOMAIN_ID, '1' from SYS_DOMAIN where DOMAIN_ID in
  ('400', '401', '402', '403', '404', '405', '406', '407', '408', '409', '410', '411');
insert ignore into SYS_DOMAIN_ORGAN (DOMAIN_ID, ORGAN_ID) select DOMAIN_ID, '1' from SYS_DOMAIN where DOMAIN_ID in
  ('400', '401', '402', '403', '404', '405', '406', '407', '408', '409', '410', '411');
