-- Address book: the top group every organ builds under, the contact columns the pages show, and the
-- menu. INSERT IGNORE keeps a second load harmless.
insert ignore into t_address_book_group (address_book_group_id, name, description, layer, create_organ_id, create_time)
  values ('1', '通讯录', '通讯录', 'AA', '1', now());

insert ignore into t_address_book_cols (addressBookColsId, colName, showName, isUse, attribute, showPosition) values
  ('1', 'name', '姓名', 1, 'name', 1),
  ('2', 'mobile', '移动电话', 1, 'mobile', 2),
  ('3', 'sex', '性别', 1, 'sex', 3),
  ('4', 'birthDate', '出生日期', 0, 'birthDate', 4),
  ('5', 'tel', '办公电话', 1, 'tel', 5),
  ('6', 'emailg', '公务邮箱', 1, 'emailg', 6),
  ('7', 'emailp', '个人邮箱', 0, 'emailp', 7),
  ('8', 'englishName', '英文名', 0, 'englishName', 8),
  ('9', 'empCode', '员工编号', 0, 'empCode', 9),
  ('10', 'identityCard', '身份证号', 0, 'identityCard', 10),
  ('11', 'organ', '单位', 1, 'organ', 11),
  ('12', 'department', '部门', 1, 'department', 12),
  ('13', 'post', '岗位', 0, 'post', 13),
  ('14', 'duty', '职务', 1, 'duty', 14),
  ('15', 'qq', 'QQ', 0, 'qq', 15),
  ('16', 'fax', '传真', 0, 'fax', 16),
  ('17', 'sort', '排序号', 1, 'sort', 17),
  ('18', 'homeAddress', '家庭住址', 0, 'homeAddress', 18),
  ('19', 'nativePlace', '籍贯', 0, 'nativePlace', 19),
  ('20', 'birthPlace', '出生地', 0, 'birthPlace', 20),
  ('21', 'nowAddress', '现住址', 0, 'nowAddress', 21),
  ('22', 'specialty', '专长', 0, 'specialty', 22),
  ('23', 'msn', 'MSN', 0, 'msn', 23);

insert ignore into SYS_DOMAIN (DOMAIN_ID, PARENT_ID, DOMAIN_NAME, DOMAIN_TYPE, IS_INUSE, SORT) values
  ('900', '1', '通讯录', 0, 1, 90),
  ('901', '900', '通讯录分组', 0, 1, 1),
  ('902', '900', '联系人', 0, 1, 2),
  ('903', '900', '导入联系人', 0, 1, 3),
  ('904', '900', '通讯项设置', 0, 1, 4),
  ('905', '900', '发送短信', 0, 1, 5),
  ('906', '900', '已发短信', 0, 1, 6),
  ('907', '900', '接收人短信', 0, 1, 7),
  ('908', '900', '短信回复', 0, 1, 8),
  ('909', '900', '批量发送', 0, 1, 9),
  ('910', '900', '短信签名', 0, 1, 10),
  ('911', '900', '机构短信数', 0, 1, 11),
  ('912', '900', '短信接口', 0, 1, 12);
insert ignore into SYS_RESOURCE (RESOURCE_ID, IS_MAIN, URL, DOMAIN_FK) values
  ('901', 1, '/addressbook/group/bookGroupMain.action', '901'),
  ('902', 1, '/addressbook/list/main.action', '902'),
  ('903', 1, '/addressbook/list/importBookList.action', '903'),
  ('904', 1, '/addressbook/list/updateColumns.action', '904'),
  ('905', 1, '/addressbook/messages/send.action', '905'),
  ('906', 1, '/addressbook/messages/list.action', '906'),
  ('907', 1, '/addressbook/messages/receiveList.action', '907'),
  ('908', 1, '/addressbook/messages/replySmsList.action', '908'),
  ('909', 1, '/addressbook/messages/distribute.action', '909'),
  ('910', 1, '/addressbook/messages/configUserSign.action', '910'),
  ('911', 1, '/addressbook/messages/configOrganMessageNum.action', '911'),
  ('912', 1, '/addressbook/messages/smsApiList.action', '912');
insert ignore into SYS_DOMAIN_ROLE (DOMAIN_ID, ROLE_ID) select DOMAIN_ID, '1' from SYS_DOMAIN where DOMAIN_ID in ('900','901','902','903','904','905','906','907','908','909','910','911','912');
insert ignore into SYS_DOMAIN_ORGAN (DOMAIN_ID, ORGAN_ID) select DOMAIN_ID, '1' from SYS_DOMAIN where DOMAIN_ID in ('900','901','902','903','904','905','906','907','908','909','910','911','912');
