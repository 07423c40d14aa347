-- Schema of the platform tables (MariaDB, InnoDB, utf8). Loading it again changes nothing.
create table if not exists SYS_ACCESSORY (
  accessory_id varchar(39) not null,
  create_time datetime,
  modify_time datetime,
  accessory_type varchar(50),
  file_content_type varchar(100),
  file_length bigint not null,
  file_name varchar(255),
  file_path varchar(255),
  create_person varchar(39),
  modify_person varchar(39),
  primary key (accessory_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists sys_databasemetadata_column (
  column_id varchar(39) not null,
  default_value varchar(400),
  is_null varchar(10),
  is_pk varchar(10),
  name varchar(100),
  remark varchar(1024),
  size integer,
  type integer,
  type_name varchar(100),
  databasemetadata_table_id varchar(39),
  primary key (column_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists sys_databasemetadata_table (
  table_id varchar(39) not null,
  name varchar(100),
  type varchar(50),
  primary key (table_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists SYS_DEPARTMENT (
  department_id varchar(39) not null,
  create_time datetime,
  modify_time datetime,
  department_code varchar(50),
  department_duty varchar(2000),
  department_name varchar(100),
  department_short_name varchar(100),
  description varchar(10000),
  layer varchar(100),
  sort integer not null,
  status integer not null,
  sys_register_time datetime,
  create_person varchar(39),
  modify_person varchar(39),
  department_manager_id varchar(39),
  organ_id varchar(39),
  parent_id varchar(39),
  primary key (department_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists sys_dictionary_field (
  field_id varchar(39) not null unique,
  field_code varchar(39),
  field_name varchar(39),
  is_extra integer,
  order_no integer,
  table_id varchar(39),
  primary key (field_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists sys_dictionary_option (
  option_id varchar(39) not null unique,
  option_text varchar(39),
  option_value integer,
  order_no integer,
  status integer,
  field_id varchar(39),
  primary key (option_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists sys_dictionary_table (
  table_id varchar(39) not null unique,
  allow_extra integer,
  order_no integer,
  table_category integer,
  table_code varchar(39),
  table_name varchar(39),
  primary key (table_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists SYS_DISTRICT (
  district_code varchar(39) not null,
  data_state integer not null,
  district_name varchar(100),
  gps_xy varchar(100),
  layer varchar(100),
  sort integer not null,
  pid_id varchar(39),
  primary key (district_code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists SYS_DOMAIN (
  DOMAIN_ID varchar(39) not null,
  action_type integer,
  DOMAIN_CATEGORY varchar(10),
  DOMAIN_NAME varchar(100) not null,
  DOMAIN_TYPE integer,
  form_view_id varchar(39),
  ICO varchar(100),
  ICO_OVER varchar(100),
  IS_INUSE integer,
  REMARK varchar(400),
  SORT integer,
  PARENT_ID varchar(39),
  primary key (DOMAIN_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists SYS_DOMAIN_ORGAN (
  DOMAIN_ID varchar(39) not null,
  ORGAN_ID varchar(39) not null,
  primary key (DOMAIN_ID, ORGAN_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists SYS_DOMAIN_ROLE (
  ROLE_ID varchar(39) not null,
  DOMAIN_ID varchar(39) not null,
  primary key (DOMAIN_ID, ROLE_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists SYS_INDUSTRY (
  industry_code varchar(39) not null,
  industry_name varchar(100),
  primary key (industry_code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists SYS_OPERATE_LOG (
  log_id varchar(39) not null,
  login_ip varchar(50),
  operate_name varchar(2000),
  operate_time datetime,
  operate_type varchar(50),
  user_name varchar(100),
  user_id varchar(39),
  primary key (log_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists SYS_ORGAN_DOMAIN_TEMPLET (
  templet_id varchar(39) not null,
  templet_name varchar(100),
  templet_organ_level integer not null,
  primary key (templet_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists sys_organ_domain_templet_show (
  DOMAIN_ID varchar(39) not null,
  templet_id varchar(39) not null,
  primary key (DOMAIN_ID, templet_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists SYS_PARAMS (
  param_id varchar(39) not null,
  param_key varchar(100),
  param_value varchar(400),
  primary key (param_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists SYS_PASSWORD_MANAGE (
  password_manage_id varchar(39) not null,
  next_max_modify_time datetime,
  user_id varchar(39),
  primary key (password_manage_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists SYS_PLACARD (
  placard_id varchar(39) not null,
  create_time datetime,
  modify_time datetime,
  content varchar(4000),
  is_use integer,
  placard_type varchar(50),
  sort integer not null,
  create_person varchar(39),
  modify_person varchar(39),
  issue_person_id varchar(39),
  primary key (placard_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists SYS_POLITY_FACE (
  polity_face_id varchar(39) not null unique,
  INTRODUCER varchar(20),
  JOIN_DATE datetime,
  PARTY_DUTY varchar(20),
  POLITY_FACE integer,
  organ varchar(39),
  primary key (polity_face_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists SYS_POST (
  post_id varchar(39) not null,
  create_time datetime,
  modify_time datetime,
  post_duty varchar(2000),
  post_name varchar(100),
  create_person varchar(39),
  modify_person varchar(39),
  department_id varchar(39),
  organ_id varchar(39),
  primary key (post_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists SYS_POST_CHANGE (
  post_change varchar(39) not null,
  create_time datetime,
  modify_time datetime,
  end_date datetime,
  start_date datetime,
  create_person varchar(39),
  modify_person varchar(39),
  TO_DEP_ID varchar(39),
  POST_NEW varchar(39),
  FROM_DEP_ID varchar(39),
  POST_OLD varchar(39),
  ORGAN_ID varchar(39),
  person_id varchar(39),
  primary key (post_change)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists SYS_RESOURCE (
  RESOURCE_ID varchar(39) not null,
  IS_MAIN integer,
  JS_FUCTION varchar(200),
  URL varchar(400),
  DOMAIN_FK varchar(39),
  primary key (RESOURCE_ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists sys_role (
  role_id varchar(39) not null,
  description varchar(400),
  role_chinese_name varchar(100),
  role_english_name varchar(100),
  role_level integer,
  sort integer,
  organ_id varchar(39),
  primary key (role_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists sys_user (
  user_id varchar(39) not null,
  create_time datetime,
  modify_time datetime,
  data_state integer,
  password varchar(100),
  status integer,
  user_name varchar(100),
  create_person varchar(39),
  modify_person varchar(39),
  organ_id varchar(39),
  primary key (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists SYS_USER_INFO (
  user_info_id varchar(39) not null,
  create_time datetime,
  modify_time datetime,
  birth_date datetime,
  birth_place varchar(200),
  data_state integer,
  degree integer,
  duty varchar(100),
  email varchar(100),
  emp_code varchar(50),
  english_name varchar(100),
  fax varchar(50),
  home_address varchar(200),
  identity_card varchar(30),
  join_organ_date datetime,
  learning_level integer,
  mobile varchar(50),
  msn varchar(100),
  name varchar(50),
  nation varchar(20),
  native_place varchar(200),
  now_address varchar(200),
  order_no integer,
  person_status integer,
  phone varchar(50),
  pinyin varchar(100),
  polity varchar(20),
  qq varchar(50),
  remark varchar(500),
  sex varchar(10),
  specialty varchar(100),
  create_person varchar(39),
  modify_person varchar(39),
  department_id varchar(39),
  organ_id varchar(39),
  photo_id varchar(39),
  post_id varchar(39),
  user_id varchar(39),
  primary key (user_info_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists SYS_USER_ROLE (
  user_id varchar(39) not null,
  role_id varchar(39) not null,
  primary key (role_id, user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists t_organ (
  organ_id varchar(39) not null,
  create_time datetime,
  modify_time datetime,
  description varchar(10000),
  layer varchar(100),
  logout_status integer not null,
  organ_address varchar(200),
  organ_category varchar(50),
  organ_code varchar(50),
  organ_name varchar(100),
  organ_short_name varchar(100),
  organ_type integer not null,
  phone_area_code varchar(20),
  sort integer not null,
  status integer not null,
  create_person varchar(39),
  modify_person varchar(39),
  address_district_id varchar(39),
  contact_person_id varchar(39),
  district_id varchar(39),
  industry_id varchar(39),
  parent_id varchar(39),
  primary key (organ_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
