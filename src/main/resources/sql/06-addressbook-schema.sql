-- Address book and SMS tables (the entities of com.java.addressbook). Loading it again changes nothing.
create table if not exists t_address_book_group (
  address_book_group_id varchar(39) not null,
  name varchar(100),
  description varchar(1000),
  layer varchar(100),
  create_organ_id varchar(39),
  create_department_id varchar(39),
  parent_id varchar(39),
  create_person varchar(39),
  create_time datetime,
  modify_person varchar(39),
  modify_time datetime,
  primary key (address_book_group_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists t_address_book_list (
  address_book_list_id varchar(39) not null,
  address_book_group_id varchar(39),
  name varchar(100),
  mobile varchar(50),
  sex integer,
  birthDate datetime,
  tel varchar(50),
  emailg varchar(100),
  emailp varchar(100),
  englishName varchar(100),
  empCode varchar(50),
  identityCard varchar(50),
  organ varchar(200),
  department varchar(200),
  post varchar(100),
  duty varchar(100),
  qq varchar(50),
  fax varchar(50),
  sort integer,
  homeAddress varchar(400),
  nativePlace varchar(200),
  birthPlace varchar(200),
  nowAddress varchar(400),
  specialty varchar(200),
  msn varchar(100),
  isDroped integer,
  create_person varchar(39),
  create_time datetime,
  modify_person varchar(39),
  modify_time datetime,
  primary key (address_book_list_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists t_address_book_cols (
  addressBookColsId varchar(39) not null,
  colName varchar(100),
  showName varchar(100),
  isUse integer,
  attribute varchar(100),
  showPosition integer,
  primary key (addressBookColsId)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists t_messages (
  messagesId varchar(39) not null,
  parent_id varchar(39),
  content varchar(2000),
  sendType integer,
  sendTime datetime,
  isDroped integer,
  replayMobile varchar(50),
  replay_organ_id varchar(39),
  create_person varchar(39),
  create_time datetime,
  modify_person varchar(39),
  modify_time datetime,
  primary key (messagesId)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists t_information_centre (
  informationCentreId varchar(39) not null,
  messages_id varchar(39),
  address_book_list_id varchar(39),
  status integer,
  gatewayTime datetime,
  create_person varchar(39),
  create_time datetime,
  modify_person varchar(39),
  modify_time datetime,
  primary key (informationCentreId)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists t_organ_message_num (
  organMessageNumId varchar(39) not null,
  organ_id varchar(39),
  messagesNum integer,
  create_person varchar(39),
  create_time datetime,
  modify_person varchar(39),
  modify_time datetime,
  primary key (organMessageNumId)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists t_sms_api (
  smsApiId varchar(39) not null,
  apiUserName varchar(100),
  apiPassword varchar(100),
  organ_id varchar(39),
  create_person varchar(39),
  create_time datetime,
  modify_person varchar(39),
  modify_time datetime,
  primary key (smsApiId)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists t_user_sign (
  userSignId varchar(39) not null,
  user_id varchar(39),
  sign varchar(200),
  create_person varchar(39),
  create_time datetime,
  modify_person varchar(39),
  modify_time datetime,
  primary key (userSignId)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
