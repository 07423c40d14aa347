-- Data management (DMP) seed. INSERT IGNORE keeps a second load harmless.
-- A data source for MySQL / MariaDB (Connector/J 5.1), that database configs are made from.
insert ignore into DMP_DATA_SOURCES_CONFIG (id, dataName, description, drive, linkAddress, version, operateDate) values
  ('700', 'MySQL', 'MySQL / MariaDB', 'com.mysql.jdbc.Driver', 'jdbc:mysql://localhost:3306/', '5.1', now());
-- The program's own web service (served by CXF under /services/), switched on; its test calls the
-- address in the system parameter webservices_test_url (Jetty's default port here).
insert ignore into DMP_INTERFACE_MANAGE (id, interFaceName, status) values ('700', 'WebServices_Test', '1');
insert ignore into SYS_PARAMS (param_id, param_key, param_value) values
  ('webservices_test_url', 'webservices_test_url', 'http://localhost:8080/services/WebServices_Test');
-- The root of the ETL tree.
insert ignore into DMP_ETL_TREE (id, treeName, parentId) values ('700', 'ETL作业', null);

-- Menu: 数据管理 with its screens.
insert ignore into SYS_DOMAIN (DOMAIN_ID, PARENT_ID, DOMAIN_NAME, DOMAIN_TYPE, IS_INUSE, SORT) values
  ('700', '1', '数据管理', 0, 1, 7),
  ('701', '700', '数据源配置', 0, 1, 1),
  ('702', '700', '数据库配置', 0, 1, 2),
  ('703', '700', '数据同步', 0, 1, 3),
  ('704', '700', 'ETL作业配置', 0, 1, 4),
  ('705', '700', 'ETL步骤配置', 0, 1, 5),
  ('706', '700', 'ETL计划配置', 0, 1, 6),
  ('707', '700', 'ETL树', 0, 1, 7),
  ('708', '700', '日志管理', 0, 1, 8),
  ('709', '700', '接口管理', 0, 1, 9),
  ('710', '700', '数据库设计器', 0, 1, 10),
  ('711', '700', '数据库设计器（其他）', 0, 1, 11);
insert ignore into SYS_RESOURCE (RESOURCE_ID, IS_MAIN, URL, DOMAIN_FK) values
  ('701', 1, '/dmp/sources/list.action', '701'),
  ('702', 1, '/dmp/database/list.action', '702'),
  ('703', 1, '/dmp/synchronous/synchronous_list.action', '703'),
  ('704', 1, '/dmp/etl/list.action', '704'),
  ('705', 1, '/dmp/etl/step_list.action', '705'),
  ('706', 1, '/dmp/etl/plan_list.action', '706'),
  ('707', 1, '/dmp/etlModule/selectEtlTreeMain.action', '707'),
  ('708', 1, '/dmp/log/list.action', '708'),
  ('709', 1, '/dmp/interface/list.action', '709'),
  ('710', 1, '/datadesigner/runDataDesigner.action', '710'),
  ('711', 1, '/datadesigner/runDataDesignerOther.action', '711');
insert ignore into SYS_DOMAIN_ROLE (DOMAIN_ID, ROLE_ID) select DOMAIN_ID, '1' from SYS_DOMAIN where DOMAIN_ID between '700' and '711' and length(DOMAIN_ID) = 3;
insert ignore into SYS_DOMAIN_ORGAN (DOMAIN_ID, ORGAN_ID) select DOMAIN_ID, '1' from SYS_DOMAIN where DOMAIN_ID between '700' and '711' and length(DOMAIN_ID) = 3;
